package app.cy.fufu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.RecoveryPasswordActivity;
import app.cy.fufu.backend.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J6: account, code and a new password; resetPWD (DES form) changes the password the server accepts. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryPasswordTest {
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
    public void resetsThePasswordWithTheMailedCode() throws Exception {
        String mail = "ada@mail.example";
        AccountSteps.register(server, mail, "oldpass1");
        RecoveryPasswordActivity screen = Robolectric.buildActivity(RecoveryPasswordActivity.class).setup().get();

        ((EditText) screen.findViewById(R.id.ed_username)).setText(mail);
        screen.findViewById(RegisterTest.GET_CODE).performClick(); // isExist (the account is known), then getVerifyCode
        HostSteps.settle();
        String code = BackendServer.lastVerifyCode(mail);
        assertNotNull(code);
        ((EditText) screen.findViewById(RegisterTest.CODE)).setText(code); // six digits: verifyVerifyCode
        HostSteps.settle();

        // too short a password: the screen says so and sends nothing
        ((EditText) screen.findViewById(R.id.ed_login_psd)).setText("abc");
        screen.findViewById(RegisterTest.NEXT).performClick();
        HostSteps.settle();
        assertEquals(screen.getString(2131167115), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.ed_login_psd)).setText("newpass2");
        screen.findViewById(RegisterTest.NEXT).performClick();
        HostSteps.settle();

        assertEquals(screen.getString(2131167120), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(0, new JSONObject(AccountSteps.loginAnswer(server, mail, "newpass2")).getJSONObject("records").getInt("succflag"));
        assertEquals(48, new JSONObject(AccountSteps.loginAnswer(server, mail, "oldpass1")).getJSONObject("records").getInt("succflag"));
    }
}
