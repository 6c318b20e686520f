package app.cy.fufu.orders;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.ServiceStartActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J27: the seller starts the work, pauses it, then completes it with an extra charge and its reason. */
@RunWith(RobolectricTestRunner.class)
public class ServiceStartJobTest {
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
    public void sellerStartsPausesAndCompletesWithFix() throws Exception {
        String orderId = fx.placeOrder(5000);
        fx.call("selectBuyedService", "orderId=" + orderId, fx.seller);
        fx.logInApp(fx.seller);

        ServiceStartActivity.ServiceStartInfo info = new ServiceStartActivity.ServiceStartInfo();
        info.orderId = orderId;
        info.status = 3;
        info.price = 5000;
        info.priceType = 1;
        ServiceStartActivity screen = OrdersFixture.open(ServiceStartActivity.class,
                new Intent(fx.app, ServiceStartActivity.class).putExtra("SERVICE_OPERATION", 1).putExtra("data", info));

        screen.findViewById(R.id.img_order_state).performClick();
        HostSteps.settle();
        assertEquals("started", 4, fx.order(orderId).getIntValue("status"));
        screen.findViewById(R.id.img_order_state).performClick();
        HostSteps.settle();
        assertEquals("paused", 5, fx.order(orderId).getIntValue("status"));

        // slide to finish, enter the extra charge, pick its reason, confirm
        screen.onUnlock(screen.findViewById(R.id.slider_pagertitle));
        ((EditText) screen.findViewById(R.id.et_cost_input)).setText("12.50");
        ListView reasons = (ListView) screen.findViewById(R.id.lv_fix_lists);
        reasons.performItemClick(null, 1, 1);
        screen.findViewById(R.id.layout_fix_price).performClick();
        HostSteps.settle();

        JSONObject o = fx.call("orderDetail", "orderId=" + orderId + "&type=2", fx.seller);
        assertEquals(1250, o.getIntValue("fixMoney"));
        assertEquals(5000 + 1250, o.getIntValue("total"));
        assertTrue("work ended", o.getLongValue("endTime") > 0);
        assertTrue("screen closed", screen.isFinishing());
    }
}
