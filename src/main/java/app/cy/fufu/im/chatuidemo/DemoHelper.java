/*
 * Specialises the IM manager for the chat UI, supplying the message handler, notification text
 * provider and ChatDataStore that the base class asks for. It caches contact and robot maps loaded
 * lazily from that store, and it tracks open activities; when none are listed,
 * MessageEventListener handles new messages itself. Registering the call receiver also installs
 * the message and chat room listeners. Logout ends any call and wraps the caller's callback in
 * LogoutCallback, which clears these caches on success.
 */
package app.cy.fufu.im.chatuidemo;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;

import app.cy.fufu.callback.SuccessCallback;
import app.cy.fufu.data.message.ChatInfo;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.im.base.DataController;
import app.cy.fufu.im.base.MessageHandler;
import app.cy.fufu.im.base.NotificationProvider;
import app.cy.fufu.im.chatuidemo.domain.RobotUser;
import app.cy.fufu.im.chatuidemo.domain.User;
import app.cy.fufu.im.chatuidemo.receiver.CallReceiver;
import app.cy.fufu.im.core.ImManager;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * HuanXin SDK helper for the demo UI.
 */
public class DemoHelper extends ImManager {

    /**
     * contacts list in cache
     */
    private Map<String, User> contactList;
    /**
     * Null until first read after login, and null again after logout; getRobotUsers reloads it in
     * both cases.
     */
    private Map<String, RobotUser> robotList;
    private CallReceiver callReceiver;
    /**
     * user's login information
     */
    Login mLogin;
    private UserManager userManager;
    protected EMEventListener eventListener = null;
    //当前应用中所有的activity
    List<Activity> actList = new ArrayList<Activity>();

    /**
     * 初始化传入的Context
     */
    Context mContext;

    /**
     * 用来保存用户个人和群组聊天记录的映射关系
     */
    public static Map<String, ChatInfo> chatInfos = new HashMap<String, ChatInfo>();

    /**
     * Do-nothing callback that MessageEventListener passes to ChatInfoLoader.
     */
    SuccessCallback callback = new NoOpCallback(this);

    @Override
    protected void onCleanup() {

    }

    @Override
    protected void onDestroy() {

    }

    @Override
    protected void initChatOptions() {

        super.initChatOptions();

        EMChatManager emChatManager = EMChatManager.getInstance();
        // Copies the store's chatroom owner-leave setting into the SDK's chat options.
        emChatManager.getChatOptions().allowChatroomOwnerLeave(getChatDataStore().isChatroomOwnerLeaveAllowed());

    }

    /**
     * 加载当前应用所有的Activity
     */
    public void addActivity(Activity act) {
        // The newest activity goes to the front; an activity already listed is neither moved nor
        // added twice.
        if (!actList.contains(act)) {
            actList.add(0, act);
        }
    }

    /**
     * 设置登录账户信息
     */
    public void setLogin(Login login) {
        mLogin = login;
    }

    //添加用户
    public void saveUsers(List<User> ls) {
        // Merges by username, so a repeated name replaces the cached user, then persists the whole
        // merged map; contactList must already be set by setUsers or getUsers.
        for (User u : ls) {
            contactList.put(u.getUsername(), u);
        }
        ArrayList<User> users = new ArrayList<User>();
        users.addAll(contactList.values());
        getChatDataStore().saveUsers(users);
    }

    public void setRobotUsers(Map<String, RobotUser> robotList) {
        this.robotList = robotList;
    }

    @Override
    public synchronized boolean initialize(Context context) {

        // mContext is set before the base initialization runs; the user manager is set up only if
        // that initialization returns true.
        mContext = context;

        boolean initd = super.initialize(context);

        if (initd) {
            getUserManager().init(context);
            return true;
        }
        return false;
    }

    public boolean isChoiceMessage(EMMessage message) {

        try {
            // Any exception while reading msgtype or its choice key is swallowed and gives false.
            JSONObject object = message.getJSONObjectAttribute("msgtype");

            if (object.has("choice")) {
                return true;
            }

        } catch (Exception e) {

        }
        return false;
    }

    public String getChoiceTitle(EMMessage message) {

        // Stays empty when there is no choice object or any lookup throws, including a choice that
        // has no title.
        String title = "";

        try {
            JSONObject object = message.getJSONObjectAttribute("msgtype");

            if (object.has("choice")) {
               title =  object.getJSONObject("choice").getString("title");
            }

        } catch (Exception e) {

        }

        return title;

    }


    @Override
    protected void registerCallReceiver() {
        super.registerCallReceiver();
        IntentFilter callFilter = new IntentFilter(EMChatManager.getInstance().getIncomingCallBroadcastAction());
        if (callReceiver == null) {
            callReceiver = new CallReceiver();
        }
        appContext.registerReceiver(callReceiver, callFilter);
        //注册消息监听
        initEventListeners();


    }

    public void removeActivity(Activity act) {
        actList.remove(act);
    }

    public void setUsers(Map<String, User> users) {
        contactList = users;
    }

    protected void initEventListeners() {
        eventListener = new MessageEventListener(this);
        EMChatManager.getInstance().registerEventListener(eventListener);
        //增加聊天室监听
        EMChatManager.getInstance().addChatRoomChangeListener(new ChatRoomChangeListener(this));
    }


    @Override
    public MessageHandler createMessageHandler() {
        return new
                MessageHandlerImpl(this);
    }

    @Override
    protected NotificationProvider createNotificationProvider() {
        return new NotificationTextProvider(this);
    }

    @Override
    protected DataController createChatController() {
        return new ChatDataStore(appContext);
    }

    public ChatDataStore getChatDataStore() {
        // Relies on dataController being the ChatDataStore returned by createChatController.
        return (ChatDataStore) dataController;
    }

    @Override
    public DataController getDataStore() {
        return getChatDataStore();
    }

    public Map<String, User> getUsers() {
        // Loads only when a user is current and nothing is cached; with no current user and no
        // cache, null is returned.
        if (getCurrentUser() != null && contactList == null) {
            contactList = getChatDataStore().loadUsers();
        }

        return contactList;
    }

    public Map<String, RobotUser> getRobotUsers() {
        if (getCurrentUser() != null && robotList == null) {
            robotList = getChatDataStore().loadRobotUsers();
        }
        return robotList;
    }


    /**
     * Exceptions are printed and swallowed so that logout still proceeds.
     */
    void endCurrentCall() {
        try {
            EMChatManager.getInstance().endCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {

        endCurrentCall();
        // Wrapping the callback lets the local user caches be cleared on success before the caller
        // is notified.
        super.logout(unbindDeviceToken, new LogoutCallback(this, callback));
    }


    public UserManager getUserManager() {
        // Created lazily and kept across logouts, which only reset its state.
        if (userManager == null) {
            userManager = new UserManager();
        }
        return userManager;
    }

}
