/*
 * Sends social actions to the server: liking an order, following or unfollowing a user, joining a
 * group and adding a service to the cart. Each action builds its RequestParams. sendRequestForKey
 * then picks the endpoint from a key string and wraps the caller's ActionCallback in an
 * ActionResponseCallback, which reports success or an error.
 */
package app.dravonia.utils;

import android.content.Context;

import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;

public class SocialActionRequests {
    public SocialActionRequests(Context context) {
        // appContext is static, so each new instance replaces the Context that every instance uses
        // for RequestParams.
        appContext = context;
    }

    public void sendRequest(RequestParams requestparams, ActionCallback actioncallback, String s) {
        sendRequestForKey(requestparams, actioncallback, s);
    }

    public void givePraiseToOrder(String s, ActionCallback actioncallback) {
        RequestParams requestparams = new RequestParams(appContext);
        requestparams.put("orderid", s);
        // ordertype is always "2" for a praise request.
        requestparams.put("ordertype", "2");
        sendRequest(requestparams, actioncallback, "orderid");
    }

    /**
     * The key picks the endpoint: orderid, hisUserId, groupId or buyCart. Any other key sends
     * nothing, and the callback is never called; a null key throws NullPointerException.
     */
    public void sendRequestForKey(RequestParams requestparams, ActionCallback actioncallback, String s) {
        ActionResponseCallback actionresponsecallback = new ActionResponseCallback(this, actioncallback);
        if(s.equals("orderid"))
            (new HttpClient2()).post("http://api.service.example/service_v/v1/givePraise", requestparams, actionresponsecallback);
        else
        if(s.equals("hisUserId"))
            (new HttpClient2()).post("http://api.service.example/service_v/v1/focusCancelFocus", requestparams, actionresponsecallback);
        else
        if(s.equals("groupId"))
            (new HttpClient2()).post("http://api.service.example/service_v/v1/joinGroup", requestparams, actionresponsecallback);
        else
        if(s.equals("buyCart"))
            (new HttpClient2()).post("http://api.service.example/service_v/v1/buyCart", requestparams, actionresponsecallback);
        return;
    }

    public void focusUser(String s, ActionCallback actioncallback) {
        RequestParams requestparams = new RequestParams(appContext);
        requestparams.put("hisUserId", s);
        // type "1" follows and unfollowUser sends "0" to the same endpoint, since both use the
        // hisUserId key.
        requestparams.put("type", "1");
        sendRequest(requestparams, actioncallback, "hisUserId");
    }

    public void unfocusUser(String s, ActionCallback actioncallback) {
        RequestParams requestparams = new RequestParams(appContext);
        requestparams.put("hisUserId", s);
        requestparams.put("type", "0");
        sendRequest(requestparams, actioncallback, "hisUserId");
    }

    public void joinGroup(String s, ActionCallback actioncallback) {
        RequestParams requestparams = new RequestParams(appContext);
        requestparams.put("groupId", s);
        sendRequest(requestparams, actioncallback, "groupId");
    }

    public void addServiceToCart(String s, ActionCallback actioncallback) {
        RequestParams requestparams = new RequestParams(appContext);
        requestparams.put("serviceId", s);
        // The key buyCart names the endpoint, not the parameter; the service id goes under
        // serviceId.
        sendRequest(requestparams, actioncallback, "buyCart");
    }

    static Context appContext;
}
