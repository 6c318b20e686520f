package app.cy.fufu.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.detail.buy.DoBuyActivity;
import app.cy.fufu.activity.map.MapAddressPickerActivity;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.data.personal_center.Login;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: picking the time, typing the address (an empty one is refused) and words places the order. */
@RunWith(RobolectricTestRunner.class)
public class DoBuyTest {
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
    public void buysServiceAfterAddressIsGiven() throws Exception {
        String id = steps.publish(steps.register("13900000011"), "Service", "Garden care");
        steps.register("13900000012");
        steps.logInApp("13900000012");
        DoBuyActivity.Param param = new DoBuyActivity.Param();
        param.serviceId = id;
        param.title = "Garden care";
        DoBuyActivity buy = Robolectric.buildActivity(DoBuyActivity.class,
                new Intent(steps.app, DoBuyActivity.class).putExtra("param", param)).setup().get();

        buy.findViewById(R.id.bt4).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        date.findViewById(R.id.btn_positive).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        time.findViewById(R.id.tv_ok).performClick();
        String when = ((TextView) buy.findViewById(R.id.bt4)).getText().toString();
        assertFalse(when.isEmpty());
        ((EditText) buy.findViewById(R.id.bt6)).setText("Please bring tools");

        buy.findViewById(R.id.bt8).performClick();
        HostSteps.settle();
        assertEquals(steps.app.getString(R.string.toast_input_address), ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());

        // the address field opens the map picker; its answer fills the field, which can still be typed over
        buy.findViewById(R.id.bt5).performClick();
        Intent pick = shadowOf(buy).getNextStartedActivity();
        assertEquals(MapAddressPickerActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = HostSteps.start(pick);
        HostSteps.settle();
        Field confirm = MapAddressPickerActivity.class.getDeclaredField("confirmButton");
        confirm.setAccessible(true);
        ((View) confirm.get(picker)).performClick();
        Intent picked = shadowOf(picker).getResultIntent();
        shadowOf(buy).receiveResult(pick, shadowOf(picker).getResultCode(), picked);
        assertEquals(((Postion) picked.getSerializableExtra("data")).getAddress(),
                ((TextView) buy.findViewById(R.id.bt5)).getText().toString());
        ((EditText) buy.findViewById(R.id.bt5)).setText("Oak Road 5");
        buy.findViewById(R.id.bt8).performClick();
        HostSteps.settle();
        assertEquals(steps.app.getString(R.string.order_submitted), ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isFinishing());

        JSONObject orders = DetailSteps.records(steps.post(Login.getInstance(steps.app).getSessionId(), "boughtServiceOrders"));
        String text = orders.toJSONString();
        assertTrue(text, text.contains("Garden care"));
        assertTrue(text, text.contains("\"address\":\"Oak Road 5\""));
        assertTrue(text, text.contains(String.valueOf(param.getTimeLong(when) / 1000)));
    }
}
