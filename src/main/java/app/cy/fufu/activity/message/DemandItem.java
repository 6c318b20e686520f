/*
 * Holds one demand row for the list adapter and can convert it to a DemandsInfo.
 */
package app.cy.fufu.activity.message;

import app.cy.fufu.data.zxs.DemandsInfo;

public class DemandItem {
	public String demandId;
	public String previewImage;
	public int instanceFlag;
	public String orderTypeName;
	public String title;
	public double authorScore;
	public int ordersCount;
	public int price;
	public int priceType;
	public String address;
	public double distance;

	public DemandsInfo toDemandsInfo() {
		DemandsInfo info = new DemandsInfo();
		// demandId fills both id and orderId. ordersCount, address and distance are not carried
		// into the DemandsInfo.
		info.id = this.demandId;
		info.orderId = this.demandId;
		info.previewImage = this.previewImage;
		info.instanceOrnot = this.instanceFlag;
		info.orderType = this.orderTypeName;
		info.title = this.title;
		info.authorScore = this.authorScore;
		info.price = this.price;
		info.priceType = this.priceType;
		return info;
	}
}
