/*
 * Keeps the picker's day selection in step with the day wheel: each change replaces
 * owner.daySelection with the item at the wheel's new position in owner.dayItems.
 */
package app.dravonia.view.widget;

import app.cy.fufu.view.wheel.OnWheelChangedListener;
import app.cy.fufu.view.wheel.WheelView;

class DaySelectionListener implements OnWheelChangedListener {
    final WheelDatePicker2 owner;

    DaySelectionListener(WheelDatePicker2 datePickerView) {
        owner = datePickerView;
    }

    @Override
    public void onValueChanged(WheelView wheel, int index, int value) {
        this.owner.daySelection = ((WheelDateItem) this.owner.dayItems.get(value));
    }
}
