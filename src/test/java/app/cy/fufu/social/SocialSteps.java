package app.cy.fufu.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.cy.fufu.R;
import app.cy.fufu.account.AccountSteps;
import app.cy.fufu.activity.personal_center.LogInActivity;
import app.cy.fufu.db.message.NotificationDao;
import app.cy.fufu.push.NotificationSender;
import app.cy.fufu.utils.contacts.ContactReader;
import app.cy.fufu.utils.db.DatabaseUtil;
import app.cy.fufu.backend.BackendServer;
import app.cy.fufu.data.zxs.Postion;
import app.dravonia.utils.AppState;
import app.dravonia.utils.Md5Util;
import app.dravonia.utils.PropertyStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Steps the social tests share: accounts on the backend stand-in, the app's log-in, pushes handed to the app, lists. */
final class SocialSteps {
    static final String PASSWORD = "secret123";

    private SocialSteps() {
    }

    /** A registered account's session on the backend (for the other side of a flow) and user id. */
    static final class User {
        final String phone, session, id;

        User(String phone, String session, String id) {
            this.phone = phone;
            this.session = session;
            this.id = id;
        }
    }

    static User account(BackendServer server, String phone) throws Exception {
        AccountSteps.register(server, phone, PASSWORD);
        // each account on its own device (the stand-in keeps one session per device)
        JSONObject rec = records(AccountSteps.post(server, "login", "username", phone, "password", Md5Util.md5(PASSWORD), "imei", phone));
        return new User(phone, rec.getString("sessionId"), rec.getString("userId"));
    }

    /** Calls an endpoint as the given user (null: no session) and returns its records. */
    static JSONObject call(BackendServer server, User as, String endpoint, String... kv) throws Exception {
        return records(AccountSteps.postAs(as == null ? null : as.session, server, endpoint, kv));
    }

    static JSONObject records(String body) {
        return JSON.parseObject(body).getJSONObject("records");
    }

    /** Logs the app in as this user on its log-in screen (which also logs in to the IM server), as a user would. */
    static void logIn(User u) {
        AppState.items.clear();
        newProcess();
        Activity login = open(LogInActivity.class, null);
        ((EditText) login.findViewById(R.id.login_input_account)).setText(u.phone);
        ((EditText) login.findViewById(R.id.login_input_password)).setText(PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        settle();
        if (!login.isFinishing()) {
            throw new IllegalStateException("log-in failed for " + u.phone);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // where the location service found the phone (J45)
        Postion here = Postion.getDefault(true);
        here.setCity("Beijing");
        PropertyStore.getInstance(RuntimeEnvironment.getApplication()).putObject("geo", here);
    }

    /** The push service's part: hands each push the backend queued for the user to the app's push handler. */
    static int deliverPushes(BackendServer server, User to) throws Exception {
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).enable(); // as WelcomeActivity does at the start
        int n = 0;
        for (String push : server.pushesFor(to.id)) {
            PushAgent.deliverMessage(RuntimeEnvironment.getApplication(), new UMessage(new org.json.JSONObject(push)));
            n++;
        }
        settle();
        return n;
    }

    /** The push handlers, notification sender and database keep the first application in statics; a new run of the app starts without them. */
    static void newProcess() {
        try {
            for (Object[] f : new Object[][]{{NotificationSender.class, "instance"}, {NotificationDao.class, "instance"},
                    {DatabaseUtil.class, "instance"},
                    {ContactReader.class, "instance"}}) {
                Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A shorter HostSteps.settle: the stand-in answers within milliseconds. */
    static void settle() {
        for (int i = 0; i < 12; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent == null ? new Intent(RuntimeEnvironment.getApplication(), screen) : intent)
                .setup().get();
        settle();
        return a;
    }

    /** The list's own adapter, without a pull-to-refresh header. */
    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static View row(ListView list, int i) {
        return rows(list).getView(i, null, list);
    }

    /** All the texts a view tree shows, joined by "|". */
    static String texts(View v) {
        if (v instanceof android.widget.TextView) {
            return ((android.widget.TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(texts(g.getChildAt(i)));
        }
        return sb.toString();
    }

    /** Publishes a demand (publishConsume) at a fixed price, as the given user; returns its id. */
    static String publishDemand(BackendServer server, User as, String title, long priceCents) throws Exception {
        JSONObject rec = call(server, as, "publishConsume", "title", title, "service_type", "1", "service_time_type", "1",
                "price_type", "0", "per_price", String.valueOf(priceCents), "desc", title, "address", "a", "city", "Beijing",
                "mylat", "39.9087", "mylng", "116.3975");
        if (rec.getIntValue("succflag") != 0) throw new IllegalStateException(rec.toJSONString());
        return rec.getString("orderId");
    }

    /** The activity this one started last, or null. */
    static Intent nextStarted(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
