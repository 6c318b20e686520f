/*
 * Year, month and day wheel picker that keeps its overlays centred on the selection row and leaves
 * the item lists and the selection to a WheelDatePicker2 helper. The wheels get their content only
 * in setMode, which passes the mode to the helper as its offset and binds the three wheels, so
 * setMode must be called before the picker is used. getDate reads the helper's selection and,
 * depending on the sign of the mode, may replace it with today at midnight.
 */
package app.dravonia.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.cy.fufu.R;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.ViewFinder;
import app.cy.fufu.view.wheel.WheelView;

import java.util.Calendar;
import java.util.Date;

public class WheelDatePicker extends RelativeLayout{
	private ImageView selectionHighlight;
	private ImageView topMask;
	private View contentView;
	private ImageView bottomLine;
	private ImageView bottomMask;
	
	private WheelView monthWheel;
	private WheelView yearWheel;
	private WheelView dayWheel;
	
	/**
	 * A positive mode keeps getDate from returning a day before today, a negative mode keeps it
	 * from returning a day after today, and zero returns the selection as it is.
	 */
	private int mode = 0;
	
	private WheelDatePicker2 helper;
	
	private ImageView topLine;

	public WheelDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_widget_wheel_datepicker, this);
		getRef();
		
		// mode still holds its initial 0 here, so the helper starts with mode 0 until setMode is
		// called.
		helper = new WheelDatePicker2(context, attrs, mode);
	}

    /**
     * Returns 1 or -1 when the years or months differ, otherwise the day difference. For the same
     * year and month, days 15 and 10 give 5, and equal dates give 0.
     */
    private int compareDates(int year1, int month1, int date1, int year2, int month2, int date2) {
        int result = 1;

        if (year1 > year2) {
            result = 1;
        } else if (year1 < year2) {
            result = -1;
        } else if (month1 > month2) {
            result = 1;
        } else if (month1 < month2) {
            result = -1;
        } else {
            result = date1 - date2;
        }

        return result;
    }
	
	/**
	 * Places the masks, lines and highlight band around the centre row. A height of 300 and a year
	 * item height of 60 give y 120, a band from 120 to 180, and one-pixel lines just above and
	 * below it. The masks span only the content view's horizontal bounds.
	 */
	private void layoutOverlays() {
		int height = this.getHeight();
		int width = this.getWidth();

		int size = yearWheel.getItemHeight();
		int y = height / 2 - size / 2;

		topMask.layout(contentView.getLeft(), 0, contentView.getRight(), y);
		topLine.layout(0, y - 1, width, y);

		selectionHighlight.layout(0, y, width, y + size);

		bottomLine.layout(0, y + size, width, y + size + 1);
		bottomMask.layout(contentView.getLeft(), y + size, contentView.getRight(), height);
	}

	private void getRef() {
		this.topMask = (ImageView) ViewFinder.findView(this, R.id.inc_wheeldatepicker_mask_top);
		this.topLine = (ImageView) ViewFinder.findView(this, R.id.inc_wheeldatepicker_line_top);
		this.selectionHighlight = (ImageView) ViewFinder.findView(this, R.id.inc_wheeldatepicker_mask_middle);
		this.bottomLine = (ImageView) ViewFinder.findView(this,	R.id.inc_wheeldatepicker_line_bottom);
		this.bottomMask = (ImageView) ViewFinder.findView(this, R.id.inc_wheeldatepicker_mask_bottom);
		this.contentView = (View) ViewFinder.findView(this, R.id.inc_wheeldatepicker_layout_content);
		
		yearWheel = (WheelView) ViewFinder.findView(this, R.id.inc_wheeldatepicker_wheel_year);
		// All three wheels wrap around from their last item to their first.
		yearWheel.setCyclic(true);
		monthWheel = (WheelView) ViewFinder.findView(this, R.id.inc_wheeldatepicker_wheel_month);
		monthWheel.setCyclic(true);
		dayWheel = (WheelView) ViewFinder.findView(this, R.id.inc_wheeldatepicker_wheel_day);
		dayWheel.setCyclic(true);
		
	}
	
	public Date getDate() {
		// The month entry is treated as a zero-based Calendar month, both in the comparison and
		// when it is set below.
		int[] date = helper.getSelected();
		AppLogger.logInfo("Content","year=" + date[0] + "#month=" + date[1] + "#day=" + date[2]);
		Calendar current = Calendar.getInstance();
		int currentYear = current.get(Calendar.YEAR);
		int currentMonth = current.get(Calendar.MONTH);
		int currentDay = current.get(Calendar.DAY_OF_MONTH);
		
		Calendar c = Calendar.getInstance();
        int result = compareDates(currentYear, currentMonth, currentDay,
                date[0], date[1], date[2]);
        
        // Example with mode 1: today is day 10 and the selection is day 5 of the same month, so
        // result is 5 and today is returned.
        if ((mode > 0 && result > 0) || (mode < 0 && result < 0)) {
        	c.set(Calendar.YEAR, currentYear);
    		c.set(Calendar.MONTH, currentMonth);
    		c.set(Calendar.DAY_OF_MONTH, currentDay);
        } else {
        	c.set(Calendar.YEAR, date[0]);
    		c.set(Calendar.MONTH, date[1]);
    		c.set(Calendar.DAY_OF_MONTH, date[2]);
        }
		// The time fields are cleared so the returned Date falls at midnight of the chosen day in
		// the default time zone.
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}
	
	public int[] getDateArr() {
		int[] date = helper.getSelected();
		// helper.getSelected returns three entries: year, month and day.
		return new int[]{date[0],date[1],date[2]};
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		layoutOverlays();
	}

	/**
	 * Splits the date into year, zero-based month and day in the default time zone and hands them
	 * to the helper.
	 */
	public void setDate(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		helper.setSelected(new int[]{year,month,day});
	}

	/**
	 * setOffset runs before bindWheels, and each call binds the three wheels again.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		helper.setOffset(mode);
		helper.bindWheels(yearWheel, monthWheel, dayWheel);
	}
}
