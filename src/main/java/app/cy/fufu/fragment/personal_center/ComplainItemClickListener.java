/*
 * Handles a tap in the complaint reason list: it marks that row as selected, shows its value in
 * the reason field and then calls releaseCrash on the activity.
 */
package app.cy.fufu.fragment.personal_center;

import android.view.View;
import android.widget.AdapterView;

import app.cy.fufu.R;

class ComplainItemClickListener implements
		AdapterView.OnItemClickListener {
	final ComplainActivity activity;

	ComplainItemClickListener(ComplainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The index is set first because both the redraw and getSelectedItem read it.
		activity.reasonAdapter.selectedIndex = position;
		activity.reasonAdapter.notifyDataSetChanged();
		activity.views
				.setText(R.id.demands_complain_reason_id,
						activity.reasonAdapter.getSelectedItem().getValue());
		activity.releaseCrash();
	}
}
