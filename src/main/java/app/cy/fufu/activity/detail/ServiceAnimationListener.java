/*
 * Shows a view while an animation runs and hides it when the animation ends. At the end it adds
 * one to the activity's cart count and refreshes the badge.
 */
package app.cy.fufu.activity.detail;

import android.view.View;
import android.view.animation.Animation;

class ServiceAnimationListener implements Animation.AnimationListener
{
	final ServiceDetailActivity	activity;
	final View					view;

	ServiceAnimationListener(ServiceDetailActivity activity, View view)
	{
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// Each completed run adds exactly one to cartCount before the badge is redrawn.
		view.setVisibility(View.GONE);
		activity.cartCount++;
		activity.updateCartBadge();
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}
}
