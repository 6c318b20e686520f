/*
 * Serializable snapshot of one service order, built from a server JSON object by one of two
 * factories that differ in which side the current user is on. fromBoughtJson fills the buyer from
 * the local Login profile and the seller from the servicer fields; fromSoldJson does the reverse.
 * In both, the other party is copied into the otherUser fields. The helpers then format durations
 * and times and convert the order into complaint and service-start data objects.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.content.Context;

import app.cy.fufu.activity.personal_center.ServiceStartActivity.ServiceStartInfo;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.fragment.personal_center.ComplainActivity$ComplainInfo;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class ServiceOrderInfo implements Serializable {

	/**
	 * True only for orders built by fromSoldJson, where the current user is the seller.
	 */
	public boolean seller;
	public String sellerId;
	public int sellerGender;
	public String sellerNick;
	public String sellerIcon;

	public String buyerId;
	public int buyerGender;
	public String buyerNick;
	public String buyerIcon;

	/**
	 * Mirrors whichever of buyer or seller is not the current user, so views can show the
	 * counterpart without checking seller.
	 */
	public String otherUserId;
	public int otherUserGender;
	public String otherUserNick;
	public String otherUserIcon;

	public String orderId;
	public String serviceId;
	public int status;

	public String title;
	public String classify;
	public String pic;
	/**
	 * Read from the JSON count field rather than price; toStartInfo passes it on as the cost.
	 */
	public int money;
	/**
	 * Holds the buyout amount instead of the price field when priceType is 1.
	 */
	public int price;
	public int priceType;
	public int instant;
	public double cycle;
	public int prePay;
	public long prePayTime;
	/**
	 * Treated as seconds by getDuringString.
	 */
	public int duration;
	public String address;

	/**
	 * appointTime, time and prePayTime are milliseconds; the factories multiply the server's
	 * second values by 1000.
	 */
	public long appointTime;
	public long time;
	public String leaveWords;

	public double lat;
	public double lng;
	public String city;

	public int cancelOrderType;
	public int refundStatus;
	public String refundCspResult;

	public int complaintStatus;
	public String complaintCspResult;

	public int isCommented;

	public static ServiceOrderInfo fromBoughtJson(Login myprofile, JSONObject object) {

		ServiceOrderInfo result = new ServiceOrderInfo();

		result.seller = false;

		result.orderId = object.optString("orderId");
		result.pic = object.optString("pic");
		// Keeps only the first entry of a |-separated picture list; split takes a regex, which is
		// why the bar is bracketed.
		if (result.pic != null && result.pic.contains("|"))
			result.pic = result.pic.split("[|]")[0];
		result.cycle = object.optDouble("cycle", 0);
		result.leaveWords = object.optString("leaveWords");
		result.priceType = object.optInt("priceType");
		result.price = object.optInt("price");
		if (result.priceType == 1)
			result.price = object.optInt("buyout");

		result.city = object.optString("city");
		// optDouble without a fallback yields NaN when lat or lng is absent.
		result.lat = object.optDouble("lat");
		result.lng = object.optDouble("lng");

		result.isCommented = object.optInt("isCommented", 0);
		// A missing complaint or refund status defaults to -1, a missing cancelOrderType to 1 and
		// isCommented to 0, unlike the 0 that plain optInt gives elsewhere.
		result.complaintStatus = object.optInt("complaintStatus", -1);
		result.complaintCspResult = object.optString("complaintCspResult");
		result.refundCspResult = object.optString("refundCspResult");
		result.refundStatus = object.optInt("refundStatus", -1);
		result.prePay = object.optInt("prePayMoney", 0);
		result.title = object.optString("title");
		result.instant = object.optInt("instant");
		result.classify = object.optString("classify");

		result.cancelOrderType = object.optInt("cancelOrderType", 1);

		result.otherUserId = object.optString("servicerUserId");
		result.otherUserGender = object.optInt("servicerSex");
		result.otherUserNick = object.optString("servicerNick");
		result.otherUserIcon = object.optString("servicerImgUrl");

		result.sellerId = result.otherUserId;
		result.sellerGender = result.otherUserGender;
		result.sellerNick = result.otherUserNick;
		result.sellerIcon = result.otherUserIcon;

		result.buyerId = object.optString("consumerUserId");
		result.buyerGender = myprofile.getGender();
		result.buyerNick = myprofile.getNickname();
		result.buyerIcon = myprofile.getUserHeadPicture();

		result.status = object.optInt("status");

		result.money = object.optInt("count");
		result.duration = object.optInt("duration");
		result.serviceId = object.optString("serviceOrderId");
		// Seconds from the server become milliseconds, e.g. 90 becomes 90000, the unit
		// getTimeString hands to Date.
		result.time = object.optLong("time") * 1000;

		result.appointTime = object.optLong("appointTime") * 1000;
		result.prePayTime = object.optLong("prePayTime") * 1000;

		result.address = object.optString("address");

		return result;
	}

	public static ServiceOrderInfo fromSoldJson(Login myprofile, JSONObject object) {
		ServiceOrderInfo result = new ServiceOrderInfo();

		result.seller = true;

		result.orderId = object.optString("orderId");
		// Unlike fromBoughtJson, the picture string goes through getStringOr with a null fallback
		// before the | check.
		result.pic = StringUtil.getInstance().getStringOr(object.optString("pic"), null);
		if (result.pic != null && result.pic.contains("|"))
			result.pic = result.pic.split("[|]")[0];
		result.cycle = object.optDouble("cycle", 0);
		result.leaveWords = object.optString("leaveWords");
		result.priceType = object.optInt("priceType");
		result.price = object.optInt("price");
		if (result.priceType == 1)
			result.price = object.optInt("buyout");

		result.city = object.optString("city");
		result.lat = object.optDouble("lat");
		result.lng = object.optDouble("lng");

		result.isCommented = object.optInt("isCommented", 0);
		result.complaintStatus = object.optInt("complaintStatus", -1);
		result.complaintCspResult = object.optString("complaintCspResult");
		result.refundCspResult = object.optString("refundCspResult");
		result.refundStatus = object.optInt("refundStatus", -1);
		result.prePay = object.optInt("prePayMoney", 0);
		result.title = object.optString("title");
		result.instant = object.optInt("instant");
		result.classify = object.optString("classify");

		result.cancelOrderType = object.optInt("cancelOrderType", 1);

		result.otherUserId = object.optString("consumerUserId");
		result.otherUserGender = object.optInt("consumerSex");
		result.otherUserNick = object.optString("consumerNick");
		result.otherUserIcon = object.optString("consumerImgUrl");

		result.sellerId = object.optString("servicerUserId");
		result.sellerGender = myprofile.getGender();
		result.sellerNick = myprofile.getNickname();
		result.sellerIcon = myprofile.getUserHeadPicture();

		result.buyerId = result.otherUserId;
		result.buyerGender = result.otherUserGender;
		result.buyerNick = result.otherUserNick;
		result.buyerIcon = result.otherUserIcon;

		result.status = object.optInt("status");

		result.money = object.optInt("count");
		result.duration = object.optInt("duration");
		result.serviceId = object.optString("serviceOrderId");
		result.time = object.optLong("time") * 1000;

		result.appointTime = object.optLong("appointTime") * 1000;
		result.prePayTime = object.optLong("prePayTime") * 1000;

		result.address = object.optString("address");

		return result;
	}

	/**
	 * Zero-pads to two digits, so 5 becomes 05, while 10 and above are printed unchanged.
	 */
	public static String get2Int(int i) {
		if (i < 10)
			return "0" + i;
		else
			return i + "";
	}

	/**
	 * The argument is counted as seconds: 3725 gives 62 minutes with 5 left over, then 1 hour and
	 * 2 minutes, so the result is 01:02:05. Values under 60 skip both divisions and land entirely
	 * in the seconds part.
	 */
	public static String getDuringString(Context cxt, int ms) {
		int min = 0, hours = 0;

		if (ms >= 60) {
			min = ms / 60;
			ms = ms % 60;
			if (min >= 60) {
				hours = min / 60;
				min = min % 60;
			}
		}

		return get2Int(hours) + ":" + get2Int(min) + ":" + get2Int(ms);
	}

	/**
	 * The Context is not used, which lets toComplain pass null; formatting uses the default time
	 * zone and locale.
	 */
	public static String getTimeString(Context cxt, long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
	}

	public String getDuringString(Context cxt) {
		return getDuringString(cxt, duration);
	}

	public String getTimeString(Context cxt) {
		return getTimeString(cxt, appointTime);
	}

	/**
	 * Copies the order's display fields and the counterpart into a complaint record, with a fixed
	 * type of 2 and the appointment time already formatted.
	 */
	public ComplainActivity$ComplainInfo toComplain() {

		ComplainActivity$ComplainInfo result = new ComplainActivity$ComplainInfo();

		result.title = title;
		result.type = 2;
		result.price = price;
		result.orderType = classify;
		result.priceType = priceType;
		result.icon = pic;
		result.instantOrNot = instant;
		result.orderId = orderId;

		result.time = getTimeString(null);

		result.address = address;
		result.leaveWords = leaveWords;

		result.otherUserIcon = otherUserIcon;
		result.otherUserNick = otherUserNick;
		result.otherUserGender = otherUserGender;
		return result;
	}

	/**
	 * Carries only the seller id, the count-based money as cost, the order id and the two price
	 * fields into a ServiceStartInfo.
	 */
	public ServiceStartInfo toStartInfo() {

		ServiceStartInfo result = new ServiceStartInfo();

		result.authorId = sellerId;
		result.cost = money;
		result.orderId = orderId;
		result.price = price;
		result.priceType = priceType;

		return result;
	}
}
