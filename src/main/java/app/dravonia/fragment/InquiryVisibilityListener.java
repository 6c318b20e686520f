package app.dravonia.fragment;

import android.view.View;

import app.cy.fufu.fragment.personal_center.AnimationCallback;

import java.io.Serializable;

/**
 * Hides a view after its slide animation ends, but only while the tag in extras still matches
 * the fragment's inquiryOpen state.
 */
class InquiryVisibilityListener extends AnimationCallback {

	final NearByFragment fragment;

	InquiryVisibilityListener(NearByFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(View forAnimation, com.nineoldandroids.animation.Animator animation, Serializable extras) {

		super.onAnimationEnd(forAnimation, animation, extras);

		// If the state changed during the animation, neither branch applies and the view stays
		// visible.
		if (extras.equals("llt_to_inquiry") && fragment.inquiryOpen) {

			forAnimation.setVisibility(View.GONE);

		} else if (extras.equals("llt_inquiry") && !fragment.inquiryOpen) {

			forAnimation.setVisibility(View.GONE);
		}
	}
}
