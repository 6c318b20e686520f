/*
 * Describes one complaint in the user's complaint list and sends the request that loads that list.
 * inquiryComplaints forwards to request, which wraps the listener in a ComplaintListCallback and
 * posts the parameters through HttpClient2, so results arrive only through that listener. The
 * fields hold the server's text. The getters ending in Double convert the price, fixed-deposit and
 * prepaid amounts when called, with a zero fallback. setImgUrl expands the image address before
 * storing it.
 */
package app.cy.fufu.data.personal_center;

import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;

import app.cy.fufu.http.RequestParams;
import app.cy.fufu.http.HttpClient2;

import java.io.Serializable;

/**
 * 投诉信息
 */
public class Complaints implements Serializable{

    private String orderId;
    private String status;    //状态
    private String title;
    private String type;    //类型
    private String instant;    //即时服务
    private String price;   //一口价
    private String unitPrice;    //原价
    private String serviceType;  //服务类型名称
    private String fixMoney;  //保证金
    private String money;  //预付金
    private String imgUrl;  //图片

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInstant() {
        AppLogger.logError("Content", "instant:" + instant);
        return instant;
    }

    public void setInstant(String instant) {
        this.instant = instant;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Integer parse of the fixed price. Null, blank or decimal text such as "99.5" throws inside
     * the try and yields 0.
     */
    public int getPriceDouble() {
        int result = 0;
        try {
            result = Integer.valueOf(price);
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * getaPrice and setaPrice read and write unitPrice, not price, so callers that use these names
     * get the original unit price.
     */
    public String getaPrice() {
        return unitPrice;
    }

    public void setaPrice(String price) {
        this.unitPrice = price;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getFixMoney() {
        return fixMoney;
    }

    /**
     * Unlike the money and price getters, this one parses as a double, so "99.5" keeps its
     * fraction. Null or text that does not parse gives 0.0.
     */
    public double getFixMoneyDouble() {
        double result = 0.0d;
        try {
            result = Double.valueOf(fixMoney);
        } catch (Exception e) {
            result = 0.0d;
        }
        return result;
    }

    public void setFixMoney(String fixMoney) {
        this.fixMoney = fixMoney;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Integer parse of the prepaid amount. Decimal text such as "10.0" falls back to 0, not 10.
     */
    public int getMoneyDouble() {
        int result = 0;
        try {
            result = Integer.valueOf(money);
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /***
     * 图片地址转换为完整地址后保存
     * @param imgUrl
     */
    public void setImgUrl(String imgUrl) {
        // When getStringOr yields null, the argument is stored as given. Otherwise only the first
        // pipe-separated part, or the whole string if there is no pipe, goes through toFullUrl.
        String rawImageUrl = StringUtil.getInstance().getStringOr(imgUrl, null);
        if(rawImageUrl != null){
            // 多个地址以 | 拼接时只取第一个
            if(rawImageUrl.contains("|")){
                // The character class matches a literal pipe; a bare "|" pattern would be an empty
                // alternation and would not split on it.
                String[] urls = rawImageUrl.split("[|]");
                imgUrl = StringUtil.getInstance().toFullUrl(urls[0]);
            }else{
                imgUrl = StringUtil.getInstance().toFullUrl(rawImageUrl);
            }

        }
        this.imgUrl = imgUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public static void inquiryComplaints(RequestParams params,
                                             ComplaintListener listerner) {
        request(params, listerner);
    }

    public static void request(RequestParams params, ComplaintListener listerner){
        ComplaintListCallback callBack = new ComplaintListCallback(listerner);
        new HttpClient2().post("http://api.example/service_v/v1/myComplaints", params, callBack);
    }
}
