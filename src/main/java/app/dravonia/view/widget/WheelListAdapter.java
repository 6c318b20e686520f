/*
 * Lets a PublishListAdapter serve as a wheel's WheelAdapter. The item count is getCount, each item
 * view comes from getView, and the empty view is requested as getView at index -1.
 */
package app.dravonia.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.view.wheel.adapter.WheelAdapter;

//add a class to adapter wheelAdatper interface,due to using getItemView method;
public class WheelListAdapter extends PublishListAdapter implements WheelAdapter {

	public WheelListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getItemsCount() {
		return getCount();
	}

	@Override
	public View getItemView(int index, View convertView, ViewGroup parent) {
		return getView(index, convertView, parent);
	}

	@Override
	public View getEmptyView(View convertView, ViewGroup parent) {
		return getView(-1, convertView, parent);
	}

}
