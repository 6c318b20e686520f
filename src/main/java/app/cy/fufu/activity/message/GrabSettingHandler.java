package app.cy.fufu.activity.message;

import android.os.Handler;

/**
 * Handler bound to the grab-settings screen; the screen posts no messages to it.
 */
class GrabSettingHandler extends Handler {
	final GrabSettingActivity activity;

	GrabSettingHandler(GrabSettingActivity activity) {
		this.activity = activity;
	}
}
