package app.cy.fufu.publish;

import android.app.Activity;
import android.content.Intent;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.publish.ServicePublishActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The checks the publish form makes before it sends, and what it sends. */
@RunWith(RobolectricTestRunner.class)
public class PublishRulesTest {

    private PublishSteps steps;
    private Activity form;

    @Before
    public void setUp() throws Exception {
        steps = new PublishSteps();
        steps.logInAs("13800138200");
        form = HostSteps.start(new Intent(steps.app, ServicePublishActivity.class));
        steps.pickType(form);
        steps.addPhoto(form);
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    @Test
    public void emptyTitleIsRefused() throws Exception {
        PublishSteps.fill(form, "", "50", "2", "Some description");
        PublishSteps.submit(form);
        assertEquals(steps.app.getString(R.string.input_publish_title), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(0, published().size());
    }

    @Test
    public void priceBelowOneFenIsRefused() throws Exception {
        PublishSteps.fill(form, "Cheap help", "0.001", "2", "Some description");
        PublishSteps.submit(form);
        assertEquals(steps.app.getString(R.string.input_real_price), ShadowToast.getTextOfLatestToast());
        assertEquals(0, published().size());
    }

    @Test
    public void periodMustBeAboveZeroAndAtMostThirtyDays() throws Exception {
        PublishSteps.fill(form, "Long job", "50", "0", "Some description");
        PublishSteps.submit(form);
        assertEquals(steps.app.getString(R.string.limit_service_peroid_error), ShadowToast.getTextOfLatestToast());
        PublishSteps.fill(form, null, null, "720.1", null);
        PublishSteps.submit(form);
        assertEquals(steps.app.getString(R.string.limit_service_peroid_error_30day), ShadowToast.getTextOfLatestToast());
        assertEquals(0, published().size());
    }

    /** Price in fen, the negotiable flag, a reserved time and the period to one decimal reach the server. */
    @Test
    public void publishSendsPriceInFenTypeAndPeriod() throws Exception {
        form.findViewById(R.id.rb_type_reserve).performClick();
        form.findViewById(R.id.rb_price_negotiable).performClick();
        PublishSteps.fill(form, "Tutoring", "12.5", "1.25", "Maths");
        PublishSteps.submit(form);
        String orderId = published().getJSONObject(0).getString("orderId");
        JSONObject sent = JSON.parseObject(steps.api("getOneServiceDetailForEdit", "orderId", orderId)).getJSONObject("records");
        assertEquals(1250, sent.getIntValue("price"));
        assertEquals(1250, sent.getIntValue("buyout"));
        assertEquals(1, sent.getIntValue("aprice"));
        assertEquals(2, sent.getIntValue("instanceOrnot"));
        assertEquals(String.format("%.1f", 1.25), sent.getString("cycle"));
    }

    private com.alibaba.fastjson.JSONArray published() throws Exception {
        return JSON.parseObject(steps.api("myPublishedServices")).getJSONObject("records").getJSONArray("publishedServiceList");
    }
}
