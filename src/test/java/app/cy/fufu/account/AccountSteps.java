package app.cy.fufu.account;

import android.content.Context;

import app.cy.fufu.HostSteps;
import app.cy.fufu.backend.BackendServer;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.personal_center.LoginListener;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.AppState;
import app.dravonia.utils.Md5Util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Shared steps of the account tests: a fresh backend, users made through its HTTP API, log-in through the app's Login. */
public final class AccountSteps {
    private AccountSteps() {
    }

    /** Starts the backend stand-in and points the app at it; forgets the previous test's session (app statics outlive a test). */
    public static BackendServer startServer() {
        BackendServer server = BackendServer.start(0);
        System.setProperty("fufu.server", "http://127.0.0.1:" + server.port());
        AppState.sessionId = null;
        try {
            for (String name : new String[]{"sharedPreferences", "instance"}) {
                Field f = Login.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    public static void stopServer(BackendServer server) {
        server.stop();
        System.clearProperty("fufu.server");
        AppState.sessionId = null;
    }

    /** POSTs form fields to an endpoint of the stand-in and returns the body. */
    public static String post(BackendServer server, String endpoint, String... kv) throws Exception {
        return postAs(null, server, endpoint, kv);
    }

    /** As post, in the given session (the x-client-session-id header), when not null. */
    public static String postAs(String session, BackendServer server, String endpoint, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + BackendServer.PREFIX + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (session != null) {
            c.setRequestProperty(BackendServer.SESSION_HEADER, session);
        }
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toString("UTF-8");
    }

    /** Registers an account (phone number or e-mail address) on the stand-in through its code and register endpoints. */
    public static void register(BackendServer server, String account, String password) throws Exception {
        post(server, "getVerifyCode", account.contains("@") ? "mailbox" : "mobile", account);
        post(server, "register", "username", account, "verifycode", BackendServer.lastVerifyCode(account), "password", Md5Util.md5(password));
    }

    /** The stand-in's answer to a log-in with these credentials (succflag 0 when they are right). */
    public static String loginAnswer(BackendServer server, String account, String password) throws Exception {
        return post(server, "login", "username", account, "password", Md5Util.md5(password), "imei", "test");
    }

    /** Logs in through the app's own Login class, as LogInActivity does; returns the user id stored. */
    public static String logIn(Context context, String account, String password) {
        final Login[] got = new Login[1];
        Login.getInstance(context);
        Login.login(context, new RequestParams(context).put("username", account).put("password", Md5Util.md5(password)),
                new LoginListener() {
                    @Override
                    public void onLogin(Login login) {
                        got[0] = login;
                    }
                }, 0);
        HostSteps.settle();
        if (got[0] == null) {
            throw new IllegalStateException("log-in failed for " + account);
        }
        return Login.getInstance(context).getUserId();
    }
}
