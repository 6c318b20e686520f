/*
 * Callback through which a payment helper reports a payment status and its completion.
 */
package app.cy.fufu.pay;

import java.io.Serializable;

/**
 * 支付结果回调
 */
public interface PayCallback {
    void onPayResult(int payAction, int payType, int payStatus, Serializable extra);
    void onPayFinished(int payAction, int payType, boolean b, Serializable extra);
}
