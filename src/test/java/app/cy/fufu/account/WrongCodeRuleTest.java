package app.cy.fufu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.RegisterActivity;
import app.cy.fufu.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rule: the server checks the code before the profile step; a wrong one is refused with the app's message. */
@RunWith(RobolectricTestRunner.class)
public class WrongCodeRuleTest {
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
    public void wrongCodeStaysOnTheFirstStep() {
        String phone = "13912340002";
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.ed_username)).setText(phone);
        screen.findViewById(RegisterTest.GET_CODE).performClick();
        HostSteps.settle();
        screen.findViewById(RegisterTest.GET_CODE).performClick();
        HostSteps.settle();
        String code = BackendServer.lastVerifyCode(phone);
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
        ((EditText) screen.findViewById(RegisterTest.CODE)).setText(wrong);
        ((EditText) screen.findViewById(R.id.ed_login_psd)).setText("secret7");
        screen.findViewById(R.id.checked_layout).performClick();

        screen.findViewById(RegisterTest.NEXT).performClick();
        HostSteps.settle();

        assertEquals(screen.getString(2131165893), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
