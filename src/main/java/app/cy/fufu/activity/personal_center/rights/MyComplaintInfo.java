/*
 * Serializable record of one complaint or refund, filled from a server JSON object and passed
 * between screens as an intent extra. fromComplain and fromRefund read the same keys and differ
 * only in actionType (1 complaint, 2 refund). Their own actionType parameter only decides byMe,
 * which is true when it equals 1. Times arrive in seconds and are stored in milliseconds.
 * getCspTime formats the resolve time, and getPicList and toBannerList split the '|'-separated
 * cImg for display.
 */
package app.cy.fufu.activity.personal_center.rights;

import android.content.Context;

import app.cy.fufu.data.Banner;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class MyComplaintInfo implements Serializable {
	/**
	 * 1 for a complaint, 2 for a refund. Screens choose their wording and request endpoints by
	 * this value.
	 */
	public int actionType;
	/**
	 * True when the record belongs to the current user; it decides whether the screen offers
	 * cancel or appeal.
	 */
	public boolean byMe;
	public String orderId;
	public int type;
	public String title;
	public String serviceType;
	public int price;
	/**
	 * Amounts such as money and refundAmount are integer values passed to formatPrice for display.
	 */
	public int money;
	public int status;
	public String content;
	public String reason;
	public String expectResult;
	public String refundType;
	public int instant;// 是否是快速类型
	public String imgUrl;
	public String otherUserIcon;
	public int otherUserGender;
	public String otherUserNick;
	public String otherUserId;
	public int buyout;
	public int fixMoney;
	public int fromBuy;
	public int refundAmount;
	/**
	 * Resolve time in milliseconds, 0 when the key is missing.
	 */
	public long cspTime;
	public String cspResult;
	public String appeal;
	/**
	 * Image paths joined by '|'; null means no pictures.
	 */
	public String cImg;

	/**
	 * Defaults to a complaint, so a record built without a factory is treated as type 1.
	 */
	public MyComplaintInfo() {
		actionType = 1;
	}

	public static MyComplaintInfo fromComplain(Context context, JSONObject order, int actionType) {
		MyComplaintInfo r = new MyComplaintInfo();
		// Set to 1 whatever the parameter is; the parameter only sets byMe below.
		r.actionType = 1;
		r.byMe = (actionType == 1);
		// 信息填充
		r.buyout = order.optInt("buyout");
		r.cImg = StringUtil.getInstance().getStringOr(order.optString("cImg"), null);
		r.content = order.optString("content");
		r.cspResult = order.optString("cspResult");
		r.expectResult = order.optString("expectResult");
		// Seconds times 1000 gives milliseconds, the unit Calendar.setTimeInMillis expects in
		// getCspTime.
		r.cspTime = order.optLong("cspTime") * 1000l;
		r.fromBuy = order.optInt("fromBuy");
		r.fixMoney = order.optInt("fixMoney");
		r.imgUrl = order.optString("imgUrl");
		r.appeal = StringUtil.getInstance().getStringOr(order.optString("appeal"), null);
		r.instant = order.optInt("instant");
		r.money = order.optInt("money");
		r.orderId = order.optString("orderId");
		r.otherUserGender = order.optInt("tgtSex");
		r.otherUserNick = order.optString("tgtNickname");
		r.otherUserId = order.optString("tgtId");
		r.otherUserIcon = order.optString("tgtImg");
		r.price = order.optInt("price");
		r.reason = order.optString("reason");
		r.refundAmount = order.optInt("refundAmount");
		r.refundType = order.optString("refundType");
		r.serviceType = order.optString("serviceType");
		r.status = order.optInt("status");
		r.title = order.optString("title");
		r.type = order.optInt("type");
		return r;
	}

	public static MyComplaintInfo fromRefund(Context context, JSONObject order, int actionType) {
		MyComplaintInfo r = new MyComplaintInfo();
		// Marks a refund, which selects the refund rows, wording and cancel endpoint on the detail
		// screen.
		r.actionType = 2;
		r.byMe = (actionType == 1);
		// 信息填充
		r.buyout = order.optInt("buyout");
		r.content = order.optString("content");
		r.cImg = StringUtil.getInstance().getStringOr(order.optString("cImg"), null);
		r.cspResult = order.optString("cspResult");
		r.cspTime = order.optLong("cspTime") * 1000l;
		r.fromBuy = order.optInt("fromBuy");
		r.expectResult = order.optString("expectResult");
		r.fixMoney = order.optInt("fixMoney");
		r.imgUrl = order.optString("imgUrl");
		r.appeal = StringUtil.getInstance().getStringOr(order.optString("appeal"), null);
		r.instant = order.optInt("instant");
		r.money = order.optInt("money");
		r.orderId = order.optString("orderId");
		r.otherUserGender = order.optInt("tgtSex");
		r.otherUserNick = order.optString("tgtNickname");
		r.otherUserId = order.optString("tgtId");
		r.otherUserIcon = order.optString("tgtImg");
		r.price = order.optInt("price");
		r.reason = order.optString("reason");
		r.refundAmount = order.optInt("refundAmount");
		r.refundType = order.optString("refundType");
		r.serviceType = order.optString("serviceType");
		r.status = order.optInt("status");
		r.title = order.optString("title");
		r.type = order.optInt("type");
		return r;
	}

	/**
	 * Leaves out the year when the resolve time falls in the current year (MM-dd HH:mm) and shows
	 * the full year otherwise. Both Calendar and SimpleDateFormat use the device's default time
	 * zone.
	 */
	public String getCspTime() {
		Calendar cal = Calendar.getInstance();
		int currentYear = cal.get(Calendar.YEAR);
		cal.setTimeInMillis(cspTime);
		boolean senseMMdd = (currentYear == cal.get(Calendar.YEAR));
		String formatStr = senseMMdd ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
		SimpleDateFormat sf = new SimpleDateFormat(formatStr);
		return sf.format(cal.getTime());
	}

	/**
	 * Splits on a literal pipe, written as a character class because split takes a regex. For
	 * example, "a|b|" gives two entries, since split drops trailing empty parts, while "a||b"
	 * keeps an empty middle entry. full picks toFullUrl and otherwise toRawUrl.
	 */
	public List getPicList(boolean full) {
		List pics = new ArrayList();
		if(cImg == null){
			return pics;
		}
		if (cImg.contains("|")) {
			String[] imgs = cImg.split("[|]");
			for (int i = 0; i < imgs.length; i++) {
				pics.add(full ? StringUtil.getInstance().toFullUrl(imgs[i]) : StringUtil.getInstance()
						.toRawUrl(imgs[i]));
			}
		} else {
			pics.add(full ? StringUtil.getInstance().toFullUrl(cImg) : StringUtil.getInstance().toRawUrl(cImg));
		}

		return pics;
	}

	/**
	 * Builds one Banner per raw image path, with empty title, type and link, for the picture
	 * viewer. The loop is a plain walk over the iterator until hasNext is false.
	 */
	public List toBannerList() {
		List list = new ArrayList();
		List pics = getPicList(false);
		Iterator iterator = pics.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			String s = (String) iterator.next();
			Banner banner = new Banner();
			banner.setBannerImage(StringUtil.getInstance().toRawUrl(s));
			banner.setBannerTitle("");
			banner.setBannerType("");
			banner.setBannerUrl("");
			list.add(banner);
		} while (true);
		return list;
	}
}
