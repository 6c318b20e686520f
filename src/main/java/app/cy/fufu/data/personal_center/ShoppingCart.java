/*
 * Shopping-cart entry bound from the service list, plus static helpers that send cart requests.
 * request builds a ShoppingCartCallback with the same mode it uses to pick the endpoint, so the
 * callback reads the reply for that mode. Mode 0 fetches the cart and mode 1 deletes from it. The
 * displayed price depends on aprice, and the preview image is cut to its first entry and passed
 * through toFullUrl when set.
 */
package app.cy.fufu.data.personal_center;

import android.content.Context;

import app.cy.fufu.http.HttpCallback;
import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;

/**
 * 购物车数据
 */
public class ShoppingCart implements Serializable {

    private String aprice;
    /**
     * 一口价
     */
    private String buyout;
    private String distance;
    private String evaluation;
    private String instanceOrnot;
    private String orderType;
    private String praiseNum;
    private String previewImage;
    private String price;
    private String serviceContent;
    private String serviceId;
    private String sold;
    private String title;

    /**
     * Forwards unchanged to request.
     */
    public static void inquiryServiceList(Context context, RequestParams para, ShoppingCartListener listener, int mode) {
        request(context, para, listener, mode);
    }


    public static void request(Context context, RequestParams para, ShoppingCartListener listener, int mode) {
        HttpCallback handler = new ShoppingCartCallback(listener, mode);
        // Only modes 0 and 1 send anything; for any other mode the callback is built but no
        // request goes out, so the listener is never called.
        switch (mode) {
            case 0:
                new HttpClient2().send("https://shop.example/service_v/v1/shoppingCartGet", para, handler);
                break;

            case 1:
                new HttpClient2().send("https://shop.example/service_v/v1/shoppingCartDel", para, handler);
                break;
        }
    }

    public String getAprice() {
        // Passes "0" as the fallback to getStringOr, so callers get a value even when aprice was
        // never set.
        return StringUtil.getInstance().getStringOr(aprice, "0");
    }

    public String getBuyout() {
        return buyout;
    }

    public String getDistance() {
        return distance;
    }

    public String getEvaluation() {
        return evaluation;
    }


    public String getInstanceOrnot() {
        return instanceOrnot;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public String getPrice() {
        String price = "";
        // An aprice of "1" selects buyout, and any other value, including null, selects price. For
        // example, aprice "1", buyout "99" and price "120" give "99".
        if ("1".equals(aprice)) {
            price = buyout;
        } else {
            price = this.price;
        }

        return price;
    }

    public String getPriceType() {
        // Returns the same aprice flag that getPrice uses to choose between buyout and price.
        return getAprice();
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getSold() {
        return sold;
    }

    public String getTitle() {
        return title;
    }

    public void setAprice(String aprice) {
        this.aprice = aprice;
    }

    public void setBuyout(String buyout) {
        this.buyout = buyout;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public void setInstanceOrnot(String instanceOrnot) {
        this.instanceOrnot = instanceOrnot;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setPreviewImage(String previewImage) {
        String tempImage = StringUtil.getInstance().getStringOr(previewImage, null);
        if (tempImage != null) {
            // Several images are joined with |, so "a.jpg|b.jpg" keeps only "a.jpg". The split
            // pattern is written [|] because a bare | is regex alternation.
            if (tempImage.contains("|")) {
                tempImage = tempImage.split("[|]")[0];//过滤掉多张
                this.previewImage = StringUtil.getInstance().toFullUrl(tempImage);
            } else {
                this.previewImage = StringUtil.getInstance().toFullUrl(tempImage);//重新赋值
            }
        } else {
            // When getStringOr yields null, that null still goes to toFullUrl, and the stored
            // value is whatever it returns.
            this.previewImage = StringUtil.getInstance().toFullUrl(tempImage);//重新赋值
        }

    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
