/*
 * Handles a tap in ServicePayFixActivity's reason list. It marks the tapped row as the adapter's
 * selection and redraws the list, copies the chosen value into the reason field, then toggles the
 * end drawer through releaseCrash. It reads the activity's package-private viewHelper and
 * reasonAdapter directly, so both must be set up before the list can receive taps.
 */
package app.cy.fufu.activity.personal_center.orders.actions;

import android.view.View;
import android.widget.AdapterView;

import app.cy.fufu.R;

class ReasonItemClickListener implements AdapterView.OnItemClickListener {
	final ServicePayFixActivity activity;

	ReasonItemClickListener(ServicePayFixActivity servicepayfixactivity) {
		activity = servicepayfixactivity;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		activity.reasonAdapter.selectedIndex = i;
		activity.reasonAdapter.notifyDataSetChanged();
		activity.viewHelper.setText(R.id.text_info, activity.reasonAdapter.getSelectedItem().getValue());
		// The drawer is normally open while the list is tapped, so this toggle closes it once a
		// reason has been picked.
		activity.releaseCrash();
	}
}
