package app.cy.fufu.activity.detail;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Count badge drawn over a target view (the shopping-cart button). The target is wrapped in a
 * FrameLayout in its parent, and the badge sits in one corner of it. The badge starts hidden;
 * show() and hide() toggle it. Positions: 1 top left, 2 top right, 3 bottom left, 4 bottom right,
 * any other value centre.
 */
class CartBadge extends TextView {
	private int badgePosition = 2;

	CartBadge(Context context, View target) {
		super(context);
		setVisibility(View.GONE);
		if (target != null) {
			attachTo(target);
		}
	}

	private void attachTo(View target) {
		ViewParent parent = target.getParent();
		if (!(parent instanceof ViewGroup)) {
			return;
		}
		ViewGroup group = (ViewGroup) parent;
		int index = group.indexOfChild(target);
		ViewGroup.LayoutParams params = target.getLayoutParams();
		group.removeView(target);

		FrameLayout container = new FrameLayout(getContext());
		group.addView(container, index, params);
		container.addView(target, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		container.addView(this, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		applyPosition();
	}

	public void setBadgePosition(int position) {
		this.badgePosition = position;
		applyPosition();
	}

	private void applyPosition() {
		if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
			return;
		}
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
		switch (badgePosition) {
			case 1:
				lp.gravity = Gravity.LEFT | Gravity.TOP;
				break;
			case 2:
				lp.gravity = Gravity.RIGHT | Gravity.TOP;
				break;
			case 3:
				lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
				break;
			case 4:
				lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
				break;
			default:
				lp.gravity = Gravity.CENTER;
				break;
		}
		setLayoutParams(lp);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
