package app.cy.fufu.activity.personal_center.orders;

import android.content.Context;

import app.cy.fufu.activity.personal_center.ServiceStartActivity;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.fragment.personal_center.ComplainActivity$ComplainInfo;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Demand (consume) order row, the sibling of ServiceOrderInfo for both roles. The publisher of the
 * demand is the buyer, a bidder the seller; otherUser* is whichever party is not the signed-in
 * user, and bidderInfo carries the same party as a small profile for the detail screen.
 * bidderList holds the bids placed on the demand.
 */
public class DemandOrderInfo implements Serializable {

	/**
	 * One bid on the demand, as listed under the order.
	 */
	public static class BidderInfo implements Serializable {
		public String bidderId;
		public String bidderNick;
		public String bidderIcon;
		public int bidderGender;
	}

	/**
	 * The other party of the order: id, nickname, icon url and gender.
	 */
	public static class PartyInfo implements Serializable {
		public String id;
		public String nick;
		public String url;
		public int gender;
	}

	public boolean seller;
	public String sellerId;
	public int sellerGender;
	public String sellerNick;
	public String sellerIcon;

	public String buyerId;
	public int buyerGender;
	public String buyerNick;
	public String buyerIcon;

	public String otherUserId;
	public int otherUserGender;
	public String otherUserNick;
	public String otherUserIcon;

	public PartyInfo bidderInfo;
	public List<BidderInfo> bidderList = new ArrayList<BidderInfo>();

	public String orderId;
	public int status;
	public int bidStatus;
	public int overdue;

	public String title;
	public String classify;
	public String pic;
	public String desc;
	public int money;
	public int price;
	public int priceType;
	public int instant;
	public double cycle;
	public int prePay;
	public long prePayTime;
	public int duration;
	public String address;

	public long appointTime;
	public long time;
	/** When the bid was chosen (the bid's "bidTime"), in milliseconds. */
	public long selectTime;

	public double lat;
	public double lng;
	public String city;

	public int refundStatus;
	public String refundCspResult;

	public int complaintStatus;
	public String complaintCspResult;

	public int isCommented;

	/**
	 * Fields common to both roles. Server times are in seconds and become milliseconds; a '|'
	 * separated picture list keeps its first entry; priceType 1 reads the price from "buyout".
	 */
	private static DemandOrderInfo fromJson(JSONObject object) {
		DemandOrderInfo result = new DemandOrderInfo();

		result.orderId = object.optString("orderId");
		result.pic = StringUtil.getInstance().getStringOr(object.optString("pic"), null);
		if (result.pic != null && result.pic.contains("|"))
			result.pic = result.pic.split("[|]")[0];
		result.title = object.optString("title");
		result.classify = object.optString("classify");
		result.desc = object.optString("desc");
		result.cycle = object.optDouble("cycle", 0);
		result.priceType = object.optInt("priceType");
		result.price = object.optInt("price");
		if (result.priceType == 1)
			result.price = object.optInt("buyout");
		result.instant = object.optInt("instant");

		result.city = object.optString("city");
		result.lat = object.optDouble("lat");
		result.lng = object.optDouble("lng");
		result.address = object.optString("address");

		result.status = object.optInt("status");
		result.bidStatus = object.optInt("bidStatus");
		result.overdue = object.optInt("overdue");
		result.isCommented = object.optInt("isCommented", 0);
		// -1 marks "no complaint / no refund" when the keys are missing.
		result.complaintStatus = object.optInt("complaintStatus", -1);
		result.complaintCspResult = object.optString("complaintCspResult");
		result.refundCspResult = object.optString("refundCspResult");
		result.refundStatus = object.optInt("refundStatus", -1);
		result.prePay = object.optInt("prePayMoney", 0);

		result.money = object.optInt("count");
		result.duration = object.optInt("duration");
		result.time = object.optLong("time") * 1000;
		result.appointTime = object.optLong("appointTime") * 1000;
		result.prePayTime = object.optLong("prePayTime") * 1000;
		result.selectTime = object.optLong("bidTime") * 1000;

		JSONArray bids = object.optJSONArray("bidderList");
		if (bids != null) {
			for (int i = 0; i < bids.length(); i++) {
				JSONObject bid = bids.optJSONObject(i);
				if (bid == null)
					continue;
				BidderInfo bidder = new BidderInfo();
				bidder.bidderId = bid.optString("bidId");
				bidder.bidderNick = bid.optString("name");
				bidder.bidderIcon = bid.optString("img");
				bidder.bidderGender = bid.optInt("sex");
				result.bidderList.add(bidder);
			}
		}
		return result;
	}

	private void fillParty() {
		bidderInfo = new PartyInfo();
		bidderInfo.id = otherUserId;
		bidderInfo.nick = otherUserNick;
		bidderInfo.url = otherUserIcon;
		bidderInfo.gender = otherUserGender;
	}

	/**
	 * A demand the signed-in user published: the user is the buyer, the servicer is the other
	 * user, and the buyer's display fields come from the local profile.
	 */
	public static DemandOrderInfo fromPublishJson(Login myprofile, JSONObject object) {
		DemandOrderInfo result = fromJson(object);
		result.seller = false;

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

		result.fillParty();
		return result;
	}

	/**
	 * A demand the signed-in user bid on: the user is the seller, the consumer is the other user,
	 * and the seller's display fields come from the local profile.
	 */
	public static DemandOrderInfo fromBidJson(Login myprofile, JSONObject object) {
		DemandOrderInfo result = fromJson(object);
		result.seller = true;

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

		result.fillParty();
		return result;
	}

	/**
	 * Seconds as "hh:mm:ss", e.g. 3725 gives "01:02:05" (same format as ServiceOrderInfo).
	 */
	public static String getDuringString(Context cxt, int seconds) {
		return ServiceOrderInfo.getDuringString(cxt, seconds);
	}

	public String getDuringString(Context cxt) {
		return getDuringString(cxt, duration);
	}

	public String getTimeString(Context cxt) {
		return ServiceOrderInfo.getTimeString(cxt, appointTime);
	}

	public ComplainActivity$ComplainInfo toComplain(Context cxt) {
		ComplainActivity$ComplainInfo result = new ComplainActivity$ComplainInfo();

		result.title = title;
		// 2 = demand order (see ComplainInfo.type).
		result.type = 2;
		result.price = price;
		result.orderType = classify;
		result.priceType = priceType;
		result.icon = pic;
		result.instantOrNot = instant;
		result.orderId = orderId;
		result.time = getTimeString(cxt);
		result.address = address;
		result.leaveWords = desc;

		result.otherUserIcon = otherUserIcon;
		result.otherUserNick = otherUserNick;
		result.otherUserGender = otherUserGender;
		return result;
	}

	public ServiceStartActivity.ServiceStartInfo toStartInfo() {
		ServiceStartActivity.ServiceStartInfo result = new ServiceStartActivity.ServiceStartInfo();

		result.authorId = sellerId;
		// cost is the "count" value from the JSON, not the unit price.
		result.cost = money;
		result.orderId = orderId;
		result.price = price;
		result.priceType = priceType;
		return result;
	}
}
