/*
 * Holds one service offer and sends either the home page or the service search request, both
 * parsed by ServiceListCallback. requestType 0 posts to homePage and 1 to orderSearchService; the
 * same value goes to the callback so it parses the matching reply shape. fastjson fills instances
 * through the setters, and several getters normalise the stored strings with StringUtil.
 */
package app.cy.fufu.data.probe;

import android.content.Context;

import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;

public class ServiceList implements Serializable {
    /**
     * Compare getIsPraise against these; it returns digits produced by toInt, e.g. "1" for a
     * stored "1".
     */
    public static final String SERVICE_LIST_PRAISE_STATUS_YES = "1";
    public static final String SERVICE_LIST_PRAISE_STATUS_NO = "0";

    private String serviceId;
    private String title;
    private String serviceType;
    private String price;
    public String buyout;
    private String previewImage;
    private String area;
    private String isPraise;
    private String timeType;
    /**
     * Stays at Java's default 0 when the reply omits it, so getPrice then reads price.
     */
    private int priceType;
    private String praiseNum;
    private String range;
    private String distance;
    private String score;
    private String serviceDelays;
    /**
     * fastjson matches JSON keys to setter names, so renaming setServicContent would stop this
     * value from being filled.
     */
    private String servicContent;
    private String soldNum;

    public static void inquiryServiceList(Context context, RequestParams params, ServiceListListener listener, int requestType) {
        request(context, params, listener, requestType);
    }

    /**
     * Any requestType other than 0 or 1 matches no case, so nothing is sent and the listener
     * receives no call.
     */
    public static void request(Context context, RequestParams params, ServiceListListener listener, int requestType) {
        // The callback must receive the same requestType, because it decides how the reply is
        // parsed.
        ServiceListCallback cb = new ServiceListCallback(listener, requestType);

        switch (requestType) {
            case 0: // home page
                new HttpClient2().send("https://api.example/service_v/v1/homePage", params, cb);
                break;
            case 1: // service search
                new HttpClient2().send("https://api.example/service_v/v1/orderSearchService", params, cb);
                break;
        }
    }

    public String getArea() {
        return area;
    }

    public String getBuyout() {
        return buyout;
    }

    public String getDistance() {
        return distance;
    }

    public String getIsPraise() {
        // Round-trips the flag through toInt, so it equals SERVICE_LIST_PRAISE_STATUS_YES or
        // SERVICE_LIST_PRAISE_STATUS_NO when the stored flag is "1" or "0".
        return "" + StringUtil.getInstance().toInt(isPraise);
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    /**
     * The chosen string passes through toInt and then formatPrice; with priceType 2, buyout "90"
     * and price "120", "120" is formatted.
     */
    public String getPrice() {
        // price type 1 uses the buyout price
        return StringUtil.getInstance().formatPrice(StringUtil.getInstance().toInt
                (1 == priceType ? buyout : price));
    }

    public int getPriceType() {
        return priceType;
    }

    public String getRange() {
        return range;
    }

    public String getScore() {
        return score;
    }

    public String getServicContent() {
        return servicContent;
    }

    public String getServiceDelays() {
        return serviceDelays;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    /**
     * Clamps negative toInt results to zero, so -1 gives "0" and 12 gives "12".
     */
    public String getSoldNum() {
        int soldNumInt = StringUtil.getInstance().toInt(soldNum);
        soldNumInt = soldNumInt < 0 ? 0 : soldNumInt;

        return soldNumInt + "";
    }

    public String getTimeType() {
        return timeType;
    }

    public String getTitle() {
        return title;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBuyout(String buyout) {
        this.buyout = buyout;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setPreviewImage(String previewImage) {
        // Converted when set, so the field and getter hold the toFullUrl result rather than the
        // server's string.
        this.previewImage = StringUtil.getInstance().toFullUrl(previewImage);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setServicContent(String servicContent) {
        this.servicContent = servicContent;
    }

    public void setServiceDelays(String serviceDelays) {
        this.serviceDelays = serviceDelays;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSoldNum(String soldNum) {
        this.soldNum = soldNum;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
