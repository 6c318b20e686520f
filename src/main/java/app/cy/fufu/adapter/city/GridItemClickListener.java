/*
 * Toggles a grid cell's check icon on click and passes the cell's position to the adapter's
 * ItemClickListener.
 */
package app.cy.fufu.adapter.city;

import android.view.View;

class GridItemClickListener implements View.OnClickListener {
	final GridAdapter adapter;

	GridItemClickListener(GridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		int index = 0;
		GridItemViewHolder vhImage = (GridItemViewHolder) view.getTag();
		if (vhImage.checkIcon.getTag() != null) {
			// tag is the index, optionally prefixed with the checked state
			String status = vhImage.checkIcon.getTag().toString();
			// Stripping "true" and "false" leaves the position, and removing the position leaves
			// the state. A first click on cell 3 reads "3", finds no state, shows the icon and
			// stores "true3"; the next click reads "true3", hides the icon and stores "false3".
			index = Integer.parseInt(status.replace("false", "").replace(
					"true", ""));
			Boolean isChecked = Boolean.parseBoolean(status.replace(
					String.valueOf(index), ""));

			if (isChecked) {
				vhImage.checkIcon.setVisibility(View.GONE);
				vhImage.checkIcon.setTag("false" + String.valueOf(index));
			} else {
				vhImage.checkIcon.setVisibility(View.VISIBLE);
				vhImage.checkIcon.setTag("true" + String.valueOf(index));
			}
		} else {
			// Without a tag the index stays 0, so the listener is told 0.
			vhImage.checkIcon.setTag(false);
		}
		adapter.selectionListener.onClick(index);
	}

}
