/*
 * Serializable record of one service comment, holding picture paths plus praise counts and flags.
 * Through StringUtil, pictures become full URLs for thumbnails or Banner objects with raw URLs.
 * getTimeStr turns the yyyy-MM-dd HH:mm:ss date into a relative label.
 */
package app.cy.fufu.activity.detail;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.data.Banner;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ServiceDetailCommentInfo implements Serializable {
    public String commentId;
    public String orderId;
    public String commentUserId,praiseId;
    public String icon;
    public String nick;
    public int gender;
    public String serviceType,date,comment,id;
    public int serviceOrConsume;
    public int anonym = 0;
    public double mark;
    public List commentPics = new ArrayList();
    public int countUnPraise,countPraise;
    public boolean praised=false,unpraised=false;

    public void addPic(String url) {
        commentPics.add(url);
    }

    /**
     * Maps each stored path through toFullUrl, keeping the order. The context argument is not
     * used.
     */
    public List getCommentPicsThumb(Context context) {
        List ret = new ArrayList();
        for (String s:(List<String>) commentPics) {
            ret.add(StringUtil.getInstance().toFullUrl(s));
        }
        return ret;
    }

    /**
     * Builds one Banner per picture from its raw URL, with empty title, type and link. The context
     * argument is not used.
     */
    public List toBannerList(Context context) {
        List ret = new ArrayList();
        for (String s:(List<String>) commentPics) {
            Banner b = new Banner();
            b.setBannerImage(StringUtil.getInstance().toRawUrl(s));
            b.setBannerTitle("");
            b.setBannerType("");
            b.setBannerUrl("");
            ret.add(b);
        }
        return ret;
    }

    /**
     * Picks the label by age. Under a minute gives seconds, and under an hour gives minutes. The
     * same calendar day gives HH:mm, the previous day the YST string, and the day before that the
     * YYYY string. Anything older gives yyyy-MM-dd. Missing or unparsable dates give
     * BD_ERR_BIDDER_TIME.
     */
    public String getTimeStr(Context context) {
        String d = StringUtil.getInstance().getStringOr(date,null);
        if (d==null) {
            return context.getString(R.string.BD_ERR_BIDDER_TIME);
        }
        else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {
                long time = (sdf.parse(date)).getTime();
                long now = (new Date()).getTime();
                long between=(now-time)/1000;//除以1000是为了转换成秒

                // A date later than now makes between negative, so it is shown as a plain date
                // rather than a negative count.
                if (between < 0) {
                    sdf.applyPattern("yyyy-MM-dd");
                    return sdf.format(new Date(time));
                }

                // For example, a comment made 45 s ago passes "45" to the seconds format.
                if (between < 60) {
                    return context.getString(R.string.UTIL_FORMAT_TIME_SEC,""+between);
                }

                // Integer division: 3725 s becomes 62 min, which fails the next test and falls
                // through to the calendar checks.
                between /= 60;
                if (between < 60) {
                    return context.getString(R.string.UTIL_FORMAT_TIME_MIN,""+between);
                }

                // Calendar.getInstance uses the default time zone, so day boundaries are local.
                Calendar nowC = Calendar.getInstance();
                nowC.setTimeInMillis(now);
                Calendar timeC = Calendar.getInstance();
                timeC.setTimeInMillis(time);
                int nowYear,nowMonth,nowDay,timeYear,timeMonth,timeDay;
                nowYear = nowC.get(Calendar.YEAR);
                nowMonth = nowC.get(Calendar.MONTH);
                nowDay = nowC.get(Calendar.DAY_OF_MONTH);
                timeYear = timeC.get(Calendar.YEAR);
                timeMonth = timeC.get(Calendar.MONTH);
                timeDay = timeC.get(Calendar.DAY_OF_MONTH);

                // This matches however many hours have passed on the same day: a comment from
                // 08:10 viewed at 17:00 shows "08:10".
                if (nowYear==timeYear && nowMonth==timeMonth && nowDay==timeDay) {
                    sdf.applyPattern("HH:mm");
                    return sdf.format(new Date(time));
                }

                // If the comment's date plus one day is today, it was made yesterday. Calendar.add
                // rolls over months and years, so the last day of a month plus one becomes the
                // 1st.
                timeC.add(Calendar.DAY_OF_MONTH,1);
                timeYear = timeC.get(Calendar.YEAR);
                timeMonth = timeC.get(Calendar.MONTH);
                timeDay = timeC.get(Calendar.DAY_OF_MONTH);

                if (nowYear==timeYear && nowMonth==timeMonth && nowDay==timeDay) {
                    return context.getString(R.string.UTIL_FORMAT_TIME_YST);
                }
                // With a second day added, a match means the comment was made two days ago.
                timeC.add(Calendar.DAY_OF_MONTH,1);
                timeYear = timeC.get(Calendar.YEAR);
                timeMonth = timeC.get(Calendar.MONTH);
                timeDay = timeC.get(Calendar.DAY_OF_MONTH);

                if (nowYear==timeYear && nowMonth==timeMonth && nowDay==timeDay) {
                    return context.getString(R.string.UTIL_FORMAT_TIME_YYYY);
                }

                sdf.applyPattern("yyyy-MM-dd");
                return sdf.format(new Date(time));
            } catch (Exception e) {
                e.printStackTrace();
                return context.getString(R.string.BD_ERR_BIDDER_TIME);
            }
        }
    }
}
