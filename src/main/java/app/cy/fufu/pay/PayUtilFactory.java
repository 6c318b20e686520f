/*
 * Eagerly built singleton that creates the payment helper for a channel code: 1 gives
 * AliPayHelper, 2 gives TenpayPayer and 5 gives RemainderPayUtil, each with the given callback
 * attached.
 */
package app.cy.fufu.pay;

import app.cy.fufu.activity.ActivityProvider;
import app.cy.fufu.pay.alipay.AliPayHelper;
import app.cy.fufu.pay.remainder.RemainderPayUtil;
import app.cy.fufu.pay.tenpay.TenpayPayer;

public class PayUtilFactory {

    public static PayUtilFactory instance = new PayUtilFactory();

    public static PayUtilFactory getInstance() {
        return instance;
    }

    private PayUtilFactory() {
    }


    public PayUtil createPayUtil(ActivityProvider activityProvider, int type, PayCallback callback) {
        PayUtil util = null;
        switch (type) {
            case 1:
                util = new AliPayHelper(activityProvider);
                util.setCallback(callback);
                break;
            case 2:
                util = new TenpayPayer(activityProvider);
                util.setCallback(callback);
                break;
            case 5:
                util = new RemainderPayUtil(activityProvider);
                util.setCallback(callback);
                break;
            // Any other code, such as 3 or 4, leaves util null and returns null, so callers must
            // check the result before calling startPay.
            default:
                break;
        }
        
        return util;
    }


}
