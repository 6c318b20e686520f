package app.cy.fufu.orders;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.OrderManagerViewPagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J26: in the order manager the seller sees the order just placed with him and declines it. */
@RunWith(RobolectricTestRunner.class)
public class OrderManagerJobTest {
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
    public void sellerDeclinesNewOrder() throws Exception {
        String orderId = fx.placeOrder(5000);
        fx.logInApp(fx.seller);

        OrderManagerViewPagerActivity screen = OrdersFixture.open(OrderManagerViewPagerActivity.class,
                new Intent(fx.app, OrderManagerViewPagerActivity.class).putExtra("tab", 0));
        ListView list = OrderViews.list(screen);
        ListAdapter rows = OrderViews.rows(list);
        assertEquals("the new order is listed", 1, rows.getCount());
        View row = rows.getView(0, null, list);
        row.findViewById(R.id.button_start_cancel).performClick();
        HostSteps.settle();

        assertEquals("declined", 6, fx.order(orderId).getIntValue("status"));
    }
}
