package app.cy.fufu.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The refresh and load-more rules the list screens rely on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XListViewTest {

    private XListView listView;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        listView = new XListView(app);
        listView.setAdapter(new ArrayAdapter<String>(app, android.R.layout.simple_list_item_1,
                new String[] { "a", "b" }));
        listView.setXListViewListener(new XListViewListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
    }

    /** The load-more footer, the last row after the header and the items. */
    private View footer() {
        ListAdapter adapter = listView.getAdapter();
        return adapter.getView(adapter.getCount() - 1, null, listView);
    }

    @Test
    public void startRefreshAsksTheListenerAndIsNoPull() {
        XListView.pullRefreshing = true;
        listView.startRefresh();
        assertEquals(1, refreshes);
        assertFalse(XListView.pullRefreshing);
    }

    @Test
    public void footerLoadsOnlyWhenPullLoadIsEnabled() {
        listView.setPullLoadEnable(false);
        footer().performClick();
        assertEquals(0, loads);

        listView.setPullLoadEnable(true);
        footer().performClick();
        assertEquals(1, loads);
        // a page load runs until stopLoadMore
        footer().performClick();
        assertEquals(1, loads);
        listView.stopLoadMore();
        footer().performClick();
        assertEquals(2, loads);
    }

    @Test
    public void noPageLoadDuringARefreshUntilStopRefresh() {
        listView.setPullLoadEnable(true);
        listView.startRefresh();
        footer().performClick();
        assertEquals(0, loads);

        listView.stopRefresh();
        footer().performClick();
        assertEquals(1, loads);
    }
}
