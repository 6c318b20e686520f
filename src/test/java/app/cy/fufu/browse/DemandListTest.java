package app.cy.fufu.browse;

import android.app.Activity;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.detail.DemandDetailActivity;
import app.cy.fufu.activity.probe.DemandListActivity;
import app.cy.fufu.data.probe.Demand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J14: the demand list loads from orderSearchConsume, searches by keyword and opens a demand. */
@RunWith(RobolectricTestRunner.class)
public class DemandListTest {
    private BrowseFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new BrowseFixture();
        BrowseFixture.Session buyer = fx.account("13900000011", "sex=0&age=28");
        fx.publish(buyer, 2, "Paint a fence", 20000);
        fx.publish(buyer, 2, "Move a sofa", 15000);
        fx.publish(buyer, 2, "Walk the dog", 5000);
    }

    @After
    public void tearDown() {
        fx.stop();
    }

    @Test
    public void listsSearchesAndOpensADemand() {
        Activity a = BrowseSteps.open(DemandListActivity.class);
        assertEquals(3, BrowseSteps.rows(a, R.id.view_list).getCount());

        BrowseSteps.search(a, R.id.icon_more_alt, "");
        assertEquals(a.getString(R.string.tip_empty_nick), ShadowToast.getTextOfLatestToast());

        BrowseSteps.search(a, R.id.icon_more_alt, "sofa");
        assertEquals(1, BrowseSteps.rows(a, R.id.view_list).getCount());
        assertEquals("Move a sofa", ((Demand) DemandListActivity.demands.get(0)).getTitle());

        BrowseSteps.tapRow(a, R.id.view_list, 0);
        assertEquals(DemandDetailActivity.class.getName(), BrowseSteps.nextStartedName(a));
    }
}
