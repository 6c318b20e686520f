/*
 * Base for payment helpers. The constructor takes the host activity, which must be a BaseActivity,
 * and registers this object as the HttpUtil's after-request listener. Responses to requests sent
 * in startPay therefore come back through onResult. Subclasses override both methods and report to
 * callback, since the base versions do nothing.
 */
package app.cy.fufu.pay;

import android.os.Bundle;

import app.cy.fufu.activity.ActivityProvider;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.publish.ResultCallback;
import app.dravonia.utils.HttpUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class PayUtil implements ResultCallback, PayCallback {
    protected String payData = null;
    public PayCallback callback;
    public Serializable extra;
    protected HttpUtil httpUtil;
    public BaseActivity activity;

    public PayUtil(ActivityProvider activityProvider) {
        activity = (BaseActivity) activityProvider.getHostActivity();
        httpUtil = new HttpUtil(activity);
        httpUtil.setAfterRequestListener(this);
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    /**
     * Splits key=value pairs joined by &, so "a=1&b=2" gives {a=1, b=2}. A pair with no value,
     * such as "c=", is skipped, and "k=x=y" keeps only x. A repeated key keeps its last value, and
     * null input gives an empty map.
     */
    protected final Map parseParams(String payData) {
        Map map = new HashMap();
        if (payData != null) {
            String[] heads = payData.split("[&]");
            if (heads != null) {
                for (int i = 0; i < heads.length; i++) {
                    String[] values = heads[i].split("[=]");
                    if (values.length > 1) {
                        map.put(values[0], values[1]);
                    }
                }
            }
        }
        return map;
    }

    public void startPay(int payAction, PayType payType, Bundle arguments, Serializable extra) {
    }

    @Override
    public void onResult(int requestId, boolean success, String content, Throwable error, boolean backToFirst, Serializable extra) {

    }

    public enum PayType {
        ENCHARGE,
        SERVICE,    // 支付服务费(直接把订单的服务费付了)
        AUTH,       // 支付先行赔付(保证金、投保)
        PREPAY,     // 支付预付款
        SELF_DEFINE,// 自定义
        ;

        /**
         * 1 ENCHARGE, 2 SERVICE, 3 AUTH, 4 PREPAY, 其余 SELF_DEFINE
         */
        public static PayType fromType(int type){
            if( type==1)return ENCHARGE;
            if( type==3) return AUTH;
            if( type==2) return SERVICE;
            if(type==4) return PREPAY;
            return SELF_DEFINE;
        }
    }
}
