/*
 * Serializable record of one bid on a demand, with helpers that parse bidTime in yyyy-MM-dd
 * HH:mm:ss format. Equality compares only the bid id, icon, user id and status.
 */
package app.cy.fufu.activity.detail;

import android.content.Context;

import app.cy.fufu.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DemandDetailBidderInfo implements Serializable {
    public String bidId;
    public String user_id;
    public String icon;
    public String nick;
    public int gender;
    public String typeId;
    public String type_name;
    public String leaveWords;
    public String bidTime;
    public double score;
    public int status;

    /**
     * Prefixing with "" turns null into the text "null". Two null fields therefore compare equal
     * without a NullPointerException, and a null field also equals a field holding the word
     * "null".
     */
    @Override
    public boolean equals(Object o) {
        if (o!=null) {
            if (o instanceof DemandDetailBidderInfo) {
                DemandDetailBidderInfo i = (DemandDetailBidderInfo) o;
                if ((""+bidId).equals(""+i.bidId) && (""+icon).equals(""+i.icon) &&
                        (""+user_id).equals(""+i.user_id) && status==i.status) {
                    return true;
                }
                else {
                    return false;
                }
            }
            else {
                // This class has no superclass but Object, so this compares identity. It is false
                // here because o is of another type.
                return super.equals(o);
            }
        }
        return false;
    }

    /**
     * Returns epoch milliseconds, or 0 when bidTime is null or does not match the pattern. The
     * context argument is not used.
     */
    public long getBidTimeLong(Context context) {
        if (bidTime != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                return (sdf.parse(bidTime)).getTime();
            }
            catch (Exception e) {
                return 0;
            }
        }
        else {
            return 0;
        }
    }

    /**
     * Returns only the time of day: a value whose time part is 14:05:30 gives "14:05". Null or
     * unparsable input gives the localized DDA_ERR_BIDDER_TIME string.
     */
    public String getBidTime(Context context) {
        if (bidTime == null) {
            return context.getString(R.string.DDA_ERR_BIDDER_TIME);
        }
        else {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d = sdf.parse(bidTime);
                sdf.applyPattern("HH:mm");
                return sdf.format(d);
            }
            catch (Exception e) {
                return context.getString(R.string.DDA_ERR_BIDDER_TIME);
            }
        }
    }
}
