package app.cy.fufu.detail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import app.cy.fufu.HostSteps;
import app.cy.fufu.activity.detail.DemandDetailActivity;
import app.cy.fufu.data.zxs.DemandsInfo;
import org.robolectric.Robolectric;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.LogInActivity;
import app.cy.fufu.backend.BackendServer;
import app.dravonia.utils.Md5Util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Setup steps of the detail tests: accounts and items made through the backend stand-in's HTTP API, log-in through the app. */
final class DetailSteps {
    final BackendServer server;
    final Application app;

    DetailSteps() {
        server = BackendServer.start(0);
        System.setProperty("fufu.server", "http://127.0.0.1:" + server.port());
        app = RuntimeEnvironment.getApplication();
    }

    void stop() {
        server.stop();
    }

    /** Registers an account and returns a session of it (taken over when the app logs in with the same account). */
    String register(String phone) throws Exception {
        post(null, "getVerifyCode", "mobile", phone);
        post(null, "register", "username", phone, "password", Md5Util.md5("secret123"),
                "verifycode", BackendServer.lastVerifyCode(phone));
        return records(post(null, "login", "username", phone, "password", Md5Util.md5("secret123"))).getString("sessionId");
    }

    /** Logs in on the app's log-in screen as a user would. */
    void logInApp(String phone) {
        Activity login = HostSteps.start(new Intent(app, LogInActivity.class));
        ((EditText) login.findViewById(R.id.login_input_account)).setText(phone);
        ((EditText) login.findViewById(R.id.login_input_password)).setText("secret123");
        login.findViewById(R.id.login_button).performClick();
        HostSteps.settle();
        assertTrue("logged in", login.isFinishing());
    }

    /** Publishes a service (kind "Service") or a demand (kind "Consume") and returns its id. */
    String publish(String session, String kind, String title) throws Exception {
        return publish(session, kind, title, "desc of " + title);
    }

    String publish(String session, String kind, String title, String desc) throws Exception {
        return records(post(session, "publish" + kind, "title", title, "desc", desc, "service_type", "1",
                "service_time_type", "1", "price_type", "0", "per_price", "3000", "address", "Main Street 1",
                "city", "Town", "mylng", "120.1", "mylat", "30.2")).getString("orderId");
    }

    static JSONObject records(String body) {
        JSONObject r = JSON.parseObject(body).getJSONObject("records");
        assertEquals(body, 0, r.getIntValue("succflag"));
        return r;
    }

    /** POSTs the key/value pairs to an endpoint of the stand-in, with the session header when given. */
    String post(String session, String endpoint, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        return HostSteps.post(server.port(), endpoint, form.toString(), session);
    }

    /** Opens the demand detail screen for a demand id, as a list row does, and lets it load. */
    DemandDetailActivity openDemand(String id) {
        DemandsInfo info = new DemandsInfo();
        info.id = id;
        DemandDetailActivity detail = Robolectric.buildActivity(DemandDetailActivity.class,
                new Intent(app, DemandDetailActivity.class).putExtra("data", info)).setup().get();
        HostSteps.settle();
        return detail;
    }
}
