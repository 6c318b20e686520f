package app.cy.fufu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.NewsNoticeActivity;
import app.cy.fufu.activity.personal_center.SwitchView;
import app.cy.fufu.backend.BackendServer;
import app.cy.fufu.data.personal_center.Login;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J8: the notice screen shows the server's push switches and writes a switch the user slides. */
@RunWith(RobolectricTestRunner.class)
public class PushSwitchTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AccountSteps.startServer();
    }

    @After
    public void tearDown() {
        AccountSteps.stopServer(server);
    }

    @Test
    public void showsAndWritesTheSwitches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountSteps.register(server, "13700000002", "secret7");
        AccountSteps.logIn(app, "13700000002", "secret7");
        String session = Login.getInstance(app).getSessionId();
        AccountSteps.postAs(session, server, "modifyPushSwitch", "acceptOn", "1", "soundOn", "1", "vibrateOn", "0");

        NewsNoticeActivity screen = Robolectric.buildActivity(NewsNoticeActivity.class).setup().get();
        HostSteps.settle();
        SwitchView accept = (SwitchView) screen.findViewById(R.id.sv_accept_tip);
        assertTrue(accept.getSwitchStatus());
        assertTrue(((SwitchView) screen.findViewById(R.id.sv_dialog)).getSwitchStatus());
        assertFalse(((SwitchView) screen.findViewById(R.id.sv_order)).getSwitchStatus());

        // slide the accept switch to its off (left) side
        long t = SystemClock.uptimeMillis();
        accept.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, accept.getWidth() - 1, 1, 0));
        accept.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        HostSteps.settle();

        assertFalse(accept.getSwitchStatus());
        JSONObject state = new JSONObject(AccountSteps.postAs(session, server, "modifyPushSwitch")).getJSONObject("records");
        assertEquals(0, state.getInt("acceptOn"));
        assertEquals(1, state.getInt("soundOn"));
        assertEquals(0, state.getInt("vibrateOn"));
    }
}
