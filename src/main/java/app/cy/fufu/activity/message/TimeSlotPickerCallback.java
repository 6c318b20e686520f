/*
 * Takes the start and end picks from a time picker and stores their keys as the settings'
 * startTime and endTime. Their half-hour slot numbers go into slotIndices, and the two display
 * values are shown joined by a dash.
 */
package app.cy.fufu.activity.message;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.KeyValueInfo;
import app.cy.fufu.dialog.ResultCallback;

class TimeSlotPickerCallback implements ResultCallback {
	final GrabSettingActivity activity;

	TimeSlotPickerCallback(GrabSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int[] requestCodes, int[] resultCodes, Object[] data) {
		// A missing start or end pick only shows a toast and leaves the settings untouched.
		if (data == null || data.length < 2 || data[0] == null || data[1] == null) {
			activity.showToast(2131167131);
			return;
		}

		activity.settings.startTime = ((KeyValueInfo)data[0]).key;
		activity.settings.endTime = ((KeyValueInfo)data[1]).key;
		// Example: a key of "10:30" is 630 minutes, which is slot 21. slotIndices must already
		// exist, for instance from getSlotIndices.
		activity.settings.slotIndices[0] = GrabSettings.parseMinutes(activity.settings.startTime) / 30;
		activity.settings.slotIndices[1] = GrabSettings.parseMinutes(activity.settings.endTime) / 30;
		activity.binder.setText(R.id.grab_settings_item_time_period,
				((KeyValueInfo)data[0]).value + "-" +
				((KeyValueInfo)data[1]).value
		);
	}
}
