/*
 * Serializable holder for the four order values the prepayment screen needs, passed through an
 * intent extra. Both factories copy price, price type, order id and cycle in the same way, one
 * from a demand order and one from a service order.
 */
package app.cy.fufu.activity.personal_center.orders.actions;

import app.cy.fufu.activity.personal_center.orders.DemandOrderInfo;
import app.cy.fufu.activity.personal_center.orders.ServiceOrderInfo;

import java.io.Serializable;

/**
 * 完全是个Holder,不干别的
 * */
public class PrePayMoneyActivity$Params implements Serializable {
	/**
	 * Same unit as the order's price; the prepayment screen divides it by 100 for the suggested
	 * amount.
	 */
	public int price;
	public int priceType;
	public String orderId;
	public double cycle;
	
	public static PrePayMoneyActivity$Params newInstance(DemandOrderInfo info) {
		PrePayMoneyActivity$Params ret = new PrePayMoneyActivity$Params();
		ret.cycle = info.cycle;
		ret.orderId = info.orderId;
		ret.price = info.price;
		ret.priceType = info.priceType;
		return ret;
	}
	
	public static PrePayMoneyActivity$Params newInstance(ServiceOrderInfo info) {
		PrePayMoneyActivity$Params ret = new PrePayMoneyActivity$Params();
		ret.cycle = info.cycle;
		ret.orderId = info.orderId;
		ret.price = info.price;
		ret.priceType = info.priceType;
		return ret;
	}
}
