/*
 * Pays from the account balance. startPay builds a form for the chosen PayType, sending the
 * password as its Md5Util hash, and issues HTTP request 1. HttpUtil hands the response to
 * onResult, which reads records.succflag, shows a toast for some codes, and reports a status
 * through onPayResult. That status carries channel code 5, the code PayUtilFactory uses for this
 * class. onResult reads back the payAction stored by startPay, so each result is tagged with the
 * action of the most recent startPay.
 */
package app.cy.fufu.pay.remainder;

import android.os.Bundle;

import app.cy.fufu.R;
import app.cy.fufu.activity.ActivityProvider;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.pay.PayUtil;
import app.cy.fufu.pay.PayUtil.PayType;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.Md5Util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RemainderPayUtil extends PayUtil {

    /**
     * Attempts left, read from the response only when succflag is 15 and shown in the
     * remainder_error_pwd message.
     */
    private int remainderCnt = 0;
    /**
     * Holds the int payAction boxed as an Integer; onResult casts it back to int.
     */
    private Serializable payAction;

    public RemainderPayUtil(ActivityProvider activityProvider) {
        super(activityProvider);
    }

    @Override
    public void startPay(int payAction, PayType payType, Bundle arguments, Serializable extra) {
        super.startPay(payAction, payType, arguments, extra);
        this.payAction = payAction;
        if (payType == PayType.SERVICE) {
            Map values = new HashMap();
            values.put("orderId", "" + arguments.getString("orderId"));
            // Bundle.getInt returns 0 when the key is absent, so a missing tip is sent as "0".
            values.put("tip", "" + arguments.getInt("tip"));
            values.put("pwd", Md5Util.md5(arguments.getString("pwd")));
            // Request id 1 is the only id onResult handles; extra is handed back unchanged along
            // with the response.
            httpUtil.doHttp(1, false, "https://pay-api.example/service_v/v1/remainderPay", values,true, true,
                    extra);
        } else if (payType == PayType.AUTH) {
            Map values = new HashMap();
            values.put("pwd", Md5Util.md5(arguments.getString("pwd")));
            httpUtil.doHttp(1, false, "https://pay-api.example/service_v/v1/remainderBail", values,true, true, extra);
        }else if (payType == PayType.PREPAY){
            Map values = new HashMap();
            values.put("orderId", arguments.getString("orderId"));
            values.put("prePayMoney", "" + arguments.getInt("total_fee"));
            values.put("pwd", Md5Util.md5(arguments.getString("pwd")));
            httpUtil.doHttp(1, false, "https://pay-api.example/service_v/v1/remainderPrePay", values, true, true, extra);
        }
    }

    @Override
    public void onResult(int requestId, boolean success, String content, Throwable error, boolean backToFirst, Serializable extra) {
        super.onResult(requestId, success, content, error, backToFirst, extra);
        AppLogger.logInfo("Content", "" + content);
        JSONObject jo;
        try {
            // Responses for any other request id produce no callback.
            if (requestId == 1) {
                jo = new JSONObject(content);
                JSONObject jmeta = jo.optJSONObject("_meta");
                JSONObject jrecords = jo.optJSONObject("records");
                // A missing succflag reads as -1 and ends in the final else with status 3. A
                // missing records object throws and reaches the catch, which also reports status
                // 3.
                int succflag = jrecords.optInt("succflag", -1);
                if (succflag == 0) {
                    onPayResult((int) payAction, 5, 1, extra);
                } else if (succflag == 14) {
                    onPayResult((int) payAction, 5, 6, extra);
                } else if (succflag == 15) {
                    remainderCnt = jrecords.optInt("remainderCnt", 0);
                    if (activity instanceof NetworkActivity) {
                        ((NetworkActivity) activity).showToastText(activity.getString(R.string.remainder_error_pwd, "" + remainderCnt));
                    }
                    onPayResult((int) payAction, 5, 7, extra);
                } else if (succflag == 46) {
                    if (activity instanceof NetworkActivity) {
                        ((NetworkActivity) activity).showToast(R.string.remainder_locked);
                    }
                    onPayResult((int) payAction, 5, 9, extra);
                } else if (succflag == 47) {
                    if (activity instanceof NetworkActivity) {
                        ((NetworkActivity) activity).showToast(R.string.remainder_expired);
                    }
                    onPayResult((int) payAction, 5, 10, extra);
                } else {
                    onPayResult((int) payAction, 5, 3, extra);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onPayResult((int) payAction, 5, 3, extra);
        }
    }

    @Override
    public void onPayResult(int requestCode, int payType, int payStatus, Serializable extra) {
        // The result is dropped when no callback is set.
        if (callback!=null) {
            callback.onPayResult(requestCode, payType, payStatus, extra);
        }
    }

    @Override
    public void onPayFinished(int payAction, int payType, boolean b, Serializable extra) {
    }
}
