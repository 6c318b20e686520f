/*
 * Holds the home page data and starts its request: inquiryHome forwards to request, which posts
 * the params to homePage with a HomeCallback. banner and serviceList are raw Lists; after
 * HomeCallback they hold Banner and ServiceList elements. HomeListener carries the callbacks, each
 * an empty default.
 */
package app.cy.fufu.data.probe;

import android.content.Context;

import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;

import java.io.Serializable;
import java.util.List;

public class Probe implements Serializable {
    private List banner;
    private String serviceIdName;
    private String serviceTotal;
    private List serviceList;

    public static void inquiryHome(Context context, RequestParams params, HomeListener listener) {
        request(context, params, listener);
    }

    /**
     * Returns without waiting; the parsed Probe arrives later through HomeCallback.
     */
    public static void request(Context context, RequestParams params, HomeListener listener) {
        HomeCallback cb = new HomeCallback(listener);
        HttpClient2 http = new HttpClient2();
        http.send("https://api.example/service_v/v1/homePage", params, cb);
    }

    public List getBanner() {
        return banner;
    }

    public String getServiceIdName() {
        return serviceIdName;
    }

    public List getServiceList() {
        return serviceList;
    }

    public String getServiceTotal() {
        return serviceTotal;
    }

    public void setBanner(List banner) {
        this.banner = banner;
    }

    public void setServiceIdName(String serviceIdName) {
        this.serviceIdName = serviceIdName;
    }

    public void setServiceList(List serviceList) {
        this.serviceList = serviceList;
    }

    public void setServiceTotal(String serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    public static class HomeListener {
        /**
         * HomeCallback invokes only success and failed on this listener, not end or start.
         */
        public void end() {

        }

        public void failed(Integer messageId) {

        }

        public void start() {

        }

        public void success(Probe probe) {

        }
    }
}
