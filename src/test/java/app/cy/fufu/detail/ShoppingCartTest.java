package app.cy.fufu.detail;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.personal_center.ShoppingCartActivity;
import app.cy.fufu.data.personal_center.Login;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J20: the cart lists what was added; a row can be removed; checking out with nothing selected orders nothing, select-all + checkout orders the rest. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {
    private DetailSteps steps;

    @Before
    public void setUp() {
        steps = new DetailSteps();
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    @Test
    public void checksOutSelectedServices() throws Exception {
        String seller = steps.register("13900000021");
        String a = steps.publish(seller, "Service", "Window cleaning");
        String b = steps.publish(seller, "Service", "Dog walking");
        steps.register("13900000022");
        steps.logInApp("13900000022");
        String session = Login.getInstance(steps.app).getSessionId();
        steps.post(session, "shoppingCartAdd", "serviceid", a);
        steps.post(session, "shoppingCartAdd", "serviceid", b);

        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent(steps.app, ShoppingCartActivity.class)).setup().get();
        HostSteps.settle();
        ListView list = (ListView) cart.findViewById(R.id.shopping_cart_activity_list);
        assertEquals(2, list.getAdapter().getCount());

        // the row's right panel removes that service from the cart
        ViewGroup first = (ViewGroup) list.getAdapter().getView(0, null, list);
        first.getChildAt(1).performClick();
        HostSteps.settle();
        assertFalse(steps.post(session, "shoppingCartGet").contains("Window cleaning"));
        assertEquals(1, list.getAdapter().getCount());

        cart.findViewById(R.id.shopping_cart_checkout).performClick();
        HostSteps.settle();
        assertFalse(steps.post(session, "boughtServiceOrders").contains("Dog walking"));

        cart.findViewById(R.id.shopping_cart_select_all).performClick();
        cart.findViewById(R.id.shopping_cart_checkout).performClick();
        HostSteps.settle();
        String orders = steps.post(session, "boughtServiceOrders");
        assertTrue(orders, orders.contains("Dog walking") && !orders.contains("Window cleaning"));
        String left = steps.post(session, "shoppingCartGet");
        assertFalse(left, left.contains("Dog walking"));
    }

    @Test
    public void eachCheckOutOrdersOnlyItsOwnSelection() throws Exception {
        String seller = steps.register("13900000027");
        String[] titles = {"Window cleaning", "Dog walking", "Car washing"};
        String[] ids = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            ids[i] = steps.publish(seller, "Service", titles[i]);
        }
        steps.register("13900000028");
        steps.logInApp("13900000028");
        String session = Login.getInstance(steps.app).getSessionId();
        for (String id : ids) {
            steps.post(session, "shoppingCartAdd", "serviceid", id);
        }

        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent(steps.app, ShoppingCartActivity.class)).setup().get();
        HostSteps.settle();
        ListView list = (ListView) cart.findViewById(R.id.shopping_cart_activity_list);
        assertEquals(3, list.getAdapter().getCount());
        // three check-outs in a row, each of the row then at the top (the last one ticked, then select-all)
        for (int i = 0; i < 3; i++) {
            list.getAdapter().getView(0, null, list).findViewById(R.id.check).performClick();
            if (i == 2) {
                cart.findViewById(R.id.shopping_cart_select_all).performClick();
            }
            cart.findViewById(R.id.shopping_cart_checkout).performClick();
            HostSteps.settle();
        }
        String orders = steps.post(session, "boughtServiceOrders");
        int once = orders.split("Window cleaning", -1).length - 1;
        for (String title : titles) {
            assertEquals(orders, once, orders.split(title, -1).length - 1);
        }
        Field loading = BaseActivity.class.getDeclaredField("loadingDialog");
        loading.setAccessible(true);
        Dialog shown = (Dialog) loading.get(cart);
        assertFalse("no loading left over the cart", shown != null && shown.isShowing());
    }

    @Test
    public void rowShowsTheServicesCategory() throws Exception {
        // the first run's guide loads the category names
        HostSteps.firstRunToHome();
        String seller = steps.register("13900000025");
        String a = DetailSteps.records(steps.post(seller, "publishService", "title", "Lesson", "service_type", "3")).getString("orderId");
        steps.register("13900000026");
        steps.logInApp("13900000026");
        steps.post(Login.getInstance(steps.app).getSessionId(), "shoppingCartAdd", "serviceid", a);

        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent(steps.app, ShoppingCartActivity.class)).setup().get();
        HostSteps.settle();
        ListView list = (ListView) cart.findViewById(R.id.shopping_cart_activity_list);
        assertEquals("order info order instance type Tutoring",
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.info_txt)).getText().toString());
    }

    @Test
    public void deletedSelectionIsNotCheckedOut() throws Exception {
        String seller = steps.register("13900000023");
        String a = steps.publish(seller, "Service", "Window cleaning");
        steps.register("13900000024");
        steps.logInApp("13900000024");
        String session = Login.getInstance(steps.app).getSessionId();
        steps.post(session, "shoppingCartAdd", "serviceid", a);

        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent(steps.app, ShoppingCartActivity.class)).setup().get();
        HostSteps.settle();
        ListView list = (ListView) cart.findViewById(R.id.shopping_cart_activity_list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.check).performClick();
        cart.findViewById(R.id.shopping_cart_delete).performClick();
        HostSteps.settle();
        assertEquals(0, list.getAdapter().getCount());
        cart.findViewById(R.id.shopping_cart_checkout).performClick();
        HostSteps.settle();
        assertFalse(steps.post(session, "boughtServiceOrders").contains("Window cleaning"));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertFalse("no loading left over the cart", shown != null && shown.isShowing());
    }
}
