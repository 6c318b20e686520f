package app.cy.fufu.orders;

import android.content.Intent;
import android.widget.ListView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.PayListActivity;
import app.cy.fufu.wxapi.WXPayEntryActivity;

import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.StandInWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;

/** J29: paying an order through Alipay or WeChat ends unpaid when the payment app does not pay; the order stays due. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyPayTest {
    private OrdersFixture fx;
    private String orderId;
    private PayListActivity list;

    @Before
    public void setUp() throws Exception {
        fx = new OrdersFixture();
        orderId = fx.placeOrder(5000);
        fx.call("selectBuyedService", "orderId=" + orderId, fx.seller);
        fx.call("startService", "orderId=" + orderId + "&actType=4", fx.seller);
        fx.call("balanceOrder", "orderId=" + orderId + "&money=5000&fixMoney=0", fx.seller);
        fx.setPayPassword(fx.buyer);
        fx.logInApp(fx.buyer);
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("fee", 0);
        data.put("fromDetail", false);
        data.put("orderId", orderId);
        list = OrdersFixture.open(PayListActivity.class, new Intent(fx.app, PayListActivity.class)
                .putExtra("pay_type", 2).putExtra("key_pay_money_double", 5000).putExtra("data", data));
    }

    @After
    public void tearDown() {
        PayResp.setPaidForTest(false);
        fx.stop();
    }

    @Test
    public void alipayAttemptEndsUnpaid() throws Exception {
        ((ListView) list.findViewById(R.id.list)).performItemClick(null, 1, 1); // Alipay
        OrderViews.typePassword(list, OrdersFixture.PAY_PASSWORD);
        for (int i = 0; i < 10 && ShadowToast.getTextOfLatestToast() == null; i++) HostSteps.settle();

        assertEquals(list.getString(2131166896), ShadowToast.getTextOfLatestToast());
        assertEquals("still due", 7, fx.order(orderId).getIntValue("status"));
    }

    @Test
    public void wechatAttemptEndsUnpaid() throws Exception {
        ((ListView) list.findViewById(R.id.list)).performItemClick(null, 2, 2); // WeChat
        OrderViews.typePassword(list, OrdersFixture.PAY_PASSWORD);
        // WeChat hands its answer to the app's pay entry screen
        OrdersFixture.open(WXPayEntryActivity.class, StandInWXAPI.answerIntent(fx.app, WXPayEntryActivity.class, new PayResp()));
        HostSteps.settle();

        assertEquals(list.getString(2131166896), ShadowToast.getTextOfLatestToast());
        assertEquals("still due", 7, fx.order(orderId).getIntValue("status"));
    }
}
