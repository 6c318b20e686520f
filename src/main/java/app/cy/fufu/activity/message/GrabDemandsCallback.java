package app.cy.fufu.activity.message;

import android.view.View;

import app.cy.fufu.activity.personal_center.OnSwipeStateListener;

class GrabDemandsCallback implements OnSwipeStateListener {
	final GrabDemandsActivity activity;

	GrabDemandsCallback(GrabDemandsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Every switch change stores the new state (the third argument) as the grab-notice setting.
	 */
	@Override
	public void onSwitchChanged(View switchView, boolean isChecked,	boolean isSwiping)
	{
		activity.updateGrabNotice(true, isSwiping);
	}
}
