package app.cy.fufu.orders;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.PayListActivity;
import app.cy.fufu.activity.personal_center.PayServiceActivity;
import app.cy.fufu.activity.personal_center.ServiceStartActivity;
import app.cy.fufu.activity.personal_center.orders.OrderServiceDetailActivity;
import app.cy.fufu.activity.personal_center.orders.OrdersActivity;
import app.cy.fufu.activity.personal_center.orders.ServiceOrderInfo;
import app.cy.fufu.activity.personal_center.orders.actions.PrePayMoneyActivity;
import app.cy.fufu.activity.personal_center.orders.actions.ServicePayFixActivity;
import app.cy.fufu.fragment.personal_center.CommentActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The state and money rules the order jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {
    private OrdersFixture fx;
    private String orderId;

    @Before
    public void setUp() throws Exception {
        fx = new OrdersFixture();
        orderId = fx.placeOrder(5000);
        fx.call("selectBuyedService", "orderId=" + orderId, fx.seller);
        fx.setPayPassword(fx.buyer);
        fx.recharge(fx.buyer, 10000);
    }

    @After
    public void tearDown() {
        fx.stop();
    }

    private ServiceStartActivity.ServiceStartInfo startInfo() {
        ServiceStartActivity.ServiceStartInfo info = new ServiceStartActivity.ServiceStartInfo();
        info.orderId = orderId;
        return info;
    }

    /** An extra charge the seller sets after the work needs a reason; with one it is what the buyer owes on top. */
    @Test
    public void extraChargeNeedsReason() throws Exception {
        fx.call("startService", "orderId=" + orderId + "&actType=4", fx.seller);
        fx.call("balanceOrder", "orderId=" + orderId + "&money=5000&fixMoney=0", fx.seller);
        fx.logInApp(fx.seller);
        ServicePayFixActivity fix = OrdersFixture.open(ServicePayFixActivity.class,
                new Intent(fx.app, ServicePayFixActivity.class).putExtra("data", startInfo()));

        ((EditText) fix.findViewById(R.id.order_price)).setText("10");
        fix.findViewById(R.id.cancelStart).performClick();
        HostSteps.settle();
        assertEquals(fix.getString(R.string.select_reason_fix), ShadowToast.getTextOfLatestToast());
        assertEquals(0, detail().getIntValue("fixMoney"));

        ((ListView) fix.findViewById(R.id.reasonList)).performItemClick(null, 2, 2);
        fix.findViewById(R.id.cancelStart).performClick();
        HostSteps.settle();
        JSONObject o = detail();
        assertEquals(1000, o.getIntValue("fixMoney"));
        assertEquals(6000, o.getIntValue("due"));
    }

    /** What was prepaid is taken off the final payment, and a tip is paid on top of it to the seller. */
    @Test
    public void prepaymentIsDeductedAndTipIsAdded() throws Exception {
        fx.logInApp(fx.buyer);
        PrePayMoneyActivity prepay = fx.openPrePay(orderId, 5000);
        ((EditText) prepay.findViewById(R.id.to_pay_moeny)).setText("20");
        prepay.findViewById(R.id.go_payout).performClick();
        payWithBalance(OrdersFixture.next(prepay), 2000);
        assertEquals(8000, fx.balance(fx.buyer));

        fx.call("startService", "orderId=" + orderId + "&actType=4", fx.seller);
        fx.call("balanceOrder", "orderId=" + orderId + "&money=5000&fixMoney=0", fx.seller);
        PayServiceActivity pay = OrdersFixture.open(PayServiceActivity.class,
                new Intent(fx.app, PayServiceActivity.class).putExtra("data", startInfo()));
        ((EditText) pay.findViewById(R.id.pay_paid_money)).setText("5");
        pay.findViewById(R.id.payment_input_hasPay).performClick();
        payWithBalance(OrdersFixture.next(pay), 5000 + 500 - 2000);

        assertEquals(9, fx.order(orderId).getIntValue("status"));
        assertEquals(10000 - 2000 - 3500, fx.balance(fx.buyer));
        assertEquals(5000 + 500, fx.balance(fx.seller));
    }

    /** An order can be cancelled until the work starts, and a prepayment then goes back to the buyer. */
    @Test
    public void cancellingBeforeWorkReturnsPrepayment() throws Exception {
        JSONObject r = fx.call("remainderPrePay", "orderId=" + orderId + "&prePayMoney=3000&pwd="
                + app.dravonia.utils.Md5Util.md5(OrdersFixture.PAY_PASSWORD), fx.buyer);
        assertEquals(r.toJSONString(), 0, r.getIntValue("succflag"));
        assertEquals(7000, fx.balance(fx.buyer));
        fx.logInApp(fx.buyer);
        JSONObject row = fx.call("boughtServiceOrders", "status=1", fx.buyer).getJSONArray("orderList").getJSONObject(0);
        ServiceOrderInfo info = ServiceOrderInfo.fromBoughtJson(app.cy.fufu.data.personal_center.Login.getInstance(fx.app),
                new org.json.JSONObject(row.toJSONString()));

        OrderServiceDetailActivity screen = OrdersFixture.open(OrderServiceDetailActivity.class,
                new Intent(fx.app, OrderServiceDetailActivity.class).putExtra("key_param", info));
        screen.findViewById(2131558585).findViewById(2131559768).performClick();
        HostSteps.settle();
        Field f = OrderServiceDetailActivity.class.getDeclaredField("deleteDialog");
        f.setAccessible(true);
        ((View) f.get(screen)).findViewById(R.id.comm_btn_confirm).performClick();
        HostSteps.settle();

        assertEquals("cancelled", 6, fx.order(orderId).getIntValue("status"));
        assertEquals("prepayment back", 10000, fx.balance(fx.buyer));
    }

    /** A balanced order waits in the buyer's unpaid tab with the pay button; once paid it sits with the completed ones, to rate. */
    @Test
    public void balancedOrderIsPaidFromTheBoughtListAndThenRated() throws Exception {
        fx.call("startService", "orderId=" + orderId + "&actType=4", fx.seller);
        fx.call("balanceOrder", "orderId=" + orderId + "&money=5000&fixMoney=0", fx.seller);
        fx.logInApp(fx.buyer);
        OrderServiceDetailActivity unpaid = openBought(R.id.btn_tab3, R.id.duration_done);
        unpaid.findViewById(2131558585).findViewById(2131559736).performClick(); // pay
        HostSteps.settle();
        PayServiceActivity pay = OrdersFixture.open(PayServiceActivity.class, OrdersFixture.next(unpaid));
        pay.findViewById(R.id.payment_input_hasPay).performClick();
        payWithBalance(OrdersFixture.next(pay), 5000);

        OrderServiceDetailActivity done = openBought(R.id.btn_tab4, R.id.duration_cancel);
        done.findViewById(2131558585).findViewById(2131559767).performClick(); // rate
        assertEquals(CommentActivity.class.getName(), OrdersFixture.next(done).getComponent().getClassName());
    }

    /** Opens the first order of a tab of the buyer's bought services, whose row shows the order's money in the given view. */
    private OrderServiceDetailActivity openBought(int tab, int money) {
        OrdersActivity orders = OrdersFixture.open(OrdersActivity.class, new Intent(fx.app, OrdersActivity.class).putExtra("KEY_TYPE", 0));
        OrderViews.showTab(orders, tab);
        ListView list = OrderViews.list(orders);
        assertEquals(1, OrderViews.rows(list).getCount());
        View row = OrderViews.rows(list).getView(0, null, list);
        assertTrue(((TextView) row.findViewById(money)).getText().toString().endsWith(" 50.00"));
        row.performClick();
        Intent detail = OrdersFixture.next(orders);
        assertEquals(OrderServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        return OrdersFixture.open(OrderServiceDetailActivity.class, detail);
    }

    private JSONObject detail() throws Exception {
        return fx.call("orderDetail", "orderId=" + orderId + "&type=2", fx.seller);
    }

    private void payWithBalance(Intent toList, int expectedAmount) throws Exception {
        assertEquals(expectedAmount, toList.getIntExtra("key_pay_money_double", 0));
        PayListActivity list = OrdersFixture.open(PayListActivity.class, toList);
        ((ListView) list.findViewById(R.id.list)).performItemClick(null, 0, 0);
        OrderViews.typePassword(list, OrdersFixture.PAY_PASSWORD);
        assertEquals(list.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
    }
}
