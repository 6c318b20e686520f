/*
 * Holds one demand from the server and exposes the fields IMapInfo needs, so map and list code can
 * treat it like a service. Most fields are public and set directly by callers, and the getters
 * just return them. It also builds the start info for ServiceStartActivity and turns its poster
 * URLs into Banner objects.
 */
package app.cy.fufu.data.zxs;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.ServiceStartActivity;
import app.cy.fufu.data.Banner;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 需求信息.
 */
public class DemandsInfo implements IMapInfo, Serializable {

	//============> interface implements
	@Override
	public String getDesc() {
		return desc;
	}
	/**
	 * Returns the error string resource when nothing is stored under the "geo" key; otherwise it
	 * formats the distance field. The stored position only decides which branch runs and is not
	 * used to compute the distance.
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
		// The time type is the instanceOrnot field.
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
	public String city = "";
	public String previewImage;
	public double distance;

	//***parse from remote.
	public String serviceType, id, desc, title, orderType, url;
	public int instanceOrnot, priceType, price;
	public double lat, lng;

	//***parse from remote begin: detail info.
	public String authorId = "", authorIcon, authorNick;
	public String authorTypeName;
	public int authorGender, authorFans, praiseNum, countBid;
	public double evaluation, authorScore = 5, timeExpected;
	public long bespeak1, bespeak2, expiry;
	public String address, authorMood = "", authorCity = "";
	public List posters = new ArrayList();
	public List addressService = new ArrayList();
	public int bidStatus;
	public boolean authorStatusBid;
	public String orderId;
	//s***

	//***parse from remote begin.
	private Object tag;
	public int sold;
	//e***

	public boolean selected;
	public int timeRemainedSelected;

	/**
	 * The demand's own id, not the orderId field, becomes the start info's orderId, and price
	 * fills both cost and price.
	 */
	public ServiceStartActivity.ServiceStartInfo toStartInfo() {
		ServiceStartActivity.ServiceStartInfo ret = new ServiceStartActivity.ServiceStartInfo();

		ret.authorId = this.authorId;
		ret.cost = price;
		ret.orderId = id;
		ret.price = price;
		ret.priceType = priceType;
		return ret;
	}

	@Override
	public void setSelected(boolean sel) {
		this.selected = sel;
	}
	public void setTag(Object tag) {
		this.tag = tag;
	}

	/**
	 * Each poster must be a String URL or the cast in the loop fails. Titles, types and URLs are
	 * set to empty strings, and an empty posters list gives an empty result.
	 */
	public List postersToBanner() {
		List ret = new ArrayList();
		Banner ban;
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
