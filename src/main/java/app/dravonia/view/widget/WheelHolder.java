/*
 * Wraps one WheelView for WheelDatePicker2 so its adapter can be swapped and the wheel redrawn in
 * a single call, and so change listeners can be attached.
 */
package app.dravonia.view.widget;

import app.cy.fufu.view.wheel.OnWheelChangedListener;
import app.cy.fufu.view.wheel.WheelView;
import app.cy.fufu.view.wheel.adapter.WheelAdapter;

class WheelHolder {
	final WheelDatePicker2 owner;
	private WheelView wheel;
	private WheelAdapter adapter;
	private OnWheelChangedListener listener;

	WheelHolder(WheelDatePicker2 wheelDatePicker2, WheelView wheelView) {
		this.owner = wheelDatePicker2;
		this.wheel = wheelView;
	}

	public WheelView getWheel() {
		return wheel;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		wheel.setViewAdapter(adapter);
		wheel.invalidateWheel(true);
	}

	public void setListener(OnWheelChangedListener listener) {
		this.listener = listener;
		// The listener is added, not swapped, so each call leaves any earlier listeners attached
		// to the wheel.
		wheel.addChangingListener(listener);
	}
}
