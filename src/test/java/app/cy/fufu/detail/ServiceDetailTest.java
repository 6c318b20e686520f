package app.cy.fufu.detail;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.detail.ServiceDetailActivity;
import app.cy.fufu.activity.detail.buy.DoBuyActivity;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.zxs.ServiceInfo;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: a buyer opens a service, adds it to the cart (a second add is refused) and goes on to buy it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceDetailTest {
    private DetailSteps steps;

    @Before
    public void setUp() {
        steps = new DetailSteps();
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    static ServiceDetailActivity open(DetailSteps steps, String id) {
        ServiceInfo info = new ServiceInfo();
        info.id = id;
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class,
                new Intent(steps.app, ServiceDetailActivity.class).putExtra("data", info)).setup().get();
        HostSteps.settle();
        return detail;
    }

    @Test
    public void showsServiceAddsItToCartOnceAndOpensBuy() throws Exception {
        String id = steps.publish(steps.register("13900000001"), "Service", "Piano lessons");
        steps.register("13900000002");
        steps.logInApp("13900000002");

        ServiceDetailActivity detail = open(steps, id);
        assertEquals("Piano lessons", ((TextView) detail.findViewById(R.id.company_name)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layoutBuyActions).getVisibility());

        detail.findViewById(R.id.imageCart).performClick();
        HostSteps.settle();
        assertEquals(steps.app.getString(R.string.add_cart_success), ShadowToast.getTextOfLatestToast());
        String cart = steps.post(Login.getInstance(steps.app).getSessionId(), "shoppingCartGet");
        assertTrue(cart, cart.contains("Piano lessons"));

        detail.findViewById(R.id.imageCart).performClick();
        HostSteps.settle();
        assertEquals(steps.app.getString(R.string.alreadyShopCart), ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.buttonDetailDoBuy).performClick();
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(DoBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(id, ((DoBuyActivity.Param) buy.getSerializableExtra("param")).serviceId);
    }

    @Test
    public void cartBadgeShowsWhatTheCartHolds() throws Exception {
        String seller = steps.register("13900000003");
        String inCart = steps.publish(seller, "Service", "Guitar lessons");
        String id = steps.publish(seller, "Service", "Violin lessons");
        steps.register("13900000004");
        steps.logInApp("13900000004");
        steps.post(Login.getInstance(steps.app).getSessionId(), "shoppingCartAdd", "serviceid", inCart);

        ServiceDetailActivity detail = open(steps, id);
        Field f = ServiceDetailActivity.class.getDeclaredField("cartBadge");
        f.setAccessible(true);
        TextView badge = (TextView) f.get(detail);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void scoreFilterTurnsItsOwnSortDirection() throws Exception {
        String seller = steps.register("13900000005");
        String id = DetailSteps.records(steps.post(seller, "publishService", "title", "Lesson", "service_type", "3",
                "price_type", "1", "buyout", "5000")).getString("serviceId");
        rate(seller, id, steps.register("13900000006"), "5");
        rate(seller, id, steps.register("13900000007"), "1");
        steps.logInApp("13900000007");

        ServiceDetailActivity detail = open(steps, id);
        ViewGroup comments = (ViewGroup) detail.findViewById(R.id.listServiceDetailComment);
        detail.findViewById(R.id.textServiceFilterDate).performClick();
        HostSteps.settle();
        assertEquals("5.0", ((TextView) comments.getChildAt(0).findViewById(R.id.commentRate)).getText().toString());
        detail.findViewById(R.id.textServiceFilterDate).performClick();
        HostSteps.settle();
        assertEquals("1.0", ((TextView) comments.getChildAt(0).findViewById(R.id.commentRate)).getText().toString());
    }

    /** The buyer buys the service, the seller serves and bills it, the buyer pays and rates it. */
    private void rate(String seller, String serviceId, String buyer, String score) throws Exception {
        String order = DetailSteps.records(steps.post(buyer, "buyServiceNew", "serviceId", serviceId)).getString("orderId");
        steps.post(seller, "selectBuyedService", "orderId", order);
        steps.post(seller, "startService", "orderId", order, "actType", "4");
        steps.post(seller, "balanceOrder", "orderId", order);
        String trade = DetailSteps.records(steps.post(buyer, "pay", "type", "1", "orderId", order, "tip", "0")).getString("outTradeNo");
        assertTrue(steps.server.payTrade(trade));
        DetailSteps.records(steps.post(buyer, "serviceComment", "orderId", order, "credit", score, "attitude", score,
                "speed", score, "content", "Fine"));
    }
}
