/*
 * Forwards payment results to one registered PayCallback and drops them while none is set; only
 * onPayResult is forwarded, never onPayFinished.
 */
package app.cy.fufu.pay;

import java.io.Serializable;

public class PayDispatcher {

    public PayCallback callback;

    public void dispatchPayResult(int payAction, int payType, int payStatus, Serializable extra) {
        if (callback != null) {
            callback.onPayResult(payAction, payType, payStatus, extra);
        }
    }


    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }
}
