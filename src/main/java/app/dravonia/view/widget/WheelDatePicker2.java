/*
 * Builds year, month and day lists for three wheels and keeps the chosen item of each. bindWheels
 * attaches a listener and an adapter to each wheel, in year, month, day order, because the month
 * list depends on the selected year and the day list depends on the selected year and month. The
 * month listener rebuilds the day list whenever the month changes. setSelected moves the wheels to
 * a given year, zero-based month and one-based day, and getSelected returns the same form. A
 * non-zero offset limits the choices within the current year and month to today and later, or to
 * today and earlier.
 */
package app.dravonia.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.cy.fufu.R;
import app.dravonia.utils.AppLogger;
import app.cy.fufu.view.wheel.OnWheelChangedListener;
import app.cy.fufu.view.wheel.WheelView;
import app.cy.fufu.view.wheel.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class WheelDatePicker2 {

    private final int layoutId = R.layout.simple_wheel_item;
    private final int textId = R.id.wheel_item_text;

    private WheelHolder yearWheel;
    WheelHolder monthWheel;
    WheelHolder dayWheel;

    private int minYear = 1970;
    private int maxYear = Calendar.getInstance().get(Calendar.YEAR);
    // > 0: only today and later, < 0: only today and earlier, 0: both
    private int offset;
    private Context context;
    private int visibleCount = 5;

    /**
     * Today's date: currentMonth is zero-based and currentDay is one-based.
     */
    private int currentYear = 2015;
    private int currentMonth;
    private int currentDay;
    /**
     * Selections start at today; daySelection stores the zero-based day, so the 15th is stored as
     * 14.
     */
    WheelDateItem yearSelection;
    WheelDateItem monthSelection;
    WheelDateItem daySelection;

    /**
     * Lists of WheelDateItem: yearItems is built once and then reused, while the month and day
     * lists are rebuilt on each adapter call.
     */
    List yearItems;
    List monthItems;
    List dayItems;

    public WheelDatePicker2(Context context, AttributeSet attrs, int defStyleAttr) {
        super();
        this.context = context;
        Calendar instance = Calendar.getInstance();
        currentYear = instance.get(Calendar.YEAR);
        currentMonth = instance.get(Calendar.MONTH);
        currentDay = instance.get(Calendar.DATE);
        yearSelection = new WheelDateItem(this, 0, Calendar.YEAR, currentYear);
        monthSelection = new WheelDateItem(this, 0, Calendar.MONTH, instance.get(Calendar.MONTH));
        daySelection = new WheelDateItem(this, 0, Calendar.DATE, instance.get(Calendar.DATE) - 1);

        // Runs after today's date is set, since the default range it computes is based on
        // currentYear; offset is still 0 here, so the default range is 50 years on either side.
        readAttributes(context, attrs);

    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelDatePicker);

        int defaultMinYear = this.currentYear - 50;
        int defaultMaxYear = this.currentYear + 50;
        if (this.offset > 0) {
            defaultMinYear = this.currentYear;
            defaultMaxYear = this.currentYear + 100;
        }
        if (this.offset < 0) {
            defaultMinYear = this.currentYear - 100;
            defaultMaxYear = this.currentYear;
        }
        // Attribute indices 0, 1 and 2 give the start year, end year and number of visible items.
        int startYear = a.getInt(0, defaultMinYear);
        int endYear = a.getInt(1, defaultMaxYear);
        int visibleCount = a.getInt(2, 5);

        // Example: start 2000 and end 1990 fail the check, so minYear falls back to 1970; maxYear
        // stays 1990 because 1990 is above 1970.
        this.minYear = startYear > 0 && endYear > startYear ? startYear : 1970;
        this.maxYear = endYear > 0 && endYear > this.minYear ? endYear : Calendar.getInstance().get(Calendar.YEAR);

        this.visibleCount = visibleCount > 0 ? visibleCount : 5;

        a.recycle();
    }

    final String formatYear(int value) {
        Locale locale = Locale.getDefault();
        String year = String.valueOf(value);
        if (Locale.CHINA == locale) {
            return String.valueOf(value) + "年";
        }
        return String.valueOf(value) + "年";
    }

    /**
     * Sets the year range from offset alone and replaces any range read from attributes; for a
     * current year Y, a positive offset gives Y to Y + 100.
     */
    private void resetRange() {
        int defaultMinYear = this.currentYear - 50;
        int defaultMaxYear = this.currentYear + 50;
        if (this.offset > 0) {
            defaultMinYear = this.currentYear;
            defaultMaxYear = this.currentYear + 100;
        }
        if (this.offset < 0) {
            defaultMinYear = this.currentYear - 100;
            defaultMaxYear = this.currentYear;
        }
        this.minYear = defaultMinYear;
        this.maxYear = defaultMaxYear;
    }

    private WheelAdapter createYearAdapter() {
        // Built only on the first call, with one item per year from minYear to maxYear inclusive;
        // later range changes do not reach the list.
        if (yearItems == null) {
            int range = this.maxYear - this.minYear;
            yearItems = new ArrayList();
            for (int i = 0; i <= range; ++i) {
                yearItems.add(new WheelDateItem(WheelDatePicker2.this, i, Calendar.YEAR, i + this.minYear));
            }
        }
        TextWheelAdapter adapter = new TextWheelAdapter(WheelDatePicker2.this, context, yearItems);
        return adapter;
    }

    final String formatMonth(int value) {
        Locale locale = Locale.getDefault();
        String month = String.valueOf(value);
        if (Locale.CHINA == locale) {
            return String.valueOf(value) + "月";
        }
        return String.valueOf(value) + "月";
    }

    final WheelAdapter createMonthAdapter() {
        if (-1 != this.yearSelection.getValue()) {
            int startMonth = 0;
            int endMonth = 12;
            int month = 12;
            // Only in the current year: a positive offset drops earlier months and a negative
            // offset drops later ones; with currentMonth 4 and a negative offset, values 0 to 4
            // remain.
            if (this.currentYear == this.yearSelection.getValue()) {
                if (this.offset > 0) {
                    startMonth = this.currentMonth;
                }
                if (this.offset < 0) {
                    endMonth = this.currentMonth + 1;
                }
            }
            month = endMonth;
            monthItems = new ArrayList();
            for (int i = startMonth; i < month; ++i) {
                // The index counts from 0 within the shortened list while the value keeps the real
                // zero-based month, so setSelected matches months on the value.
                monthItems.add(new WheelDateItem(WheelDatePicker2.this, i - startMonth, Calendar.MONTH, i));
            }
        }
        return new TextWheelAdapter(WheelDatePicker2.this, context, monthItems);
    }

    final String formatDay(int value) {
        Locale locale = Locale.getDefault();
        String day = String.valueOf(value);
        if (Locale.CHINA == locale) {
            return String.valueOf(value) + "日";
        }
        return String.valueOf(value) + "日";
    }

    final WheelAdapter createDayAdapter() {
        if (-1 != this.monthSelection.getValue()) {
            Calendar instance = Calendar.getInstance();
            // Day 1 is set first so that changing year and month cannot roll over from a later
            // day, such as a 31st moved into a 30-day month, which would distort getActualMaximum.
            instance.set(Calendar.DATE, 1);
            instance.set(Calendar.YEAR, this.yearSelection.getValue());
            instance.set(Calendar.MONTH, this.monthSelection.getValue());
            int startDay = 0;
            int endDay = instance.getActualMaximum(Calendar.DATE);
            // Day values are zero-based: in the current month, a positive offset starts at
            // currentDay - 1; with a negative offset on day 10, values 0 to 9 cover days 1 to 10.
            if (this.currentYear == this.yearSelection.getValue() && this.currentMonth == this.monthSelection.getValue()) {
                if (this.offset > 0) {
                    startDay = this.currentDay - 1;
                }
                if (this.offset < 0) {
                    endDay = this.currentDay;
                }
            }
            dayItems = new ArrayList();
            for (int i = startDay; i < endDay; ++i) {
                dayItems.add(new WheelDateItem(WheelDatePicker2.this, i - startDay, Calendar.DATE, i));
            }
        }
        return new TextWheelAdapter(WheelDatePicker2.this, context, dayItems);
    }

    private OnWheelChangedListener createYearListener() {
        return new DateWheelListener(this);
    }

    private OnWheelChangedListener createMonthListener() {
        return new MonthSelectionListener(this);
    }

    private OnWheelChangedListener createDayListener() {
        return new DaySelectionListener(this);
    }

    /**
     * Call before bindWheels: the year list is built only once, so a later offset does not change
     * it.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        resetRange();
    }

    /**
     * The order is needed because createMonthAdapter reads yearSelection and createDayAdapter
     * reads yearSelection and monthSelection; setSelected also needs all three lists built here.
     */
    public void bindWheels(WheelView year, WheelView month, WheelView day) {
        this.yearWheel = new WheelHolder(this, year);
        yearWheel.setListener(createYearListener());
        yearWheel.setAdapter(createYearAdapter());
        this.monthWheel = new WheelHolder(this, month);
        monthWheel.setListener(createMonthListener());
        monthWheel.setAdapter(createMonthAdapter());
        this.dayWheel = new WheelHolder(this, day);
        dayWheel.setListener(createDayListener());
        dayWheel.setAdapter(createDayAdapter());
    }

    /**
     * Expects the year, the zero-based month and the one-based day; months match on value, days on
     * getNumber, and a value that matches no item leaves that wheel unchanged.
     */
    public void setSelected(int value[]) {

        {
            int selectedYear = value[0];
            Iterator t = yearItems.iterator();
            while (t.hasNext()) {
                WheelDateItem option = (WheelDateItem) t.next();
                if (option.getValue() == selectedYear) {
                    this.yearWheel.getWheel().setCurrentItem(option.getIndex());
                    break;
                }
            }
        }

        {
            int selectedMonth = value[1];
            Iterator t = monthItems.iterator();
            while (t.hasNext()) {
                WheelDateItem option = (WheelDateItem) t.next();
                if (option.getValue() == selectedMonth) {
                    this.monthWheel.getWheel().setCurrentItem(option.getIndex());
                    break;
                }
            }
        }

        {
            int selectedDay = value[2];
            Iterator t = dayItems.iterator();
            while (t.hasNext()) {
                WheelDateItem option = (WheelDateItem) t.next();
                if (option.getNumber() == selectedDay) {
                    AppLogger.logInfo("Content", "#fieldAdapter.getAdjustValue()=" + selectedDay + "#id=" + option.getIndex());
                    this.dayWheel.getWheel().setCurrentItem(option.getIndex());
                    break;
                }
            }
        }
    }

    public int[] getSelected() {
        // Same form that setSelected takes: a month value of 4 gives number 5, which is returned
        // as 4.
        return new int[] { this.yearSelection.getNumber(), this.monthSelection.getNumber() - 1, this.daySelection.getNumber() };
    }
}
