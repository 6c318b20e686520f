/*
 * Holds one row of the bill list and formats its millisecond timestamp for display. getDateNoYear
 * and getDateWithYear build a new SimpleDateFormat on each call, using the default locale and time
 * zone, and return an empty string if formatting throws. getDayOfMonth reads the day from a
 * default Calendar set to the same instant.
 */
package app.cy.fufu.activity.personal_center;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BillInfo implements Serializable {
    public String icon;
    /**
     * BillListActivity stores consumption and withdrawal amounts as negative values and service
     * fees and recharges as they arrive.
     */
    public int money;
    public String moneyUnit;
    public String orderType;
    public String title;
    /** 毫秒时间戳 */
    public long timeStamp;

    public Date getDate() {
        return new Date(timeStamp);
    }

    public String getDateNoYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        String date = "";
        try {
            date = sdf.format(new Date(timeStamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public String getDateWithYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = "";
        try {
            date = sdf.format(new Date(timeStamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Uses the device's default time zone, so the day can differ from the server's day near
     * midnight.
     */
    public int getDayOfMonth() {
        Date date = getDate();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH);
    }
}
