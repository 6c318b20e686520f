/*
 * Keeps a WheelDatePicker2's selections in step when a wheel changes. newValue is used as an index
 * into the owner's year items. The month wheel then gets a fresh adapter, and the month and day
 * selections are read again from where those two wheels now sit.
 */
package app.dravonia.view.widget;

import app.cy.fufu.view.wheel.OnWheelChangedListener;
import app.cy.fufu.view.wheel.WheelView;

class DateWheelListener implements OnWheelChangedListener{
	final WheelDatePicker2 owner;

	DateWheelListener(WheelDatePicker2 wheelDatePicker2) {
		this.owner = wheelDatePicker2;
	}

	@Override
	public void onValueChanged(WheelView wheel, int oldValue, int newValue) {
		owner.yearSelection = (WheelDateItem) owner.yearItems.get(newValue);
		owner.monthWheel.setAdapter(owner.createMonthAdapter());
		owner.monthSelection = (WheelDateItem) owner.monthItems.get(owner.monthWheel.getWheel().getCurrentItem());
		owner.daySelection = (WheelDateItem) owner.dayItems.get(owner.dayWheel.getWheel().getCurrentItem());
	}
}
