/*
 * Moves a view on both axes at once, from one translation offset to another over a single
 * duration, and reports the animation's events to the callback together with the given tag and
 * view.
 */
package app.cy.fufu.fragment.personal_center;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.Serializable;

public class TranslationAnimator {
	
	public static void animateTranslation(View mTargetView, float pointXStart, float pointXEnd,
			float pointYStart, float pointYEnd, int mDuration, final AnimationCallback callback, final Serializable tag) {
		// A hidden view is made visible first so that the movement can be seen.
		if (mTargetView.getVisibility() != View.VISIBLE) {
			mTargetView.setVisibility(View.VISIBLE);
		}
		ObjectAnimator animatorX = ObjectAnimator
				.ofFloat(mTargetView, "translationX", new float[] { pointXStart, pointXEnd });
		ObjectAnimator animatorY = ObjectAnimator
				.ofFloat(mTargetView, "translationY", new float[] { pointYStart, pointYEnd });
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animatorX, animatorY);
		animatorSet.setDuration(mDuration).start();
		animatorSet.addListener(new AnimationListenerAdapter(callback, tag, mTargetView));
	}
}
