package app.cy.fufu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.RegisterActivity;
import app.cy.fufu.backend.BackendServer;
import app.dravonia.utils.MessageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Rule: an account that is already registered gets the app's notice and no code is sent to it. */
@RunWith(RobolectricTestRunner.class)
public class AccountTakenRuleTest {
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
    public void takenAccountGetsNoCode() throws Exception {
        String phone = "13700000005";
        AccountSteps.register(server, phone, "secret7");
        String lastCode = BackendServer.lastVerifyCode(phone);
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        ((EditText) screen.findViewById(R.id.ed_username)).setText(phone);
        screen.findViewById(RegisterTest.GET_CODE).performClick();
        HostSteps.settle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof MessageDialog && notice.isShowing());
        notice.dismiss();
        screen.findViewById(RegisterTest.GET_CODE).performClick();
        HostSteps.settle();

        assertEquals(lastCode, BackendServer.lastVerifyCode(phone));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
