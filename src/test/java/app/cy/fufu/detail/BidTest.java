package app.cy.fufu.detail;

import android.content.Intent;
import android.widget.EditText;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.detail.dobid.BidActivity;
import app.cy.fufu.activity.detail.dobid.BidActivity$Params;
import app.cy.fufu.data.personal_center.Login;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J22: words with a sensitive word are refused; clean words place the bid. */
@RunWith(RobolectricTestRunner.class)
public class BidTest {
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
    public void bidsAfterSensitiveWordIsRemoved() throws Exception {
        String owner = steps.register("13900000041");
        String id = steps.publish(owner, "Consume", "Carry boxes");
        steps.register("13900000042");
        steps.logInApp("13900000042");
        BidActivity$Params params = new BidActivity$Params();
        params.orderId = id;
        BidActivity bid = Robolectric.buildActivity(BidActivity.class,
                new Intent(steps.app, BidActivity.class).putExtra("param", params)).setup().get();

        ((EditText) bid.findViewById(R.id.editIntro)).setText("I gamble on weekends");
        bid.findViewById(R.id.btnSubmit).performClick();
        HostSteps.settle();
        assertFalse(bid.isFinishing());
        assertFalse(steps.post(owner, "bidListFromOneConsume", "consumeId", id).contains("\"bidId\":\"" + Login.getInstance(steps.app).getUserId() + "\""));

        ((EditText) bid.findViewById(R.id.editIntro)).setText("I have a van");
        bid.findViewById(R.id.btnSubmit).performClick();
        HostSteps.settle();
        assertEquals(steps.app.getString(R.string.doPublish_pay_success), ShadowToast.getTextOfLatestToast());
        assertTrue(bid.isFinishing());
        String bids = steps.post(owner, "bidListFromOneConsume", "consumeId", id);
        assertTrue(bids, bids.contains("\"bidId\":\"" + Login.getInstance(steps.app).getUserId() + "\""));
    }
}
