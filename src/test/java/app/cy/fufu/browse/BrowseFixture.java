package app.cy.fufu.browse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.LogInActivity;
import app.cy.fufu.activity.probe.ConnectionListActivity;
import app.cy.fufu.activity.probe.DemandListActivity;
import app.cy.fufu.activity.probe.GroupsListActivity;
import app.cy.fufu.activity.probe.ServiceListActivity;
import app.cy.fufu.backend.BackendServer;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.personal_center.Config;
import app.cy.fufu.db.message.LocalStorageDao;
import app.cy.fufu.utils.db.DatabaseUtil;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppState;
import app.dravonia.utils.Md5Util;
import app.dravonia.utils.PropertyStore;
import app.dravonia.utils.TokenManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;

/**
 * Shared setup for the browsing tests: the backend stand-in, accounts made and items published through
 * its HTTP API, and a fresh app state.
 */
final class BrowseFixture {
    static final String PASSWORD = "secret123";
    /** Where the published items are and where the tests search from (Beijing). */
    static final double LAT = 39.9087, LNG = 116.3975;

    final BackendServer server;
    final Application app;

    BrowseFixture() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("fufu.server", "http://127.0.0.1:" + server.port());
        app = RuntimeEnvironment.getApplication();
        newProcess();
    }

    void stop() {
        server.stop();
    }

    /** Registers an account (extra: more form fields such as sex, age) and logs it in; returns its session. */
    Session account(String phone, String extra) throws Exception {
        post("getVerifyCode", "mobile=" + phone, null);
        String code = BackendServer.lastVerifyCode(phone);
        String body = post("register", "username=" + phone + "&password=" + Md5Util.md5(PASSWORD) + "&verifycode=" + code
                + (extra == null ? "" : "&" + extra), null);
        assertTrue(body, body.contains("\"SUCCESS\""));
        JSONObject rec = records(post("login", "username=" + phone + "&password=" + Md5Util.md5(PASSWORD), null));
        return new Session(rec.getString("sessionId"), rec.getString("userId"));
    }

    /** Publishes a service (kind 1) or demand (kind 2) as the session's user; returns its id. */
    String publish(Session s, int kind, String title, long price) throws Exception {
        return publishAt(s, kind, title, price, LAT, LNG);
    }

    String publishAt(Session s, int kind, String title, long price, double lat, double lng) throws Exception {
        String form = "title=" + enc(title) + "&service_type=1&service_time_type=1&price_type=0&per_price=" + price
                + "&desc=" + enc(title) + "&address=a&city=Beijing&mylat=" + lat + "&mylng=" + lng;
        JSONObject rec = records(post(kind == 1 ? "publishService" : "publishConsume", form, s.id));
        assertTrue(rec.toJSONString(), rec.getIntValue("succflag") == 0);
        return rec.getString("orderId");
    }

    JSONObject call(String endpoint, String form, Session s) throws Exception {
        return records(post(endpoint, form, s == null ? null : s.id));
    }

    /** Logs the app in on its log-in screen, as a user would. */
    void logInApp(String phone) {
        Activity login = HostSteps.start(new Intent(app, LogInActivity.class));
        ((EditText) login.findViewById(R.id.login_input_account)).setText(phone);
        ((EditText) login.findViewById(R.id.login_input_password)).setText(PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        HostSteps.settle();
        assertTrue("logged in", login.isFinishing());
    }

    static final class Session {
        final String id;
        final String userId;

        Session(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    private static JSONObject records(String body) {
        return JSON.parseObject(body).getJSONObject("records");
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private String post(String endpoint, String form, String session) throws Exception {
        return HostSteps.post(server.port(), endpoint, form, session);
    }

    /** The app keeps contexts, lists and state in static fields; a new run of the app starts without them. */
    static void newProcess() throws Exception {
        clear(Login.class, "instance");
        clear(Login.class, "sharedPreferences");
        clear(ActivityNavigator.class, "instance");
        clear(TokenManager.class, "instance");
        clear(app.cy.fufu.data.Application.class, "instance");
        clear(Config.class, "sharedPreferences");
        clear(LocalStorageDao.class, "instance");
        clear(DatabaseUtil.class, "instance");
        PropertyStore.instances.clear();
        AppState.sessionId = null;
        ServiceListActivity.serviceList = null;
        clear(DemandListActivity.class, "demands");
        clear(ConnectionListActivity.class, "connections");
        clear(GroupsListActivity.class, "groups");
    }

    private static void clear(Class<?> cls, String name) throws Exception {
        Field f;
        try {
            f = cls.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            return;
        }
        f.setAccessible(true);
        f.set(null, null);
    }
}
