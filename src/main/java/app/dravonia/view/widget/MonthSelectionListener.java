/*
 * Reacts to a month wheel change by storing the chosen month, rebuilding the day wheel for that
 * month, and reading the day selection back from the rebuilt wheel.
 */
package app.dravonia.view.widget;

import app.cy.fufu.view.wheel.OnWheelChangedListener;
import app.cy.fufu.view.wheel.WheelView;

class MonthSelectionListener implements OnWheelChangedListener {
    final WheelDatePicker2 owner;

    MonthSelectionListener(WheelDatePicker2 datePickerView) {
        owner = datePickerView;
    }

    @Override
    public void onValueChanged(WheelView wheel, int index, int value) {
        this.owner.monthSelection = (WheelDateItem) this.owner.monthItems.get(value);
        // The rebuild refreshes owner.dayItems, so the day read next indexes the new month's list
        // and not the previous one.
        this.owner.dayWheel.setAdapter(this.owner.createDayAdapter());
        this.owner.daySelection = (WheelDateItem) this.owner.dayItems.get(this.owner.dayWheel.getWheel().getCurrentItem());
    }
}
