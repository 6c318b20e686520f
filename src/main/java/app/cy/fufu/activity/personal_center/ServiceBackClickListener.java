/*
 * Click handler that closes the owning MineServiceActivity with finish, whatever view was clicked.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;

class ServiceBackClickListener implements View.OnClickListener {

	final MineServiceActivity activity;

	ServiceBackClickListener(MineServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
