package app.cy.fufu.browse;

import android.app.Activity;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.LogInActivity;
import app.cy.fufu.activity.probe.ConnectionListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J15: people from findFriends; following and unfollowing one (focusCancelFocus) needs a log-in. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionListTest {
    private BrowseFixture fx;
    private BrowseFixture.Session me;

    @Before
    public void setUp() throws Exception {
        fx = new BrowseFixture();
        fx.account("13900000021", "sex=1&age=25");
        fx.account("13900000022", "sex=0&age=35");
        me = fx.account("13900000023", "sex=1&age=30");
    }

    @After
    public void tearDown() {
        fx.stop();
    }

    @Test
    public void followsAndUnfollowsAPersonOnceLoggedIn() throws Exception {
        Activity a = BrowseSteps.open(ConnectionListActivity.class);
        assertEquals("everybody, when nobody is logged in", 3, BrowseSteps.rows(a, R.id.list_view_search_connections).getCount());
        BrowseSteps.row(a, R.id.list_view_search_connections, 0).findViewById(R.id.iv_item_button).performClick();
        assertEquals("following asks for a log-in first", LogInActivity.class.getName(), BrowseSteps.nextStartedName(a));
        assertEquals(0, following());

        fx.logInApp("13900000023");
        a = BrowseSteps.open(ConnectionListActivity.class);
        assertEquals("the others", 2, BrowseSteps.rows(a, R.id.list_view_search_connections).getCount());
        BrowseSteps.row(a, R.id.list_view_search_connections, 0).findViewById(R.id.iv_item_button).performClick();
        app.cy.fufu.HostSteps.settle();
        assertEquals(1, following());

        // the row now offers to unfollow
        BrowseSteps.row(a, R.id.list_view_search_connections, 0).findViewById(R.id.iv_item_button).performClick();
        app.cy.fufu.HostSteps.settle();
        assertEquals(0, following());
    }

    @Test
    public void aPickedSexOptionShowsTheChosenLook() {
        Activity a = BrowseSteps.open(ConnectionListActivity.class);
        a.findViewById(R.id.list_options_view).performClick();
        View male = ShadowDialog.getLatestDialog().findViewById(R.id.option_one);
        // both sexes start picked; the first tap drops "male", the second picks it again
        male.performClick();
        assertEquals(false, male.getTag());
        assertEquals(R.drawable.option_bg, shadowOf(male.getBackground()).getCreatedFromResId());
        male.performClick();
        assertEquals(true, male.getTag());
        assertEquals(R.drawable.option_bg_chosen, shadowOf(male.getBackground()).getCreatedFromResId());
    }

    private int following() throws Exception {
        return fx.call("hisFocus", "hisUserId=" + me.userId, null).getIntValue("hisFocusNumber");
    }
}
