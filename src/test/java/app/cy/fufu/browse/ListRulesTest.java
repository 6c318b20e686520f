package app.cy.fufu.browse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.probe.ConnectionListActivity;
import app.cy.fufu.activity.probe.ServiceListActivity;
import app.cy.fufu.data.probe.ServiceList;
import app.cy.fufu.refresh.XListViewListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The rules the lists rest on: filters kept in prefs and sent with each query, paging, the local cache, the age range. */
@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {
    private BrowseFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new BrowseFixture();
    }

    @After
    public void tearDown() {
        fx.stop();
    }

    @Test
    public void serviceFiltersAreKeptInPrefsAndSentWithPricesInCents() throws Exception {
        BrowseFixture.Session man = fx.account("13900000051", "sex=1&age=30");
        BrowseFixture.Session woman = fx.account("13900000052", "sex=0&age=30");
        fx.publish(man, 1, "Cheap by him", 15000);
        fx.publish(man, 1, "Dear by him", 30000);
        fx.publish(woman, 1, "Cheap by her", 15000);
        Activity a = BrowseSteps.open(ServiceListActivity.class);
        assertEquals(3, BrowseSteps.rows(a, R.id.list_layout).getCount());

        Dialog filter = openFilter(a);
        // both sexes start selected (no filter): leaving only "male" selected filters by it
        filter.findViewById(R.id.fl_sex_female).performClick();
        ((EditText) filter.findViewById(R.id.et_price_start)).setText("100");
        ((EditText) filter.findViewById(R.id.et_price_end)).setText("200");
        filter.findViewById(R.id.tv_confirm).performClick();
        HostSteps.settle();
        assertEquals(1, BrowseSteps.rows(a, R.id.list_layout).getCount());
        assertEquals("Cheap by him", ((ServiceList) ServiceListActivity.serviceList.get(0)).getTitle());

        // kept: the dialog shows them again and a later query still sends them
        filter = openFilter(a);
        assertEquals("100", ((EditText) filter.findViewById(R.id.et_price_start)).getText().toString());
        filter.dismiss();
        ((XListViewListener) a).onRefresh();
        HostSteps.settle();
        assertEquals(1, BrowseSteps.rows(a, R.id.list_layout).getCount());
    }

    @Test
    public void loadMoreAppendsTenAtATimeAndARefreshKeepsEveryLoadedPage() throws Exception {
        BrowseFixture.Session seller = fx.account("13900000053", null);
        for (int i = 0; i < 23; i++) {
            fx.publish(seller, 1, "Service " + i, 1000 + i);
        }
        Activity a = BrowseSteps.open(ServiceListActivity.class);
        assertEquals(10, BrowseSteps.rows(a, R.id.list_layout).getCount());
        ((XListViewListener) a).onLoadMore();
        HostSteps.settle();
        assertEquals(20, BrowseSteps.rows(a, R.id.list_layout).getCount());
        ((XListViewListener) a).onLoadMore();
        HostSteps.settle();
        assertEquals(23, BrowseSteps.rows(a, R.id.list_layout).getCount());

        ((XListViewListener) a).onRefresh();
        HostSteps.settle();
        assertEquals(23, BrowseSteps.rows(a, R.id.list_layout).getCount());
    }

    @Test
    public void theLastListIsCachedAndShownOnTheNextStartBeforeAnyAnswer() throws Exception {
        BrowseFixture.Session seller = fx.account("13900000054", null);
        for (int i = 0; i < 12; i++) {
            fx.publish(seller, 1, "Cached " + i, 1000 + i);
        }
        BrowseSteps.open(ServiceListActivity.class);

        BrowseFixture.newProcess();
        Robolectric.buildActivity(ServiceListActivity.class, new Intent(fx.app, ServiceListActivity.class).putExtras(new Bundle())).create();
        assertEquals(10, ServiceListActivity.serviceList.size());
        assertEquals("Cached 11", ((ServiceList) ServiceListActivity.serviceList.get(0)).getTitle());
    }

    @Test
    public void peopleAgeRangeFromTheSettingsDrawerIsSentAsMinAndMaxAge() throws Exception {
        fx.account("13900000055", "age=25");
        fx.account("13900000056", "age=45");
        Activity a = BrowseSteps.open(ConnectionListActivity.class);
        assertEquals(2, BrowseSteps.rows(a, R.id.list_view_search_connections).getCount());

        a.findViewById(R.id.list_options_view).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.first_row).performClick();
        ListView drawer = (ListView) settings.findViewById(R.id.right_menu);
        // spinner_one_options: 0 any, 1 15-20, 2 20-30, ...
        drawer.getAdapter().getView(2, null, drawer).performClick();
        settings.findViewById(R.id.end_setting_btn).performClick();
        HostSteps.settle();
        assertEquals(1, BrowseSteps.rows(a, R.id.list_view_search_connections).getCount());
    }

    private static Dialog openFilter(Activity a) {
        a.findViewById(R.id.tab_price_layout).performClick();
        return ShadowDialog.getLatestDialog();
    }
}
