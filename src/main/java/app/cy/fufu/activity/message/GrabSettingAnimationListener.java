/*
 * Disables the settings refresh button while the refresh animation runs. When the animation ends
 * it refreshes the location and enables the button again, so a tap cannot start a second refresh
 * mid-animation.
 */
package app.cy.fufu.activity.message;

import android.view.animation.Animation;

import app.cy.fufu.R;
import app.dravonia.utils.AnimationCallback;

class GrabSettingAnimationListener implements AnimationCallback {
	final GrabSettingActivity activity;

	GrabSettingAnimationListener(GrabSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.binder.setClickable(R.id.settings_refresh_btn, false);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.refreshLocation();
		activity.binder.setClickable(R.id.settings_refresh_btn, true);
	}
}
