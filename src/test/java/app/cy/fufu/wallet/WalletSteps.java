package app.cy.fufu.wallet;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.LogInActivity;
import app.cy.fufu.backend.BackendServer;
import app.cy.fufu.data.personal_center.Login;
import app.dravonia.utils.AppState;
import app.dravonia.utils.DesCryptoHelper;
import app.dravonia.utils.Md5Util;
import app.dravonia.utils.PropertyStore;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertTrue;

/** What the wallet and security tests do as a user: register and log in, type into screens, and ask the stand-in. */
public final class WalletSteps {
    public static final String PASSWORD = "secret123";
    public final BackendServer server;
    public final Application app;

    public WalletSteps() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("fufu.server", "http://127.0.0.1:" + server.port());
        app = RuntimeEnvironment.getApplication();
        newProcess();
    }

    public void stop() {
        server.stop();
        System.clearProperty("fufu.server");
        AppState.sessionId = null;
    }

    /** Registers a phone account through the stand-in's HTTP API and logs in on the app's log-in screen. */
    public void logInAs(String phone) throws Exception {
        post("getVerifyCode", false, "mobile", phone);
        String body = post("register", false, "username", phone, "password", Md5Util.md5(PASSWORD),
                "verifycode", BackendServer.lastVerifyCode(phone));
        assertTrue(body, body.contains("\"SUCCESS\""));
        Activity login = HostSteps.start(new Intent(app, LogInActivity.class));
        type(login, R.id.login_input_account, phone);
        type(login, R.id.login_input_password, PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        HostSteps.settle();
        assertTrue("logged in", login.isFinishing());
    }

    /** Puts money in the ledger the way a paid recharge does: the stand-in's recharge trade, then its payment notice. */
    public void topUp(int fen) throws Exception {
        JSONObject rec = records(post("recharge", true, "type", "1", "total_fee", "" + fen));
        assertTrue(rec.toString(), server.payTrade(rec.getString("outTradeNo")));
    }

    /** Another user, registered and logged in through the stand-in's HTTP API only: {session id, user id}. */
    public String[] otherUser(String phone) throws Exception {
        postAs(null, "getVerifyCode", "mobile", phone);
        postAs(null, "register", "username", phone, "password", Md5Util.md5(PASSWORD), "verifycode", BackendServer.lastVerifyCode(phone));
        JSONObject rec = records(postAs(null, "login", "username", phone, "password", Md5Util.md5(PASSWORD), "imei", phone));
        return new String[]{rec.getString("sessionId"), rec.getString("userId")};
    }

    /** A paid service order: seller (a session; null = the app's user) sells a fixed-price service to buyer for fen; returns its id. */
    public String sell(String seller, String buyer, int fen) throws Exception {
        String me = seller != null ? seller : Login.getInstance(app).getSessionId();
        int item = records(postAs(me, "publishService", "title", "Lesson", "service_type", "3", "price_type", "1", "buyout", "" + fen)).getInt("serviceId");
        String order = "" + records(postAs(buyer, "buyServiceNew", "serviceId", "" + item)).getInt("orderId");
        postAs(me, "selectBuyedService", "orderId", order);
        postAs(me, "startService", "orderId", order, "actType", "4");
        postAs(me, "balanceOrder", "orderId", order);
        JSONObject trade = records(postAs(buyer, "pay", "type", "1", "orderId", order, "tip", "0"));
        assertTrue(trade.toString(), server.payTrade(trade.getString("outTradeNo")));
        return order;
    }

    /** The stand-in's records for an endpoint, called with the logged-in session. */
    public JSONObject ask(String endpoint, String... kv) throws Exception {
        return records(post(endpoint, false, kv));
    }

    public static JSONObject records(String body) throws Exception {
        return new JSONObject(body).getJSONObject("records");
    }

    /** POSTs to the stand-in with the app's session; encrypt sends q=(data:DES(k:v,...)) with the app's own key rule. */
    public String post(String endpoint, boolean encrypt, String... kv) throws Exception {
        return send(Login.getInstance(app).getSessionId(), endpoint, encrypt, kv);
    }

    /** POSTs plain form fields with the given session (null: none). */
    public String postAs(String session, String endpoint, String... kv) throws Exception {
        return send(session, endpoint, false, kv);
    }

    private String send(String session, String endpoint, boolean encrypt, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        if (encrypt) {
            StringBuilder q = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) q.append(i == 0 ? "" : ",").append(kv[i]).append(':').append(kv[i + 1]);
            body.append("q=").append(URLEncoder.encode("(data:" + DesCryptoHelper.encrypt(app, q.toString()) + ")", "UTF-8"));
        } else {
            for (int i = 0; i < kv.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + BackendServer.PREFIX + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (session != null && session.length() > 0) c.setRequestProperty(BackendServer.SESSION_HEADER, session);
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toString("UTF-8");
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        HostSteps.settle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    String string(int res, Object... args) {
        return app.getString(res, args);
    }

    /** App statics outlive a test in one JVM: forget the previous test's session and singletons. */
    private static void newProcess() throws Exception {
        clear(Login.class, "instance");
        clear(Login.class, "sharedPreferences");
        clear(app.dravonia.utils.ActivityNavigator.class, "instance");
        clear(app.dravonia.utils.TokenManager.class, "instance");
        clear(app.cy.fufu.data.Application.class, "instance");
        PropertyStore.instances.clear();
        AppState.sessionId = null;
    }

    private static void clear(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }
}
