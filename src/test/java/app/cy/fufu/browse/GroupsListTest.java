package app.cy.fufu.browse;

import android.app.Activity;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.LogInActivity;
import app.cy.fufu.activity.probe.GroupsListActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J16: groups from searchGroups; joining one (joinGroup) needs a log-in; a joined group's row opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class GroupsListTest {
    private BrowseFixture fx;
    private BrowseFixture.Session me;
    private String chessId;

    @Before
    public void setUp() throws Exception {
        fx = new BrowseFixture();
        BrowseFixture.Session owner = fx.account("13900000031", null);
        chessId = fx.call("createGroup", "groupName=Chess&groupTitle=club&city=Beijing", owner).getString("groupId");
        fx.call("createGroup", "groupName=Hiking&groupTitle=weekends&city=Beijing", owner);
        me = fx.account("13900000032", null);
    }

    @After
    public void tearDown() {
        fx.stop();
    }

    @Test
    public void joinsAGroupOnceLoggedInAndOpensItsChat() throws Exception {
        Activity a = BrowseSteps.open(GroupsListActivity.class);
        assertEquals(2, BrowseSteps.rows(a, R.id.view_list).getCount());
        BrowseSteps.row(a, R.id.view_list, 0).findViewById(R.id.tv_item_button).performClick();
        assertEquals("joining asks for a log-in first", LogInActivity.class.getName(), BrowseSteps.nextStartedName(a));

        fx.logInApp("13900000032");
        a = BrowseSteps.open(GroupsListActivity.class);
        BrowseSteps.search(a, R.id.icon_more_alt, "Chess");
        assertEquals(1, BrowseSteps.rows(a, R.id.view_list).getCount());
        BrowseSteps.row(a, R.id.view_list, 0).findViewById(R.id.tv_item_button).performClick();
        HostSteps.settle();
        JSONObject members = fx.call("getMemberListFromGroupId", "groupId=" + chessId, null);
        assertTrue(members.toJSONString(), members.getJSONArray("memberList").toJSONString().contains("\"" + me.userId + "\""));

        // listed again, the joined group's row opens its chat
        BrowseSteps.search(a, R.id.icon_more_alt, "Chess");
        BrowseSteps.row(a, R.id.view_list, 0).performClick();
        assertEquals("app.cy.fufu.im.chatuidemo.activity.ChatActivity", BrowseSteps.nextStartedName(a));
    }
}
