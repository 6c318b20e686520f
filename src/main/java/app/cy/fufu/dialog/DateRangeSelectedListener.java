package app.cy.fufu.dialog;

import java.util.Date;

/**
 * Listener for date range selected
 */
public interface DateRangeSelectedListener {
    /**
     * WheelDateDialog passes its starting date as from and the picked date as to.
     */
    public void onDateRangeSelected(Date from, Date to);
}
