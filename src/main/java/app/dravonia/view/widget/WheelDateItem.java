/*
 * Represents one entry of a year, month or day wheel: its position in the wheel's list, a stored
 * value, and the Calendar field it belongs to. getNumber turns the stored value into the displayed
 * number, and getLabel formats that number through the owning picker's formatter for the field.
 */
package app.dravonia.view.widget;

import java.util.Calendar;

class WheelDateItem {
    private int index;
    private int value;
    private int type;
    final WheelDatePicker2 owner;

    public WheelDateItem(WheelDatePicker2 datePickerView, int index, int type, int value) {
        owner = datePickerView;
        this.index = index;
        this.type = type;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public int getValue() {
        return value;
    }

    /**
     * Months and days are stored zero-based, so a month value of 0 gives 1, while years pass
     * through unchanged. Calendar.DATE and DAY_OF_MONTH are the same field, so items created with
     * DATE take the day branch.
     */
    public int getNumber() {
        int number = this.value;
        if (Calendar.YEAR == this.type) {
            number = this.value;
        }
        if (Calendar.MONTH == this.type) {
            number = this.value + 1;
        }
        if (Calendar.DAY_OF_MONTH == this.type) {
            number = this.value + 1;
        }
        return number;
    }

    public String getLabel() {
        String label = "";
        if (Calendar.YEAR == this.type) {
            label = this.owner.formatYear(getNumber());
        }
        if (Calendar.MONTH == this.type) {
            label = this.owner.formatMonth(getNumber());
        }
        if (Calendar.DAY_OF_MONTH == this.type) {
            label = this.owner.formatDay(getNumber());
        }
        return label;
    }
}
