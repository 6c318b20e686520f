package app.cy.fufu.activity.message;

import android.view.View;

import app.cy.fufu.activity.personal_center.OnSwipeStateListener;

class GrabDemandsCallback implements OnSwipeStateListener {
	final GrabDemandsActivity activity;

	GrabDemandsCallback(GrabDemandsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Every switch change reloads the demands, with the first argument always true.
	 */
	@Override
	public void onSwitchChanged(View switchView, boolean isChecked,	boolean isSwiping)
	{
		activity.refreshDemands(true, isSwiping);
	}
}
