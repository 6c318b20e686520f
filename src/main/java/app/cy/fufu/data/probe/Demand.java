/*
 * Holds one consume-order search result and sends that search. inquiryDemand forwards to request,
 * which posts the params to orderSearchConsume with a DemandCallback; fastjson then builds Demand
 * objects through the setters. Several getters normalise the stored strings with StringUtil
 * instead of returning them raw, so getters and fields can differ.
 */
package app.cy.fufu.data.probe;

import android.content.Context;

import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;

public class Demand implements Serializable {
    private String orderId;
    private String title;
    private String previewImage;
    private String biddingTotal;
    private String distance;
    private String isPraise;
    private String praiseNum;
    private String city;
    private String timeType;
    /**
     * Stays at Java's default 0 when the reply omits it, which makes getPrice read price rather
     * than buyout.
     */
    private int priceType;
    private String price;
    public String buyout;
    private String score;
    private String consumeType;
    private String sold;

    public static void inquiryDemand(Context context, RequestParams params, DemandListener listener, int sessionStatus) {
        request(context, params, listener, sessionStatus);
    }

    /**
     * Returns before the reply arrives; the listener hears the outcome through DemandCallback.
     * Only params and listener reach the HTTP call.
     */
    public static void request(Context context, RequestParams params, DemandListener listener, int sessionStatus) {
        DemandCallback cb = new DemandCallback(listener);
        HttpClient2 http = new HttpClient2();
        http.send("https://api.example/service_v/v1/orderSearchConsume", params, cb);
    }

    /**
     * Parses biddingTotal with StringUtil.toInt and clamps negatives to zero, so a toInt result of
     * -1 comes back as "0" while 5 comes back as "5".
     */
    public String getBiddingTotal() {
        int biddingTotalInt = StringUtil.getInstance().toInt(biddingTotal);
        biddingTotalInt = biddingTotalInt < 0 ? 0 : biddingTotalInt;

        return biddingTotalInt + "";
    }

    public String getBuyout() {
        return buyout;
    }

    public String getCity() {
        return city;
    }

    /**
     * String concatenation turns a null consumeType into the text "null", so this never returns
     * null.
     */
    public String getConsumeType() {
        return "" + consumeType;
    }

    public String getDistance() {
        return distance;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    /**
     * The chosen string goes through toInt and then formatPrice; with priceType 1, buyout "200"
     * and price "150", only "200" is formatted.
     */
    public String getPrice() {
        // price type 1 uses the buyout price
        return StringUtil.getInstance().formatPrice(StringUtil.getInstance().toInt
                (1 == priceType ? buyout : price));
    }

    public int getPriceType() {
        return priceType;
    }

    public String getScore() {
        return score;
    }

    public String getSold() {
        return sold;
    }

    public String getTimeType() {
        // The result is always text: the int from StringUtil.getInt, called with 1 as its second
        // argument, converted back to a string.
        return "" + StringUtil.getInstance().getInt(timeType, 1);
    }

    public String getTitle() {
        return StringUtil.getInstance().getStringOr(title, "");
    }

    public void setBiddingTotal(String biddingTotal) {
        this.biddingTotal = biddingTotal;
    }

    public void setBuyout(String buyout) {
        this.buyout = buyout;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConsumeType(String consumeType) {
        this.consumeType = consumeType;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setPreviewImage(String previewImage) {
        // Converted when written, so the field and getPreviewImage both hold the toFullUrl result,
        // not the string the server sent.
        this.previewImage = StringUtil.getInstance().toFullUrl(previewImage);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
