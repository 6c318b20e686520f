// Stand-in for the app's backend (service_v/v1), for local runs and tests only; not the real server.
package app.cy.fufu.backend;

import com.alibaba.fastjson.JSONObject;

/**
 * The order scripts the developer pay screens call (AliPayTestActivity: php_utf8/getOrderInfo.php,
 * TenPayDemoActivity: wxpayAPI3/example/uniOrder.php, both on the server setting). Each call opens a
 * new unpaid 0.01 test trade in the store and answers it the way the script does: the Alipay order
 * string as plain text, or the WeChat prepay order as a JSON object. Test trades are never settled.
 */
final class DemoApi {
    static final String ALIPAY_ORDER = "/php_utf8/getOrderInfo.php";
    static final String WXPAY_ORDER = "/wxpayAPI3/example/uniOrder.php";

    private DemoApi() {
    }

    static boolean handles(String path) {
        return ALIPAY_ORDER.equals(path) || WXPAY_ORDER.equals(path);
    }

    /** Opens a test trade for the script at path and returns the script's answer. */
    static String order(Store st, String path, String base) {
        boolean wechat = WXPAY_ORDER.equals(path);
        String no = "D" + Store.now() + Store.random(8);
        long fee = 1;
        st.trades.put(no, Req.obj("outTradeNo", no, "what", "demo", "userId", 0, "fee", fee, "orderId", 0, "tip", 0L,
                "time", Store.now(), "paid", false, "channel", wechat ? "wechat" : "alipay"));
        if (wechat) {
            return Req.obj("partnerid", "stand-in", "prepayid", no, "packageValue", "Sign=WXPay", "noncestr", Store.random(16),
                    "timestamp", String.valueOf(Store.now()), "sign", Store.md5(no + fee)).toJSONString();
        }
        return "partner=\"stand-in\"&seller_id=\"stand-in\"&out_trade_no=\"" + no + "\"&subject=\"test\"&body=\"test\"&total_fee=\"0.01\""
                + "&notify_url=\"" + base + "alipay/notify\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
    }
}
