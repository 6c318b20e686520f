package app.cy.fufu.orders;

import android.content.Intent;
import android.widget.ListView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.PayListActivity;
import app.cy.fufu.activity.personal_center.PayServiceActivity;
import app.cy.fufu.activity.personal_center.ServiceStartActivity;
import app.cy.fufu.activity.personal_center.orders.actions.PrePayMoneyActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * J29: an order placed, accepted, worked and completed with an extra charge is paid from the buyer's balance with
 * the 6-digit pay password; a wrong password is refused first and moves no money.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {
    private OrdersFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new OrdersFixture();
    }

    @After
    public void tearDown() {
        fx.stop();
    }

    @Test
    public void orderRunsToPaidWithBalanceAfterWrongPasswordIsRefused() throws Exception {
        String orderId = fx.placeOrder(5000);
        assertEquals(2, fx.order(orderId).getIntValue("status"));
        fx.call("selectBuyedService", "orderId=" + orderId, fx.seller);
        assertEquals(3, fx.order(orderId).getIntValue("status"));
        fx.call("startService", "orderId=" + orderId + "&actType=4", fx.seller);
        assertEquals(4, fx.order(orderId).getIntValue("status"));
        fx.call("balanceOrder", "orderId=" + orderId + "&money=5000&fixMoney=1000&fixReason=" + OrdersFixture.enc("Travel expenses"), fx.seller);
        assertEquals(7, fx.order(orderId).getIntValue("status"));
        fx.setPayPassword(fx.buyer);
        fx.recharge(fx.buyer, 10000);
        fx.logInApp(fx.buyer);

        ServiceStartActivity.ServiceStartInfo info = new ServiceStartActivity.ServiceStartInfo();
        info.orderId = orderId;
        PayServiceActivity pay = OrdersFixture.open(PayServiceActivity.class, new Intent(fx.app, PayServiceActivity.class).putExtra("data", info));
        assertEquals("the seller's reason for the extra charge", "Travel expenses", ((android.widget.TextView) pay.findViewById(R.id.pay_reason_text)).getText().toString());
        pay.findViewById(R.id.payment_input_hasPay).performClick();
        Intent toList = OrdersFixture.next(pay);
        assertNotNull("pay opens the list of ways to pay", toList);
        assertEquals("what is still due", 6000, toList.getIntExtra("key_pay_money_double", 0));

        PayListActivity list = OrdersFixture.open(PayListActivity.class, toList);
        ListView ways = (ListView) list.findViewById(R.id.list);
        ways.performItemClick(null, 0, 0); // balance
        OrderViews.typePassword(list, "000000");
        assertEquals(list.getString(R.string.remainder_error_pwd, "2"), ShadowToast.getTextOfLatestToast());
        assertEquals("refused", 7, fx.order(orderId).getIntValue("status"));
        assertEquals(10000, fx.balance(fx.buyer));

        ways.performItemClick(null, 0, 0);
        OrderViews.typePassword(list, OrdersFixture.PAY_PASSWORD);
        assertEquals(list.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        JSONObject o = fx.order(orderId);
        assertEquals("paid and finished", 9, o.getIntValue("status"));
        assertEquals(4000, fx.balance(fx.buyer));
        assertEquals(6000, fx.balance(fx.seller));
    }

    @Test
    public void suggestedPrepaymentOpensThePayListInACommaDecimalLocale() throws Exception {
        String orderId = fx.placeOrder(5000);
        fx.call("selectBuyedService", "orderId=" + orderId, fx.seller);
        fx.logInApp(fx.buyer);
        Locale was = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            PrePayMoneyActivity prepay = fx.openPrePay(orderId, 5000);
            prepay.findViewById(R.id.go_payout).performClick(); // the field left empty: the suggested amount
            Intent toList = OrdersFixture.next(prepay);
            assertNotNull("pay opens the list of ways to pay", toList);
            assertEquals(5000, toList.getIntExtra("key_pay_money_double", 0));
        } finally {
            Locale.setDefault(was);
        }
    }
}
