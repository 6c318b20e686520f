package app.cy.fufu.social;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.account.AccountSteps;
import app.cy.fufu.activity.message.AddGroupActivity;
import app.cy.fufu.activity.message.BuddyListActivity;
import app.cy.fufu.activity.message.CreateGroupActivity;
import app.cy.fufu.activity.message.FufuSecretaryChatActivity;
import app.cy.fufu.activity.message.GroupDetailsActivity;
import app.cy.fufu.activity.message.SelectGroupClazzActivity;
import app.cy.fufu.backend.BackendServer;
import app.cy.fufu.im.chatuidemo.activity.ChatActivity;
import app.cy.fufu.im.chatuidemo.activity.ExitGroupDialog;
import app.cy.fufu.view.TopNavView;
import app.dravonia.adapter.message.UserGroupInfo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J40: a private group created with a friend picked from the buddy list; the friend sees it among the joined groups and leaves it. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    private BackendServer server;
    private SocialSteps.User owner, friend;

    @Before
    public void setUp() throws Exception {
        server = AccountSteps.startServer();
        owner = SocialSteps.account(server, "13900000041");
        friend = SocialSteps.account(server, "13900000042");
        SocialSteps.call(server, friend, "focusCancelFocus", "hisUserId", owner.id, "type", "1");
    }

    @After
    public void tearDown() {
        AccountSteps.stopServer(server);
    }

    @Test
    public void createdWithAFriendWhoThenLeaves() throws Exception {
        SocialSteps.logIn(owner);
        AddGroupActivity groups = SocialSteps.open(AddGroupActivity.class, null);
        groups.findViewById(R.id.topnav_add_friends2).findViewById(R.id.topnav_right_container).performClick();
        Intent createIntent = SocialSteps.nextStarted(groups);
        assertEquals(CreateGroupActivity.class.getName(), createIntent.getComponent().getClassName());

        CreateGroupActivity create = SocialSteps.open(CreateGroupActivity.class, createIntent);
        create.findViewById(R.id.create_group_private_id).performClick();
        // members from the buddy list
        create.findViewById(R.id.group_members_container_id).performClick();
        Intent buddyIntent = SocialSteps.nextStarted(create);
        BuddyListActivity buddies = SocialSteps.open(BuddyListActivity.class, buddyIntent);
        ListView list = (ListView) buddies.findViewById(R.id.buddy_list_id);
        assertEquals(1, SocialSteps.rows(list).getCount());
        SocialSteps.row(list, 0).findViewById(R.id.user_item_check).performClick();
        buddies.findViewById(R.id.buddy_list_count_id).performClick();
        assertEquals(600, shadowOf(buddies).getResultCode());
        shadowOf(create).receiveResult(buddyIntent, 600, null);
        // the image: picked from the album, then cropped
        create.findViewById(R.id.create_group_avatar_id).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.cancel).performClick();
        Intent pick = SocialSteps.nextStarted(create);
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/g.jpg")));
        Intent crop = SocialSteps.nextStarted(create);
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        ((EditText) create.findViewById(R.id.create_group_name_id)).setText("Anglers");
        ((EditText) create.findViewById(R.id.group_title_id)).setText("weekend fishing");
        create.findViewById(R.id.create_group_confirm_id).performClick();
        SocialSteps.settle();
        assertTrue("closed after creating: " + ShadowToast.getTextOfLatestToast(), create.isFinishing());

        // (the app's log-in replaced the sessions made in setUp: the checks use endpoints open to all)
        JSONArray created = SocialSteps.call(server, null, "searchGroups", "keyword", "Anglers").getJSONArray("groupsInfoList");
        assertEquals(1, created.size());
        JSONObject group = created.getJSONObject(0);
        assertEquals(2, group.getIntValue("memberCount"));

        // the friend finds it among the joined groups, opens its details and leaves
        SocialSteps.logIn(friend);
        groups = SocialSteps.open(AddGroupActivity.class, null);
        ListView joined = (ListView) groups.findViewById(2131559399);
        assertEquals(1, SocialSteps.rows(joined).getCount());
        // and in the IM groups the app loaded at its log-in, under the group's imGroupId
        EMGroup onIm = EMGroupManager.getInstance().getGroup(group.getString("imGroupId"));
        assertEquals("Anglers", onIm == null ? null : onIm.getGroupName());

        Intent details = new Intent(RuntimeEnvironment.getApplication(), GroupDetailsActivity.class)
                .putExtra("groupId", group.getString("groupId")).putExtra("imGroupId", group.getString("imGroupId"));
        GroupDetailsActivity detailsScreen = SocialSteps.open(GroupDetailsActivity.class, details);
        GridView members = (GridView) detailsScreen.findViewById(R.id.memberGrid);
        assertTrue(members.getAdapter().getCount() >= 2);
        detailsScreen.findViewById(R.id.exit_button).performClick();
        Intent exit = SocialSteps.nextStarted(detailsScreen);
        assertEquals(ExitGroupDialog.class.getName(), exit.getComponent().getClassName());
        shadowOf(detailsScreen).receiveResult(exit, exit.getIntExtra("groupType", 0), null);
        SocialSteps.settle();
        assertTrue("closed after leaving", detailsScreen.isFinishing());
        String left = SocialSteps.call(server, null, "getMemberListFromGroupId", "groupId", group.getString("groupId")).toJSONString();
        assertTrue(left, left.contains("\"userId\":\"" + owner.id + "\"") && !left.contains("\"userId\":\"" + friend.id + "\""));
        assertNull(EMGroupManager.getInstance().getGroup(group.getString("imGroupId")));
    }

    @Test
    public void aGroupWithoutAnImageIsNotSent() throws Exception {
        SocialSteps.logIn(owner);
        CreateGroupActivity create = SocialSteps.open(CreateGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateGroupActivity.class).putExtra("groupType", 1));
        ((EditText) create.findViewById(R.id.create_group_name_id)).setText("Anglers");
        ((EditText) create.findViewById(R.id.group_title_id)).setText("weekend fishing");
        create.findViewById(R.id.create_group_confirm_id).performClick();
        SocialSteps.settle();
        assertEquals(create.getString(R.string.create_group_lost_photo_poput), ShadowToast.getTextOfLatestToast());
        assertEquals(0, SocialSteps.call(server, null, "searchGroups", "keyword", "Anglers").getJSONArray("groupsInfoList").size());
    }

    @Test
    public void tappedJoinedGroupOpensItsOwnChat() throws Exception {
        // a member of its own: the IM stand-in keeps the accounts of the other cases
        SocialSteps.User member = SocialSteps.account(server, "13900000043");
        for (String name : new String[]{"Anglers", "Hikers"}) {
            SocialSteps.call(server, owner, "createGroup", "groupName", name, "groupTitle", "weekend", "isPrivate", "1",
                    "members", member.id);
        }
        SocialSteps.logIn(member);
        AddGroupActivity groups = SocialSteps.open(AddGroupActivity.class, null);
        ListView joined = (ListView) groups.findViewById(2131559399);
        assertEquals(2, SocialSteps.rows(joined).getCount());
        for (int i = 0; i < 2; i++) {
            UserGroupInfo shown = (UserGroupInfo) SocialSteps.rows(joined).getItem(i);
            joined.performItemClick(SocialSteps.row(joined, i), i, i);
            Intent chat = SocialSteps.nextStarted(groups);
            assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals(shown.groupName, chat.getStringExtra("groupName"));
            assertEquals(shown.imGroupId, chat.getStringExtra("imGroupId"));
        }
    }

    @Test
    public void blockingOneGroupLeavesAnotherUnblocked() throws Exception {
        // new accounts: the IM stand-in keeps the IM passwords of the other cases' users
        SocialSteps.account(server, "13900000044");
        SocialSteps.User member = SocialSteps.account(server, "13900000045");
        for (String name : new String[]{"Anglers", "Hikers"}) {
            SocialSteps.call(server, owner, "createGroup", "groupName", name, "groupTitle", "weekend", "isPrivate", "1",
                    "members", member.id);
        }
        SocialSteps.logIn(member);
        assertEquals("im" + member.id, EMChatManager.getInstance().getCurrentUser());
        AddGroupActivity groups = SocialSteps.open(AddGroupActivity.class, null);
        ListView joined = (ListView) groups.findViewById(2131559399);
        UserGroupInfo first = (UserGroupInfo) SocialSteps.rows(joined).getItem(0);
        UserGroupInfo second = (UserGroupInfo) SocialSteps.rows(joined).getItem(1);

        // the member blocks the first group's messages from its chat menu; the second group's chat
        // then still offers to block it, not to unblock it
        for (UserGroupInfo group : new UserGroupInfo[]{first, second}) {
            FufuSecretaryChatActivity chat = SocialSteps.open(FufuSecretaryChatActivity.class, groupChat(group));
            chat.findViewById(R.id.right).performClick();
            TextView shield = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.tv_pop_menu_message_chat_group_more_shield_message);
            assertEquals(chat.getString(R.string.shield), shield.getText().toString());
            shield.performClick();
            SocialSteps.settle();
            assertTrue(EMGroupManager.getInstance().getGroup(group.imGroupId).isMsgBlocked());
            chat.finish();
        }
    }

    private static Intent groupChat(UserGroupInfo group) {
        return new Intent(RuntimeEnvironment.getApplication(), FufuSecretaryChatActivity.class).putExtra("chatType", 2)
                .putExtra("imGroupId", group.imGroupId).putExtra("groupId", group.groupId).putExtra("groupName", group.groupName);
    }

    @Test
    public void classPickerOpensWithNothingSelectedWithoutAnEarlierClass() {
        SelectGroupClazzActivity picker = SocialSteps.open(SelectGroupClazzActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectGroupClazzActivity.class).putExtra("groupType", 1));
        assertEquals(40, ((GridView) picker.findViewById(R.id.noScrollGridView_interest)).getAdapter().getCount());
        ((TopNavView) picker.findViewById(R.id.topic_navigation_bar)).getRightView().performClick();
        assertTrue(picker.isFinishing());
        assertNull(shadowOf(picker).getResultIntent().getSerializableExtra("SELECTED_GROUP_CLAZZ"));
    }
}
