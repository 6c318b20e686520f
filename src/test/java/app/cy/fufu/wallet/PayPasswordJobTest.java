package app.cy.fufu.wallet;

import android.app.Activity;
import android.content.Intent;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.AccountInSecurityActivity;
import app.cy.fufu.activity.personal_center.PayManagerActivity;
import app.cy.fufu.activity.personal_center.PayPasswordFindbackActivity;
import app.cy.fufu.activity.personal_center.PayPasswordUpdateActivity;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.backend.BackendServer;
import app.dravonia.utils.Md5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11: set the pay password, change it (a wrong current one counts toward the lock), find it back. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordJobTest {
    private static final String PHONE = "13800138003";
    private WalletSteps steps;

    @Before
    public void setUp() throws Exception {
        steps = new WalletSteps();
        steps.logInAs(PHONE);
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    static void enterPin(Activity a, int field, String pin) {
        if (field != 0) WalletSteps.click(a, field);
        for (char d : pin.toCharArray()) {
            ((NetworkActivity) a).getLoadingDialog(0).findViewById(WalletJobTest.digitKey(d)).performClick();
        }
        HostSteps.settle();
    }

    private static Activity next(Activity from, Class<?> expected) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        Activity a = HostSteps.start(i);
        HostSteps.settle();
        return a;
    }

    @Test
    public void setThenChangePayPassword() throws Exception {
        Activity hub = HostSteps.start(new Intent(steps.app, AccountInSecurityActivity.class));
        WalletSteps.click(hub, R.id.pay_manager_btn);
        Activity manager = next(hub, PayManagerActivity.class);
        assertTrue(WalletSteps.shown(manager, R.id.view_pwd));
        enterPin(manager, 0, "246810");
        assertEquals(steps.string(2131167066), ShadowToast.getTextOfLatestToast());
        assertTrue(WalletSteps.shown(manager, R.id.set_pwd));
        assertEquals(0, steps.ask("doesAcctPwdSet").getInt("succflag"));

        WalletSteps.click(manager, R.id.update_pwd);
        Activity update = next(manager, PayPasswordUpdateActivity.class);
        enterPin(update, R.id.current_password_text, "111111");
        enterPin(update, R.id.new_password_text, "975310");
        enterPin(update, R.id.confirm_password_text, "975311");
        WalletSteps.click(update, R.id.modify_payment_password);
        assertEquals(steps.string(R.string.modify_pay_pwd_twice_wrong), ShadowToast.getTextOfLatestToast());

        enterPin(update, R.id.confirm_password_text, "975310");
        WalletSteps.click(update, R.id.modify_payment_password);
        assertEquals(steps.string(R.string.ecard_pd_error, "2"), ShadowToast.getTextOfLatestToast());

        enterPin(update, R.id.current_password_text, "246810");
        enterPin(update, R.id.new_password_text, "975310");
        enterPin(update, R.id.confirm_password_text, "975310");
        WalletSteps.click(update, R.id.modify_payment_password);
        assertEquals(steps.string(R.string.modify_pay_pwd_success), ShadowToast.getTextOfLatestToast());
        assertEquals(20, WalletSteps.records(steps.post("modifyPayPWD", true, "password", Md5Util.md5("975310"),
                "newpwd", Md5Util.md5("975310"))).getInt("succflag"));
    }

    @Test
    public void findBackPayPassword() throws Exception {
        steps.post("setAccountPwd", true, "pwd", Md5Util.md5("246810"));
        Activity find = HostSteps.start(new Intent(steps.app, PayPasswordFindbackActivity.class));
        WalletSteps.click(find, R.id.get_code_button);
        enterPin(find, 2131558526, "864200");
        enterPin(find, R.id.reset_pwd, "864200");
        WalletSteps.click(find, R.id.reset_button);
        assertEquals(steps.string(R.string.input_get_code), ShadowToast.getTextOfLatestToast());

        WalletSteps.type(find, R.id.user_input, BackendServer.lastVerifyCode(PHONE));
        WalletSteps.click(find, R.id.reset_button);
        assertEquals(steps.string(2131167068), ShadowToast.getTextOfLatestToast());
        assertEquals(20, WalletSteps.records(steps.post("modifyPayPWD", true, "password", Md5Util.md5("864200"),
                "newpwd", Md5Util.md5("864200"))).getInt("succflag"));
    }
}
