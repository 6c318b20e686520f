/*
 * Hides an animated view once its animation ends, choosing by the extras tag and the activity's
 * searchMode. The view tagged llt_to_inquiry is hidden when search mode is on and the one tagged
 * llt_inquiry when it is off; other tags leave the view as it is.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.view.View;

import app.cy.fufu.fragment.personal_center.AnimationCallback;

import java.io.Serializable;

class InquiryVisibilityListener extends AnimationCallback {

	final OrdersActivity activity;

	InquiryVisibilityListener(OrdersActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(View forAnimation, com.nineoldandroids.animation.Animator animation, Serializable extras) {

		super.onAnimationEnd(forAnimation, animation, extras);

		if (extras.equals("llt_to_inquiry") && activity.searchMode) {

			forAnimation.setVisibility(View.GONE);

		} else if (extras.equals("llt_inquiry") && !activity.searchMode) {

			forAnimation.setVisibility(View.GONE);
		}
	}
}
