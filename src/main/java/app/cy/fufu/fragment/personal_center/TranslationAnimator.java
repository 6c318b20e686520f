package app.cy.fufu.fragment.personal_center;

import android.view.View;

import com.nineoldandroids.a.q;

import java.io.Serializable;

public class TranslationAnimator {
	
	public static void animateTranslation(View mTargetView, float pointXStart, float pointXEnd,
			float pointYStart, float pointYEnd, int mDuration, final AnimationCallback callback, final Serializable tag) {
		// The view is made visible first so the translation can be seen even if it started hidden.
		if (mTargetView.getVisibility() != View.VISIBLE) {
			mTargetView.setVisibility(View.VISIBLE);
		}
		q animatorX = q
				.a(mTargetView, "translationX", new float[] { pointXStart, pointXEnd });
		q animatorY = q
				.a(mTargetView, "translationY", new float[] { pointYStart, pointYEnd });
		com.nineoldandroids.a.d animatorSet = new com.nineoldandroids.a.d();
		// Both translations are added to one set so they share one duration.
		animatorSet.a(animatorX, animatorY);
		animatorSet.b(mDuration).a();
		// The callback gets the tag passed in here and the target view on end.
		animatorSet.a(new AnimationListenerAdapter(callback, tag, mTargetView));
	}
}
