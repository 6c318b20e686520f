package app.cy.fufu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.RegisterActivity;
import app.cy.fufu.backend.BackendServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Rule: once a code is sent, the get-code button is locked for 60 seconds, counting down, then offered again. */
@RunWith(RobolectricTestRunner.class)
public class CodeCountdownRuleTest {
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
    public void getCodeIsLockedForAMinute() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView getCode = (TextView) screen.findViewById(RegisterTest.GET_CODE);
        ((EditText) screen.findViewById(R.id.ed_username)).setText("13912340001");
        getCode.performClick();
        HostSteps.settle();
        getCode.performClick();
        HostSteps.settle();

        assertFalse(getCode.isEnabled());
        assertEquals(screen.getString(2131166525, 60), getCode.getText().toString());
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().startsWith("1"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(getCode.isEnabled());
        assertEquals(screen.getString(2131166151), getCode.getText().toString());
    }
}
