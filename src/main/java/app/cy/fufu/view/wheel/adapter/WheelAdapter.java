package app.cy.fufu.view.wheel.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the item views of a WheelView.
 */
public interface WheelAdapter {

	int getItemsCount();

	/**
	 * The view of item index; convertView is a view this adapter made before, or null.
	 */
	View getItemView(int index, View convertView, ViewGroup parent);

	/**
	 * The view shown above the first and below the last item of a wheel that is not cyclic, or
	 * null for nothing.
	 */
	View getEmptyView(View convertView, ViewGroup parent);
}
