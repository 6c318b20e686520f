package app.cy.fufu.orders;

import android.content.Intent;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.ServiceStartActivity;
import app.cy.fufu.activity.personal_center.orders.actions.BuyerStartService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J28: while the seller's timer runs, the buyer pauses the work from his screen and starts it again. */
@RunWith(RobolectricTestRunner.class)
public class BuyerStartJobTest {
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
    public void buyerPausesAndRestartsRunningWork() throws Exception {
        String orderId = fx.placeOrder(5000);
        fx.call("selectBuyedService", "orderId=" + orderId, fx.seller);
        fx.call("startService", "orderId=" + orderId + "&actType=4", fx.seller);
        fx.logInApp(fx.buyer);

        ServiceStartActivity.ServiceStartInfo info = new ServiceStartActivity.ServiceStartInfo();
        info.orderId = orderId;
        info.status = 4;
        info.price = 5000;
        info.priceType = 1;
        BuyerStartService screen = OrdersFixture.open(BuyerStartService.class,
                new Intent(fx.app, BuyerStartService.class).putExtra("data", info));

        screen.findViewById(R.id.stop_start).performClick();
        HostSteps.settle();
        assertEquals("paused by the buyer", 5, fx.order(orderId).getIntValue("status"));
        screen.findViewById(R.id.stop_start).performClick();
        HostSteps.settle();
        assertEquals("running again", 4, fx.order(orderId).getIntValue("status"));
    }
}
