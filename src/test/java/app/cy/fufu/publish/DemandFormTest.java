package app.cy.fufu.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.detail.SimpleListView;
import app.cy.fufu.activity.publish.DemandsPublishActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The demand form's own parts: the service address (geocoded when added) and the reserved day and time. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = KnownPlacesGeocoder.class)
public class DemandFormTest {

    private PublishSteps steps;

    @Before
    public void setUp() throws Exception {
        steps = new PublishSteps();
        steps.logInAs("13800138300");
        KnownPlacesGeocoder.places.clear();
        KnownPlacesGeocoder.add("88 Harbour Road", 22.54, 114.05);
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    @Test
    public void serviceAddressIsGeocodedAndSent() throws Exception {
        Activity form = formWithServiceAddress("88 Harbour Road");
        SimpleListView addresses = (SimpleListView) form.findViewById(R.id.addr_list);
        assertEquals(1, addresses.getAdapter().getCount());

        JSONObject sent = publish(form, "Move a sofa", "100", "Third floor, no lift");
        assertEquals("88 Harbour Road", sent.getString("address1"));
        assertEquals("Shenzhen", sent.getString("city1"));
        assertEquals(22.54, sent.getDoubleValue("lat1"), 1e-6);
        assertEquals(114.05, sent.getDoubleValue("lng1"), 1e-6);
    }

    @Test
    public void editedCurrentAddressIsSent() throws Exception {
        Activity form = HostSteps.start(new Intent(steps.app, DemandsPublishActivity.class));
        form.findViewById(R.id.current_location).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_publish_address)).setText("88 Harbour Road");
        dialog.findViewById(R.id.tv_address_confirm).performClick();
        HostSteps.settle();

        JSONObject sent = publish(form, "Paint a wall", "90", "Living room");
        assertEquals("88 Harbour Road", sent.getString("address"));
        assertEquals(22.54, sent.getDoubleValue("lat"), 1e-6);
        assertEquals(114.05, sent.getDoubleValue("lng"), 1e-6);
    }

    @Test
    public void reservedDayAndTimeAreSentAsBespeak() throws Exception {
        Activity form = HostSteps.start(new Intent(steps.app, DemandsPublishActivity.class));
        form.findViewById(R.id.rb_type_reserve).performClick();
        form.findViewById(R.id.et_date).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        form.findViewById(R.id.et_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        String day = PublishSteps.text(form, R.id.et_date);
        assertEquals("09:00", PublishSteps.text(form, R.id.et_time));

        steps.pickType(form);
        PublishSteps.fill(form, "Haircut at home", "40", "1", "Short hair");
        steps.addPhoto(form);
        PublishSteps.submit(form);
        String orderId = JSON.parseObject(steps.api("myPublishedConsumes")).getJSONObject("records")
                .getJSONArray("publishedConsumeList").getJSONObject(0).getString("orderId");
        JSONObject sent = JSON.parseObject(steps.api("getOneConsumeDetailForEdit", "orderId", orderId)).getJSONObject("records");
        assertEquals(2, sent.getIntValue("instanceOrnot"));
        long expected = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day + " 09:00").getTime() / 1000;
        assertEquals(expected, sent.getLongValue("bespeak1"));
    }

    @Test
    public void editingTheServiceAddressOfASavedDemandKeepsTheCurrentAddress() throws Exception {
        KnownPlacesGeocoder.add("12 Ocean Drive", 22.50, 113.90);
        Activity form = formWithServiceAddress("88 Harbour Road");
        publish(form, "Fix a door", "80", "Front door sticks");

        DemandsPublishActivity.PublishParam param = new DemandsPublishActivity.PublishParam();
        param.orderId = JSON.parseObject(steps.api("myPublishedConsumes")).getJSONObject("records")
                .getJSONArray("publishedConsumeList").getJSONObject(0).getString("orderId");
        Activity edit = HostSteps.start(new Intent(steps.app, DemandsPublishActivity.class).putExtra("data", param));
        HostSteps.settle();
        ((ViewGroup) edit.findViewById(R.id.addr_list)).getChildAt(0).findViewById(R.id.address).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_publish_address)).setText("12 Ocean Drive");
        dialog.findViewById(R.id.tv_address_confirm).performClick();
        HostSteps.settle();
        PublishSteps.submit(edit);

        JSONObject sent = JSON.parseObject(steps.api("getOneConsumeDetailForEdit", "orderId", param.orderId)).getJSONObject("records");
        assertEquals("1 Gaoxin Road", sent.getString("address"));
        assertEquals("12 Ocean Drive", sent.getString("address1"));
    }

    /** Publishes the filled form and answers the demand as the stand-in stored it. */
    /** A new demand form with a service address in Shenzhen entered through its address dialog. */
    private Activity formWithServiceAddress(String address) {
        Activity form = HostSteps.start(new Intent(steps.app, DemandsPublishActivity.class));
        form.findViewById(R.id.tv_demand_tip).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_publish_city)).setText("Shenzhen");
        ((EditText) dialog.findViewById(R.id.et_publish_address)).setText(address);
        dialog.findViewById(R.id.tv_address_confirm).performClick();
        HostSteps.settle();
        return form;
    }

    private JSONObject publish(Activity form, String title, String price, String desc) throws Exception {
        steps.pickType(form);
        PublishSteps.fill(form, title, price, "1", desc);
        steps.addPhoto(form);
        PublishSteps.submit(form);
        String orderId = JSON.parseObject(steps.api("myPublishedConsumes")).getJSONObject("records")
                .getJSONArray("publishedConsumeList").getJSONObject(0).getString("orderId");
        return JSON.parseObject(steps.api("getOneConsumeDetailForEdit", "orderId", orderId)).getJSONObject("records");
    }
}
