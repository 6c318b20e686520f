package app.cy.fufu.social;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.account.AccountSteps;
import app.cy.fufu.activity.MainActivity;
import app.cy.fufu.activity.message.FufuSecretaryChatActivity;
import app.cy.fufu.activity.message.GaodeMapActivity;
import app.cy.fufu.activity.message.SystemMessageActivity;
import app.cy.fufu.backend.BackendServer;
import app.cy.fufu.db.base.NotificationBase;
import app.cy.fufu.db.message.NotificationDao;
import app.cy.fufu.im.chatuidemo.activity.ChatActivity;
import app.cy.fufu.im.chatuidemo.activity.ConversationListFragment;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42: pushes addressed to the user are stored, notified and listed in the system messages; a join request is answered there. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessagesTest {
    private BackendServer server;
    private SocialSteps.User owner, joiner;
    private String groupId;

    @Before
    public void setUp() throws Exception {
        server = AccountSteps.startServer();
        owner = SocialSteps.account(server, "13900000051");
        joiner = SocialSteps.account(server, "13900000052");
        JSONObject created = SocialSteps.call(server, owner, "createGroup", "groupName", "Chess", "groupTitle", "club", "city", "Beijing",
                "isPrivate", "1", "members", "");
        groupId = created.getString("groupId");
        assertTrue(created.toJSONString(), groupId != null);
        // a private group: joining asks its owner, by a push (type 10)
        assertEquals(1, SocialSteps.call(server, joiner, "joinGroup", "groupId", groupId).getIntValue("pending"));
    }

    @After
    public void tearDown() {
        AccountSteps.stopServer(server);
        EMChatManager.getInstance().deleteConversation("secretary_account"); // the IM stand-in's memory outlives a test
    }

    private NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void joinRequestPushIsListedAndAcceptedThere() throws Exception {
        SocialSteps.logIn(owner);
        assertEquals(1, SocialSteps.deliverPushes(server, owner));
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        assertEquals(1, NotificationDao.getInstance(RuntimeEnvironment.getApplication()).countUnread(owner.id));

        SystemMessageActivity screen = SocialSteps.open(SystemMessageActivity.class, null);
        ListView list = (ListView) screen.findViewById(R.id.system_message_list);
        assertEquals(1, SocialSteps.rows(list).getCount());
        assertEquals("Chess", ((TextView) SocialSteps.row(list, 0).findViewById(R.id.item_join_request_action_name)).getText().toString());
        SocialSteps.row(list, 0).findViewById(R.id.item_join_request_action_accept).performClick();
        SocialSteps.settle();

        String members = SocialSteps.call(server, null, "getMemberListFromGroupId", "groupId", groupId).toJSONString();
        assertTrue(members, members.contains("\"userId\":\"" + joiner.id + "\""));
        assertEquals(0, NotificationDao.getInstance(RuntimeEnvironment.getApplication()).countUnread(owner.id));
        TextView result = (TextView) SocialSteps.row(list, 0).findViewById(R.id.text);
        assertEquals(screen.getString(R.string.label_success), result.getText().toString());
        // the joiner is told (type 11)
        assertEquals(1, server.pushesFor(joiner.id).size());
    }

    @Test
    public void pushForAnotherUserIsNeitherStoredNorShown() throws Exception {
        SocialSteps.logIn(joiner);
        JSONObject push = JSONObject.parseObject(server.pushesFor(owner.id).get(0));
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).enable();
        PushAgent.deliverMessage(RuntimeEnvironment.getApplication(), new UMessage(new org.json.JSONObject(push.toJSONString())));
        SocialSteps.settle();
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
        assertEquals(0, NotificationDao.getInstance(RuntimeEnvironment.getApplication()).findByUserId(joiner.id).size());
    }

    @Test
    public void acceptedJoinGoesToTheSecretary() throws Exception {
        SocialSteps.call(server, owner, "notifyForJoinGroupResult", "groupId", groupId, "hisUserId", joiner.id, "agreeOrRefuse", "1");
        SocialSteps.logIn(joiner);
        assertEquals(1, SocialSteps.deliverPushes(server, joiner));
        assertEquals(1, EMChatManager.getInstance().getConversation("secretary_account").getMsgCount());
        boolean refreshed = false;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            refreshed |= "app.cy.fufu.MessageFragment".equals(i.getAction());
        }
        assertTrue("message tab told to refresh", refreshed);
    }

    @Test
    public void secretaryConversationOpensInTheSecretaryChat() throws Exception {
        SocialSteps.call(server, owner, "notifyForJoinGroupResult", "groupId", groupId, "hisUserId", joiner.id, "agreeOrRefuse", "1");
        SocialSteps.logIn(joiner);
        SocialSteps.deliverPushes(server, joiner);
        MainActivity main = SocialSteps.open(MainActivity.class, null);
        main.findViewById(R.id.ll_main_tab_msg).performClick();
        SocialSteps.settle();
        ListView list = null;
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationListFragment) list = (ListView) ((ConversationListFragment) f).getView().findViewById(R.id.list);
        }
        String name = main.getString(R.string.fufu_secretary_chat_title);
        assertEquals(name, ((TextView) SocialSteps.row(list, 0).findViewById(R.id.name)).getText().toString());
        list.performItemClick(null, 0, 0);
        Intent chat = SocialSteps.nextStarted(main);
        assertEquals(FufuSecretaryChatActivity.class.getName(), chat.getComponent().getClassName());
        FufuSecretaryChatActivity screen = SocialSteps.open(FufuSecretaryChatActivity.class, chat);
        assertEquals(name, ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, screen.adapter.getCount());
        // the push says who let the user into which group
        assertEquals("user" + owner.id + " accepted you into Chess", ((TextView) screen.adapter.getView(0, null, screen.listView)
                .findViewById(R.id.tv_chatcontent)).getText().toString());

        // a location picked on the map goes out in the chat
        screen.findViewById(R.id.btn_more).performClick();
        screen.findViewById(R.id.btn_location).performClick();
        Intent pick = SocialSteps.nextStarted(screen);
        GaodeMapActivity map = SocialSteps.open(GaodeMapActivity.class, pick);
        assertTrue("send shows", map.findViewById(R.id.rl_send).getHeight() > 0);
        map.findViewById(R.id.rl_send).performClick();
        assertTrue(map.isFinishing());
        shadowOf(screen).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        SocialSteps.settle();
        assertEquals(2, screen.adapter.getCount());
        assertEquals(EMMessage.Type.LOCATION, screen.conversation.getLastMessage().getType());
    }

    @Test
    public void receivedLocationOpensTheMapAtItsPlace() throws Exception {
        // new accounts: the IM stand-in keeps the IM passwords of earlier tests' users
        SocialSteps.User from = SocialSteps.account(server, "13900000053"), to = SocialSteps.account(server, "13900000054");
        SocialSteps.logIn(from); // who sends where he is: Haidian
        EMChatManager.getInstance().sendMessage(EMMessage.createLocationSendMessage(39.9593, 116.2981, "Haidian", "im" + to.id), null);
        EMChatManager.getInstance().logout();
        SocialSteps.logIn(to);
        ChatActivity chat = SocialSteps.open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("imname", "im" + from.id));
        chat.adapter.getView(0, null, chat.listView).findViewById(R.id.bubble).performClick();
        GaodeMapActivity map = SocialSteps.open(GaodeMapActivity.class, SocialSteps.nextStarted(chat));
        assertEquals(new LatLng(39.9593, 116.2981), ((MapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers().get(0).getPosition());
        assertTrue("back shows", map.findViewById(R.id.rl_detail_top_back).getHeight() > 0);
        map.findViewById(R.id.rl_detail_top_back).performClick();
        assertTrue(map.isFinishing());
    }

    @Test
    public void tappedNotificationOpensSystemMessages() throws Exception {
        SocialSteps.logIn(owner);
        UMessage push = new UMessage(new org.json.JSONObject(server.pushesFor(owner.id).get(0)));
        PushAgent.clickNotification(RuntimeEnvironment.getApplication(), push);
        // the app opens, and the system messages over it
        java.util.List<String> started = new java.util.ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(SystemMessageActivity.class.getName()));
    }

    @Test
    public void tappingAMessageShowsItAndMarksItRead() throws Exception {
        SocialSteps.call(server, joiner, "focusCancelFocus", "hisUserId", owner.id, "type", "1"); // a new fan (type 16)
        SocialSteps.logIn(owner);
        assertEquals(2, SocialSteps.deliverPushes(server, owner));
        assertEquals(2, NotificationDao.getInstance(RuntimeEnvironment.getApplication()).countUnread(owner.id));
        SystemMessageActivity screen = SocialSteps.open(SystemMessageActivity.class, null);
        ListView list = (ListView) screen.findViewById(R.id.system_message_list);
        int fan = -1;
        for (int i = 0; i < SocialSteps.rows(list).getCount(); i++) {
            if ("16".equals(((NotificationBase) SocialSteps.rows(list).getItem(i)).getType())) fan = i;
        }
        list.performItemClick(null, fan, fan);
        assertNotNull("the message is shown", ShadowDialog.getLatestDialog());
        assertEquals(1, NotificationDao.getInstance(RuntimeEnvironment.getApplication()).countUnread(owner.id));
    }
}
