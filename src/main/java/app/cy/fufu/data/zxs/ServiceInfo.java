/*
 * Holds one service from the server and exposes it through IMapInfo, as DemandsInfo does, with
 * extra detail such as ratings, deal count, bail and a daily service window. Besides plain
 * getters, it builds the parameter object for DoBuyActivity, formats the service window as text
 * and turns poster URLs into Banner objects.
 */
package app.cy.fufu.data.zxs;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.activity.detail.buy.DoBuyActivity;
import app.cy.fufu.data.Banner;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务信息.
 */
public class ServiceInfo implements IMapInfo, Serializable {

	//============> interface implements
	@Override
	public String getDesc() {
		return desc;
	}
	/**
	 * Same rule as for demands: the error string when no "geo" position is stored, otherwise the
	 * formatted distance field.
	 */
	public String getDistance(Context ctx) {
		Postion pos = Postion.fromShared(ctx, null);
		return pos == null ? ctx.getString(R.string.err_no_gallery_permission) : StringUtil.getInstance().formatDistance(distance);
	}
	@Override
	public String getIcon() {
		return previewImage;
	}
	@Override
	public String getId() {
		return id;
	}
	@Override
	public double getLat() {
		return lat;
	}
	@Override
	public double getLng() {
		return lng;
	}
	@Override
	public int getPrice() {
		return price;
	}
	@Override
	public int getPriceType() {
		return priceType;
	}
	@Override
	public Object getTag() {
		return tag;
	}
	@Override
	public int getTimeType() {
		return instanceOrnot;
	}
	@Override
	public String getTitle() {
		return title;
	}
	@Override
	public boolean isSelected() {
		return selected;
	}
	//=============================

	//***interface implements
	public double distance;

	//***parse from remote.
	public String id, desc, title, orderType, url;
	public int instanceOrnot, priceType, price;
	public double lat, lng;

	//***parse from remote begin: detail info.
	public int serviceTypeId;
	public String previewImage, authorNick, authorIcon;
	public String authorDesc;
	public String authorTypeId, authorTypeName;
	public int authorSex;
	public int praiseNum, authorFans;
	public double attitude;
	public double speed;
	public double credibility;
	public double evaluation, timeExpected;
	public int deals; 	// 成交量.
	public double areaX, areaY, authorScore;
	public String authorCity, authorId;
	public String address;
	public String city;
	public List posters = new ArrayList();
	//e***

	//***parse from remote begin.
	private Object tag;
	public int maintain, putOn, shelfFlag = 0, sold, tradeOff, bail;	// 保证金.
	public boolean isCollectedByMe;
	public boolean isPraiseByMe;
	public String orderId;
	public double distanceService;
	public String posterSource;
	public String serviceContent;
	public int serviceTimeMax;
	public int serviceTimeMin;
	public String serviceWeeks;
	public int vip;
	//e***

	public boolean selected;

	/**
	 * The icon is the first poster made into a full URL; with no posters, toFullUrl gets null.
	 * Action is fixed at 0, and orderType becomes classify.
	 */
	public DoBuyActivity.Param toBuyInfo() {
		DoBuyActivity.Param ret = new DoBuyActivity.Param();
		ret.serviceId = id;
		ret.classify = orderType;
		if (posters != null && posters.size() > 0) {
			ret.icon = StringUtil.getInstance().toFullUrl((String) posters.get(0));
		} else {
			ret.icon = StringUtil.getInstance().toFullUrl(null);
		}
		ret.action = 0;
		ret.timeType = this.instanceOrnot;
		ret.price = this.price;
		ret.priceType = this.priceType;
		ret.title = this.title;

		return ret;
	}

	//================================> UI helper.
	private String padTwoDigits(int i) {
		String ret = null;

		// Only values under 10 get a leading zero, so 5 gives "05" and 123 stays "123".
		if (i < 10) {
			ret = "0"  + i;
		} else {
			ret = "" + i;
		}

		return ret;
	}

	/**
	 * serviceTimeMin and serviceTimeMax are split into hours and minutes by 60, so 510 and 1290
	 * give "08:30~21:30". Hours are not wrapped at 24, so 1500 gives "25:00".
	 */
	public String getTimeArea() {
		int stm = serviceTimeMin;
		int hmin = stm / 60;
		int minMin = stm %60;

		stm = serviceTimeMax;
		int hmax = stm / 60;
		int minMax = stm %60;

		return padTwoDigits(hmin)  + ":" + padTwoDigits(minMin) 
				+ "~" 
				+ padTwoDigits(hmax)  + ":" + padTwoDigits(minMax) ;
	}
	//==============> end of UI helper.

	@Override
	public void setSelected(boolean sel) {
		this.selected = sel;
	}
	public void setTag(Object tag) {
		this.tag = tag;
	}

	public List postersToBanner() {
		List ret = new ArrayList();
		Banner ban;
		// All posters must be Strings or the cast fails. Each Banner gets the URL as its image and
		// an empty title, type and URL.
		for (String s : (List<String>)posters) {
			ban = new Banner();
			ban.setBannerImage(s);
			ban.setBannerTitle("");
			ban.setBannerType("");
			ban.setBannerUrl("");
			ret.add(ban);
		}
		return ret;
	}
}
