package app.cy.fufu.orders;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.cy.fufu.HostSteps;
import app.cy.fufu.activity.personal_center.orders.actions.PrePayMoneyActivity;
import app.cy.fufu.activity.personal_center.orders.actions.PrePayMoneyActivity$Params;
import app.cy.fufu.backend.BackendServer;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.personal_center.LoginListener;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppState;
import app.dravonia.utils.Md5Util;
import app.dravonia.utils.PropertyStore;
import app.dravonia.utils.TokenManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared setup of the order tests: the backend stand-in, a seller and a buyer made through its HTTP API, a service
 * the seller publishes and an order the buyer places on it; the app logs in as one of them.
 */
final class OrdersFixture {
    static final String PASSWORD = "secret123";
    static final String PAY_PASSWORD = "123456";

    final BackendServer server;
    final Application app;
    Session seller, buyer;
    String serviceId;

    OrdersFixture() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("fufu.server", "http://127.0.0.1:" + server.port());
        app = RuntimeEnvironment.getApplication();
        newProcess();
        seller = account("13800000001");
        buyer = account("13800000002");
    }

    void stop() {
        server.stop();
        System.clearProperty("fufu.server");
        AppState.sessionId = null;
    }

    Session account(String phone) throws Exception {
        post("getVerifyCode", "mobile=" + phone, null);
        String code = BackendServer.lastVerifyCode(phone);
        post("register", "username=" + phone + "&password=" + Md5Util.md5(PASSWORD) + "&verifycode=" + code, null);
        JSONObject rec = call("login", "username=" + phone + "&password=" + Md5Util.md5(PASSWORD), null);
        return new Session(phone, rec.getString("sessionId"), rec.getString("userId"));
    }

    /** The seller publishes a service at a fixed price (priceType 1, buyout in fen); the buyer orders it; returns the order id. */
    String placeOrder(long buyout) throws Exception {
        JSONObject pub = call("publishService", "title=" + enc("Piano lesson") + "&service_type=1&service_time_type=1&price_type=1"
                + "&per_price=" + buyout + "&buyout=" + buyout + "&desc=" + enc("lesson") + "&address=a&city=Beijing&mylat=39.9&mylng=116.4",
                seller);
        assertEquals(pub.toJSONString(), 0, pub.getIntValue("succflag"));
        serviceId = pub.getString("orderId");
        JSONObject buy = call("buyServiceNew", "serviceId=" + serviceId + "&count=1&leaveWords=" + enc("hi"), buyer);
        assertEquals(buy.toJSONString(), 0, buy.getIntValue("succflag"));
        return buy.getString("orderId");
    }

    void setPayPassword(Session s) throws Exception {
        JSONObject r = call("setAccountPwd", "pwd=" + Md5Util.md5(PAY_PASSWORD), s);
        assertEquals(r.toJSONString(), 0, r.getIntValue("succflag"));
    }

    /** The order as its buyer sees it on the stand-in (status, money). */
    JSONObject order(String orderId) throws Exception {
        return call("orderStatus", "orderId=" + orderId, buyer);
    }

    long balance(Session s) throws Exception {
        return call("myWallet", "", s).getLongValue("balance");
    }

    /** Puts money on an account the way a paid Alipay recharge does. */
    void recharge(Session s, long fen) throws Exception {
        JSONObject t = call("recharge", "type=1&total_fee=" + fen, s);
        assertEquals(t.toJSONString(), 0, t.getIntValue("succflag"));
        server.payTrade(t.getString("outTradeNo"));
    }

    JSONObject call(String endpoint, String form, Session s) throws Exception {
        return JSON.parseObject(post(endpoint, form, s == null ? null : s.id)).getJSONObject("records");
    }

    /** Logs the app in as this user through the app's own Login class. */
    void logInApp(Session s) {
        final Login[] got = new Login[1];
        AppState.sessionId = null;
        Login.getInstance(app);
        Login.login(app, new RequestParams(app).put("username", s.phone).put("password", Md5Util.md5(PASSWORD)),
                new LoginListener() {
                    @Override
                    public void onLogin(Login login) {
                        got[0] = login;
                    }
                }, 0);
        HostSteps.settle();
        assertNotNull("log-in of " + s.phone, got[0]);
        // the stand-in keeps one session per user: the app's log-in replaces the one made here
        s.id = AppState.sessionId;
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        HostSteps.settle();
        return a;
    }

    /** The buyer's prepay screen for a per-order price, as the bought list opens it. */
    PrePayMoneyActivity openPrePay(String orderId, int price) {
        PrePayMoneyActivity$Params p = new PrePayMoneyActivity$Params();
        p.orderId = orderId;
        p.price = price;
        p.priceType = 1;
        return open(PrePayMoneyActivity.class, new Intent(app, PrePayMoneyActivity.class).putExtra("key_param", p));
    }

    /** The next activity the given one started (or null). */
    static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static final class Session {
        final String phone, userId;
        String id;

        Session(String phone, String id, String userId) {
            this.phone = phone;
            this.id = id;
            this.userId = userId;
        }
    }

    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private String post(String endpoint, String form, String session) throws Exception {
        return HostSteps.post(server.port(), endpoint, form, session);
    }

    /** The app keeps its log-in, navigator and stores in static fields; a test starts without them. */
    private static void newProcess() throws Exception {
        clear(Login.class, "instance");
        clear(Login.class, "sharedPreferences");
        clear(ActivityNavigator.class, "instance");
        clear(TokenManager.class, "instance");
        clear(app.cy.fufu.data.Application.class, "instance");
        PropertyStore.instances.clear();
        AppState.sessionId = null;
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
