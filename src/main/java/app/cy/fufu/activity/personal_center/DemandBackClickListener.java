/*
 * Click handler that closes the owning MineDemandsActivity with finish, whatever view was clicked.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;

class DemandBackClickListener implements View.OnClickListener {

	final MineDemandsActivity activity;

	DemandBackClickListener(MineDemandsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
