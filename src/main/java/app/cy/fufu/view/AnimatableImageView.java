/*
 * Starts and stops an Animatable drawable as this image view attaches, detaches or changes
 * visibility. The drawable is looked up once, in the constructors, so an image set later is never
 * animated. The attachedToWindow flag keeps visibility callbacks from starting the animation
 * before the view has first been attached.
 */
package app.cy.fufu.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AnimatableImageView extends ImageView {
	private Animatable animatable;
	private boolean attachedToWindow;

	public AnimatableImageView(Context context, int iconRes) {
		super(context);
		setImageResource(iconRes);
		findAnimatable();
	}

	public AnimatableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		findAnimatable();
	}

	/**
	 * The image drawable wins, and the background is checked only when the image is missing or not
	 * Animatable.
	 */
	private void findAnimatable() {
		if (!trySetAnimatable(getDrawable())) {
			trySetAnimatable(getBackground());
		}
	}

	private boolean trySetAnimatable(Drawable drawable) {
		if (drawable != null && drawable instanceof Animatable) {
			animatable = (Animatable) drawable;
			return true;
		}
		return false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (animatable != null) {
			animatable.start();
		}
		attachedToWindow = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (animatable != null) {
			animatable.stop();
		}
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Visibility changes that arrive before the first attach are ignored, because
		// onAttachedToWindow starts the animation itself.
		if (attachedToWindow && animatable != null) {
			if (visibility == GONE || visibility == INVISIBLE) {
				animatable.stop();
			} else {
				animatable.start();
			}
		}
	}

	@Override
	public void setVisibility(int visibility) {
		// Only a real change of visibility starts or stops the animation, so repeated calls with
		// the same value do not restart it.
		if (getVisibility() != visibility) {
			super.setVisibility(visibility);
			if (animatable != null) {
				if (visibility == GONE || visibility == INVISIBLE) {
					animatable.stop();
				} else {
					animatable.start();
				}
			}
		}
	}


}
