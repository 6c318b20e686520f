package app.cy.fufu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.EditText;

import app.cy.fufu.activity.GuidePageActivity;
import app.cy.fufu.activity.MainActivity;
import app.cy.fufu.activity.personal_center.LogInActivity;
import app.cy.fufu.backend.BackendServer;
import app.cy.fufu.data.personal_center.Login;
import app.dravonia.fragment.PersonalCenterFragment;
import app.dravonia.utils.Md5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1/J2 start (guide on the first run, main screen later) and J4 log-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendServer server;
    private Application application;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("fufu.server", "http://127.0.0.1:" + server.port());
        application = RuntimeEnvironment.getApplication();
        newProcess();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstRunShowsGuideAndLaterRunOpensMain() throws Exception {
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        HostSteps.start(launch);
        HostSteps.settle();
        Intent guide = nextStarted();
        assertEquals(GuidePageActivity.class.getName(), guide.getComponent().getClassName());
        // the guide's enter button logs in by device (a guest session) and opens the main screen
        HostSteps.start(guide).findViewById(R.id.viewpager_dot_first).performClick();
        HostSteps.settle();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // a logged-in user starts the app again: the guide flag is set, the session login goes through
        register("13800138000", "secret123");
        logIn("13800138000", "secret123");
        newProcess();
        HostSteps.start(launch);
        HostSteps.settle();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void logInChecksInputThenLogsInAndOpensPersonalTab() throws Exception {
        Activity login = HostSteps.start(new Intent(application, LogInActivity.class));
        assertTrue("the password field shows", login.findViewById(R.id.login_input_password).getGlobalVisibleRect(new Rect()));
        login.findViewById(R.id.login_button).performClick();
        HostSteps.settle();
        assertEquals(application.getString(R.string.login_empty_hint), ShadowToast.getTextOfLatestToast());
        assertNull("no request (no loading dialog)", ShadowDialog.getLatestDialog());

        register("13800138001", "secret123");
        MainActivity main = (MainActivity) HostSteps.start(new Intent(application, MainActivity.class));
        main.findViewById(R.id.ll_main_tab_my).performClick();
        assertEquals(LogInActivity.class.getName(), nextStarted().getComponent().getClassName());

        logIn("13800138001", "secret123");
        assertFalse(Login.getInstance(application).getUserId() == null || Login.getInstance(application).getUserId().isEmpty());
        main.findViewById(R.id.ll_main_tab_my).performClick();
        assertEquals(3, main.currentTab);
        PersonalCenterFragment personal = null;
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalCenterFragment) {
                personal = (PersonalCenterFragment) f;
            }
        }
        assertNotNull(personal);
        assertTrue(personal.isVisible());
    }

    /** Logs in on the log-in screen as a user would and waits until it has finished. */
    private void logIn(String account, String password) {
        Activity login = HostSteps.start(new Intent(application, LogInActivity.class));
        ((EditText) login.findViewById(R.id.login_input_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_input_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        HostSteps.settle();
        assertTrue("log-in screen closes after logging in", login.isFinishing());
    }

    private Intent nextStarted() {
        Intent next = shadowOf(application).getNextStartedActivity();
        assertNotNull("an activity was started", next);
        return next;
    }

    /** Registers an account through the stand-in's HTTP API (code from its test hook). */
    private void register(String phone, String password) throws Exception {
        post("getVerifyCode", "mobile=" + phone);
        String code = BackendServer.lastVerifyCode(phone);
        String body = post("register", "username=" + phone + "&password=" + Md5Util.md5(password) + "&verifycode=" + code);
        assertTrue(body, body.contains("\"SUCCESS\""));
    }

    private String post(String endpoint, String form) throws Exception {
        return HostSteps.post(server.port(), endpoint, form, null);
    }

    /** The app keeps contexts and state in static fields; a new run of the app starts without them. */
    private static void newProcess() throws Exception {
        clear(Login.class, "instance");
        clear(Login.class, "sharedPreferences");
        clear(app.dravonia.utils.ActivityNavigator.class, "instance");
        clear(app.dravonia.utils.TokenManager.class, "instance");
        clear(app.cy.fufu.data.Application.class, "instance");
        app.dravonia.utils.PropertyStore.instances.clear();
        app.dravonia.utils.AppState.sessionId = null;
    }

    private static void clear(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }
}
