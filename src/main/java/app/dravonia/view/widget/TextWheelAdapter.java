/*
 * Wheel adapter that shows each WheelDateItem's label in a wheel_item_datetime row. A null list
 * counts as empty, and an index at or past the list size gets an empty label.
 */
package app.dravonia.view.widget;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.view.wheel.adapter.AbstractTextWheelAdapter;

import java.util.List;

class TextWheelAdapter extends AbstractTextWheelAdapter {

	final WheelDatePicker2 owner;
	private List items;

	public TextWheelAdapter(WheelDatePicker2 wheelDatePicker2, Context context, List items) {
		super(context,R.layout.wheel_item_datetime,R.id.datetime_tv);
		this.owner = wheelDatePicker2;
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items!=null?items.size():0;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return getItemsCount()>index?((WheelDateItem)items.get(index)).getLabel():"";
	}
}
