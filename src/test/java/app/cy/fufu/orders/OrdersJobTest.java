package app.cy.fufu.orders;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.orders.OrderServiceDetailActivity;
import app.cy.fufu.activity.personal_center.orders.OrdersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J25: the seller finds a new order in "sold services", opens it and accepts it (or declines it from its row); the buyer sees it completed. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobTest {
    private OrdersFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new OrdersFixture();
    }

    @After
    public void tearDown() {
        fx.stop();
    }

    /** The seller logs in and opens the sold list on its new-orders tab. */
    private OrdersActivity openSoldList() {
        fx.logInApp(fx.seller);
        return OrdersFixture.open(OrdersActivity.class, new Intent(fx.app, OrdersActivity.class).putExtra("KEY_TYPE", 1));
    }

    @Test
    public void sellerAcceptsNewOrderFromSoldList() throws Exception {
        String orderId = fx.placeOrder(5000);
        OrdersActivity orders = openSoldList();
        ListView list = OrderViews.list(orders);
        ListAdapter adapter = OrderViews.rows(list);
        assertEquals("new orders tab lists the order", 1, adapter.getCount());
        assertTrue("the order's row is on screen", list.getLastVisiblePosition() >= list.getHeaderViewsCount());
        View row = adapter.getView(0, null, list);
        row.performClick();

        Intent detail = OrdersFixture.next(orders);
        assertNotNull("a tap opens the order", detail);
        assertEquals(OrderServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        OrderServiceDetailActivity screen = OrdersFixture.open(OrderServiceDetailActivity.class, detail);
        // the screen holds one accept button: the one its status panel wires
        View accept = screen.findViewById(2131559779);
        assertNotNull(accept);
        accept.performClick();
        HostSteps.settle();

        assertEquals(3, fx.order(orderId).getIntValue("status"));
    }

    @Test
    public void sellerAcceptsNewOrderWithTheRowButton() throws Exception {
        String orderId = fx.placeOrder(5000);
        OrdersActivity orders = openSoldList();
        View row = OrderViews.firstRow(orders);
        row.findViewById(R.id.service_order_btn_1).performClick();
        HostSteps.settle();

        assertEquals(3, fx.order(orderId).getIntValue("status"));
    }

    @Test
    public void sellerDeclinesNewOrderWithTheRowButton() throws Exception {
        String orderId = fx.placeOrder(5000);
        OrdersActivity orders = openSoldList();
        View row = OrderViews.firstRow(orders);
        row.findViewById(R.id.service_order_btn_to_chat).performClick();
        HostSteps.settle();
        assertEquals("chat with the buyer", fx.buyer.userId, OrdersFixture.next(orders).getStringExtra("userId"));
        assertEquals(fx.app.getString(R.string.order_manager_accept), ((TextView) row.findViewById(R.id.service_order_btn_1)).getText().toString());
        TextView decline = (TextView) row.findViewById(R.id.service_order_btn_2);
        assertEquals(fx.app.getString(R.string.order_manager_decline), decline.getText().toString());
        decline.performClick();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(orders.getWindowManager())).getViews();
        windows.get(windows.size() - 1).findViewById(R.id.comm_btn_confirm).performClick();
        HostSteps.settle();

        assertEquals(6, fx.order(orderId).getIntValue("status"));
        assertEquals(fx.app.getString(R.string.cancel_succeed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyerSeesCompletedOrderWithoutRefundLabel() throws Exception {
        String orderId = fx.placeOrder(5000);
        fx.call("selectBuyedService", "orderId=" + orderId, fx.seller);
        fx.call("startService", "orderId=" + orderId + "&actType=4", fx.seller);
        fx.call("balanceOrder", "orderId=" + orderId + "&money=5000&fixMoney=0", fx.seller);
        fx.server.payTrade(fx.call("pay", "type=1&tip=0&orderId=" + orderId, fx.buyer).getString("outTradeNo"));
        fx.logInApp(fx.buyer);

        OrdersActivity orders = OrdersFixture.open(OrdersActivity.class, new Intent(fx.app, OrdersActivity.class).putExtra("KEY_TYPE", 0));
        OrderViews.showTab(orders, R.id.btn_tab4);
        View row = OrderViews.firstRow(orders);
        assertEquals(fx.app.getString(R.string.ordertype24), ((TextView) row.findViewById(R.id.tip)).getText().toString());
        row.findViewById(R.id.item_demand_order_btn_to_chat).performClick();
        HostSteps.settle();
        assertEquals("chat with the seller", fx.seller.userId, OrdersFixture.next(orders).getStringExtra("userId"));
    }
}
