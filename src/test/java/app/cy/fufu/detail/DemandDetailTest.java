package app.cy.fufu.detail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.detail.DemandDetailActivity;
import app.cy.fufu.activity.detail.dobid.BidActivity;
import app.cy.fufu.activity.detail.dobid.BidActivity$Params;
import app.cy.fufu.data.zxs.DemandsInfo;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21: the owner sees the bidders and selects one; the address opens a map; a visitor is sent to bid and can share. */
@RunWith(RobolectricTestRunner.class)
public class DemandDetailTest {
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
    public void ownerSelectsBidderAndVisitorIsSentToBid() throws Exception {
        steps.register("13900000031");
        String bidder = steps.register("13900000032");
        steps.logInApp("13900000031");
        String owner = app.cy.fufu.data.personal_center.Login.getInstance(steps.app).getSessionId();
        String id = steps.publish(owner, "Consume", "Fix my bike");
        steps.post(bidder, "bidCancelBid", "consumeOrderId", id, "type", "1", "leaveWords", "I can do it");

        DemandDetailActivity detail = steps.openDemand(id);
        assertEquals("Fix my bike", ((TextView) detail.findViewById(R.id.titleView_demandDetail)).getText().toString());
        View bidders = detail.findViewById(R.id.enrollBox_demandDetail);
        assertTrue(((TextView) bidders.findViewById(R.id.bidder_comment)).getText().toString().contains("I can do it"));

        detail.findViewById(R.id.detail_line).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo", map.getData().getScheme());

        detail.findViewById(R.id.buttonOne_demandDetail).performClick();
        View select = bidders.findViewById(R.id.hidden_text);
        assertEquals(View.VISIBLE, select.getVisibility());
        select.performClick();
        HostSteps.settle();
        JSONObject bids = DetailSteps.records(steps.post(owner, "bidListFromOneConsume", "consumeId", id));
        assertEquals(1, bids.getJSONArray("bidList").getJSONObject(0).getIntValue("status"));
        detail.finish();

        steps.logInApp("13900000032");
        DemandDetailActivity visitor = steps.openDemand(steps.publish(owner, "Consume", "Paint a fence"));
        visitor.findViewById(R.id.buttonOne_demandDetail).performClick();
        Intent bid = shadowOf(visitor).getNextStartedActivity();
        assertEquals(BidActivity.class.getName(), bid.getComponent().getClassName());
        assertTrue(bid.getSerializableExtra("param") instanceof BidActivity$Params);

        visitor.findViewById(R.id.shareIcon_demandDetail).performClick();
        HostSteps.settle();
        Field panel = DemandDetailActivity.class.getDeclaredField("sharePanel");
        panel.setAccessible(true);
        assertTrue("share panel shown", panel.get(visitor) != null && ((View) panel.get(visitor)).getVisibility() == View.VISIBLE);
    }
}
