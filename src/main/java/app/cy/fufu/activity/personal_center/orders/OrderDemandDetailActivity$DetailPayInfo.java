/*
 * Holds the payment breakdown of a demand order, read from the order-detail response, and derives
 * two sums from it: the submitted amount and the total including tip.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.content.Context;

import java.io.Serializable;

import org.json.JSONObject;

public class OrderDemandDetailActivity$DetailPayInfo implements Serializable {

    public int buyout;
    public long startTime;
    public long endTime;
    public int payMoney;
    public int fixMoney;
    public int tip;
    public String fixReason;
    public int during;
    public int priceType;
    public int price;

    public static OrderDemandDetailActivity$DetailPayInfo fromJson(Context context, JSONObject json) {
        OrderDemandDetailActivity$DetailPayInfo vs = new OrderDemandDetailActivity$DetailPayInfo();
        vs.buyout = json.optInt("buyout");
        // Missing keys read as 0 (fixReason as an empty string). Both times are multiplied by
        // 1000, so a JSON value of 60 is stored as 60000.
        vs.startTime = json.optLong("startTime") * 1000;
        vs.endTime = json.optLong("endTime") * 1000;
        vs.payMoney = json.optInt("payMoney");
        vs.fixMoney = json.optInt("fixMoney");
        vs.tip = json.optInt("tip");
        vs.fixReason = json.optString("fixReason");
        vs.during = json.optInt("during");
        vs.priceType = json.optInt("priceType");
        vs.price = json.optInt("price");

        return vs;
    }

    public int getSubmitMoney() {
        return fixMoney + payMoney;
    }

    /**
     * Example: fixMoney 100, payMoney 500 and tip 20 give 620 here, while getSubmitMoney gives
     * 600.
     */
    public int getTotalMoney() {
        return fixMoney + payMoney + tip;
    }
}
