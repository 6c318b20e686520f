package app.cy.fufu.browse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.detail.ServiceDetailActivity;
import app.cy.fufu.activity.probe.ServiceListActivity;
import app.cy.fufu.data.probe.ServiceList;
import app.cy.fufu.refresh.XListViewListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J13: the service list loads from orderSearchService page by page, searches by keyword and opens a service. */
@RunWith(RobolectricTestRunner.class)
public class ServiceListTest {
    private BrowseFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new BrowseFixture();
        BrowseFixture.Session seller = fx.account("13900000001", "sex=1&age=30");
        for (int i = 0; i < 12; i++) {
            fx.publish(seller, 1, i == 5 ? "Piano lessons" : "Lesson " + i, 10000 + i * 100);
        }
    }

    @After
    public void tearDown() {
        fx.stop();
    }

    @Test
    public void listsPagesSearchesAndOpensAService() {
        Activity a = BrowseSteps.open(ServiceListActivity.class);
        assertEquals("first page", 10, BrowseSteps.rows(a, R.id.list_layout).getCount());

        ((XListViewListener) a).onLoadMore(); // what the list does when scrolled to its end
        HostSteps.settle();
        assertEquals("second page appended", 12, BrowseSteps.rows(a, R.id.list_layout).getCount());

        // an empty keyword is refused with a hint and sends nothing
        BrowseSteps.search(a, R.id.top_search, "");
        assertEquals(a.getString(R.string.tip_empty_nick), ShadowToast.getTextOfLatestToast());
        assertEquals(12, BrowseSteps.rows(a, R.id.list_layout).getCount());

        BrowseSteps.search(a, R.id.top_search, "Piano");
        assertEquals(1, BrowseSteps.rows(a, R.id.list_layout).getCount());
        assertEquals("Piano lessons", ((ServiceList) ServiceListActivity.serviceList.get(0)).getTitle());

        BrowseSteps.tapRow(a, R.id.list_layout, 0);
        assertEquals(ServiceDetailActivity.class.getName(), BrowseSteps.nextStartedName(a));
    }

    @Test
    public void aRangePickedFromARowShowsInThatRow() {
        Activity a = BrowseSteps.open(ServiceListActivity.class);
        a.findViewById(R.id.tab_price_layout).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        View row = filter.findViewById(R.id.rl_mx_price);
        row.performClick();
        ListView drawer = (ListView) filter.findViewById(R.id.left_drawer);
        View entry = drawer.getAdapter().getView(2, null, drawer);
        String picked = ((TextView) entry.findViewById(R.id.textViewGridItem)).getText().toString();
        entry.performClick();
        assertEquals(picked, ((TextView) row.findViewById(R.id.tv_mx_price)).getText().toString());
    }
}
