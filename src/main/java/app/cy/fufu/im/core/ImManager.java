package app.cy.fufu.im.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.cy.fufu.im.base.DataController;
import app.cy.fufu.im.base.MessageHandler;
import app.cy.fufu.im.base.NotificationProvider;

import com.easemob.EMCallBack;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;

import java.util.List;

/**
 * The app's IM manager (one per process, made by the application): starts the SDK, keeps the
 * account's name and password, the login state and which of the account's data (user detail,
 * contacts, blacklist) has been loaded, and holds the notifier. Subclasses supply the data store,
 * the message handler and the notification texts.
 */
public abstract class ImManager {

    private static final String PREFS = "im_account";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "pwd";

    private static ImManager instance;

    public Context appContext;
    public DataController dataController;
    protected MessageHandler notifier;

    private boolean initialized = false;
    private boolean loggedIn = false;
    private boolean userDetailLoaded = false;
    private boolean contactListLoaded = false;
    private boolean blacklistLoaded = false;
    private boolean receivingEvents = false;
    private String userName;
    private String password;

    protected ImManager() {
        instance = this;
    }

    /** The application's manager (the DemoHelper made at start-up). */
    public static ImManager getInstance() {
        return instance;
    }

    /**
     * Starts the SDK with the application context, builds the data store, chat options,
     * notifier and listeners. Runs once; later calls return true.
     */
    public synchronized boolean initialize(Context context) {
        if (initialized) {
            return true;
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EMChat.getInstance().init(appContext);
        dataController = createChatController();
        initChatOptions();
        notifier = createMessageHandler();
        if (notifier != null) {
            notifier.init(appContext, createNotificationProvider(), dataController);
        }
        registerCallReceiver();
        loggedIn = EMChat.getInstance().isLoggedIn();
        initialized = true;
        return true;
    }

    /** Chat options every account uses: read and delivery acks on, group invitations accepted. */
    protected void initChatOptions() {
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        options.setRequireAck(true);
        options.setRequireDeliveryAck(true);
        options.setAcceptInvitationAlways(true);
    }

    /** Registers what listens for incoming calls and SDK events; subclasses add theirs. */
    protected void registerCallReceiver() {
    }

    protected abstract DataController createChatController();

    public abstract DataController getDataStore();

    public abstract MessageHandler createMessageHandler();

    protected abstract NotificationProvider createNotificationProvider();

    /** After logout: subclasses drop what they kept for the account. */
    protected abstract void onCleanup();

    protected abstract void onDestroy();

    public MessageHandler getNotifier() {
        return notifier;
    }

    public Context getContext() {
        return appContext;
    }

    /** The logged-in IM username, or null. */
    public String getCurrentUser() {
        return EMChatManager.getInstance().getCurrentUser();
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setUserName(String userName) {
        this.userName = userName;
        if (appContext != null) {
            prefs().edit().putString(KEY_USERNAME, userName).apply();
        }
    }

    public String getUserName() {
        if (userName == null && appContext != null) {
            userName = prefs().getString(KEY_USERNAME, null);
        }
        return userName;
    }

    public void setPassword(String password) {
        this.password = password;
        if (appContext != null) {
            prefs().edit().putString(KEY_PASSWORD, password).apply();
        }
    }

    public String getPassword() {
        if (password == null && appContext != null) {
            password = prefs().getString(KEY_PASSWORD, null);
        }
        return password;
    }

    public boolean isLoggedIn() {
        return loggedIn || EMChat.getInstance().isLoggedIn();
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isUserDetailLoaded() {
        return userDetailLoaded;
    }

    public void setUserDetailLoaded(boolean loaded) {
        userDetailLoaded = loaded;
    }

    public boolean isContactListLoaded() {
        return contactListLoaded;
    }

    public void setContactListLoaded(boolean loaded) {
        contactListLoaded = loaded;
    }

    public boolean isBlacklistLoaded() {
        return blacklistLoaded;
    }

    public void setBlacklistLoaded(boolean loaded) {
        blacklistLoaded = loaded;
    }

    /** Whether the logged-in account's contacts or blacklist still have to be fetched. */
    public boolean needsSync() {
        return isLoggedIn() && (!contactListLoaded || !blacklistLoaded);
    }

    /**
     * Fetches what the account still lacks: its groups and conversations, its blacklist and its
     * contact names; then starts receiving events.
     */
    public void syncData() {
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();
        if (!blacklistLoaded) {
            EMContactManager.getInstance().asyncGetBlackListUsernamesFromServer(new EMValueCallBack<List<String>>() {
                @Override
                public void onSuccess(List<String> names) {
                    EMContactManager.getInstance().saveBlackList(names);
                    setBlacklistLoaded(true);
                }

                @Override
                public void onError(int code, String message) {
                    setBlacklistLoaded(false);
                }
            });
        }
        if (!contactListLoaded) {
            EMContactManager.getInstance().asyncGetContactsFromServer(new EMValueCallBack<List<String>>() {
                @Override
                public void onSuccess(List<String> names) {
                    setContactListLoaded(true);
                    if (userDetailLoaded) {
                        startReceivingEvents();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    setContactListLoaded(false);
                }
            });
        }
    }

    /**
     * The account's data is in: loads its groups and conversations once, so that messages and
     * events are shown from now on.
     */
    public synchronized void startReceivingEvents() {
        if (receivingEvents) {
            return;
        }
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();
        receivingEvents = true;
    }

    /**
     * Logs the account out of the SDK; on success forgets the password and the loaded state,
     * lets the subclass clean up, then tells callback (which may be null).
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        setPassword(null);
        EMChatManager.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                loggedIn = false;
                userDetailLoaded = false;
                contactListLoaded = false;
                blacklistLoaded = false;
                receivingEvents = false;
                if (notifier != null) {
                    notifier.reset();
                }
                onCleanup();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }
}
