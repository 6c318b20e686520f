package app.cy.fufu.wallet;

import android.app.Activity;
import android.content.Intent;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.AccountInSecurityActivity;
import app.cy.fufu.activity.personal_center.BindMoneyActivity;
import app.cy.fufu.activity.personal_center.ChangePasswordActivity;
import app.cy.fufu.activity.personal_center.SettingsActivity;
import app.cy.fufu.activity.personal_center.ValidateUpdateActivity;
import app.cy.fufu.activity.personal_center.account.UnBindActivity;
import app.cy.fufu.backend.BackendServer;
import app.cy.fufu.wxapi.WXEntryActivity;
import app.dravonia.utils.Md5Util;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.StandInWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10: account security hub, login password, e-mail binding, payout accounts, WeChat authorisation. */
@RunWith(RobolectricTestRunner.class)
public class SecurityJobTest {
    private static final String PHONE = "13800138002";
    private WalletSteps steps;
    private Activity hub;

    @Before
    public void setUp() throws Exception {
        steps = new WalletSteps();
        steps.logInAs(PHONE);
        Activity settings = HostSteps.start(new Intent(steps.app, SettingsActivity.class));
        WalletSteps.click(settings, R.id.button_security);
        hub = next(settings, AccountInSecurityActivity.class.getName());
        assertEquals(PHONE, WalletSteps.text(hub, R.id.phone_text));
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    /** The next screen the given one asked for, started; null when none. */
    private static Activity next(Activity from, String expected) {
        ShadowActivity shadow = shadowOf(from);
        Intent i = shadow.getNextStartedActivity();
        if (i == null) i = shadowOf(from.getApplication()).getNextStartedActivity();
        assertEquals(expected, i.getComponent().getClassName());
        Activity a = HostSteps.start(i);
        HostSteps.settle();
        return a;
    }

    @Test
    public void changeLoginPassword() throws Exception {
        WalletSteps.click(hub, R.id.bind_account);
        Activity change = next(hub, ChangePasswordActivity.class.getName());
        WalletSteps.click(change, R.id.vertifyTextView);
        WalletSteps.type(change, R.id.verifcationCodeEditText, BackendServer.lastVerifyCode(PHONE));
        WalletSteps.type(change, R.id.passwordEditText, WalletSteps.PASSWORD);
        WalletSteps.type(change, R.id.newPasswordEditText, "newpass88");
        WalletSteps.type(change, R.id.newPasswordConfirmEditText, "newpass89");
        WalletSteps.click(change, R.id.submitTextView);
        assertEquals(steps.string(R.string.new_pwd_not_match_hint), ShadowToast.getTextOfLatestToast());

        WalletSteps.type(change, R.id.newPasswordConfirmEditText, "newpass88");
        WalletSteps.click(change, R.id.submitTextView);
        assertEquals(steps.string(R.string.change_password_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(0, WalletSteps.records(steps.post("login", false, "username", PHONE, "password", Md5Util.md5("newpass88"),
                "imei", "t")).getInt("succflag"));
    }

    @Test
    public void bindEmail() throws Exception {
        WalletSteps.click(hub, R.id.email_btn);
        ShadowActivity.IntentForResult asked = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(ValidateUpdateActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity bind = HostSteps.start(asked.intent);
        WalletSteps.type(bind, R.id.et_phonenum, "li.mail.example");
        WalletSteps.click(bind, R.id.fast_register_bt);
        assertEquals(steps.string(R.string.email_form_error), ShadowToast.getTextOfLatestToast());

        WalletSteps.type(bind, R.id.et_phonenum, "li@mail.example");
        WalletSteps.click(bind, R.id.tv_right);
        WalletSteps.type(bind, R.id.et_verify, BackendServer.lastVerifyCode("li@mail.example"));
        WalletSteps.click(bind, R.id.fast_register_bt);
        assertEquals(steps.string(R.string.bind_email_success), ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
        shadowOf(hub).receiveResult(asked.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertEquals("li@mail.example", WalletSteps.text(hub, R.id.email_text));
        assertEquals("li@mail.example", steps.ask("myAccount").getString("email"));
    }

    @Test
    public void bindAndUnbindAlipay() throws Exception {
        WalletSteps.click(hub, R.id.validate_alipay_btn);
        ShadowActivity.IntentForResult asked = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(BindMoneyActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity bind = HostSteps.start(asked.intent);
        WalletSteps.type(bind, R.id.userIdentity, "li@alipay.example");
        WalletSteps.click(bind, R.id.bind);
        assertEquals(steps.string(R.string.realName_tips), ShadowToast.getTextOfLatestToast());
        WalletSteps.type(bind, R.id.userName, "Li Lei");
        WalletSteps.click(bind, R.id.bind);
        assertTrue(bind.isFinishing());
        assertEquals("li@alipay.example", steps.ask("getAccountInfo", "type", "1").getString("account"));

        Activity hub2 = HostSteps.start(new Intent(steps.app, AccountInSecurityActivity.class));
        HostSteps.settle();
        assertEquals("li@alipay.example", WalletSteps.text(hub2, R.id.alipay_text));
        WalletSteps.click(hub2, R.id.validate_alipay_btn);
        Activity unbind = next(hub2, UnBindActivity.class.getName());
        assertEquals("li@alipay.example", WalletSteps.text(unbind, R.id.wechat_nickname_title));
        WalletSteps.click(unbind, R.id.header_text);
        WalletSteps.click(unbind, R.id.resend_code);
        WalletSteps.type(unbind, R.id.verify_code, BackendServer.lastVerifyCode(PHONE));
        WalletSteps.click(unbind, R.id.header_text);
        assertEquals(steps.string(R.string.unbind_common_success), ShadowToast.getTextOfLatestToast());
        assertEquals(11, steps.ask("getAccountInfo", "type", "1").getInt("succflag"));
    }

    @Test
    public void weChatAuthorisationBindsTheWeChatAccount() throws Exception {
        WalletSteps.click(hub, R.id.validate_tenpay_btn);
        assertTrue(StandInWXAPI.getLastRequest() instanceof SendAuth.Req);
        assertEquals("snsapi_userinfo", ((SendAuth.Req) StandInWXAPI.getLastRequest()).scope);

        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        HostSteps.start(StandInWXAPI.answerIntent(steps.app, WXEntryActivity.class, cancelled));
        assertEquals(steps.string(R.string.login_cancel), ShadowToast.getTextOfLatestToast());

        SendAuth.Resp granted = new SendAuth.Resp();
        granted.code = "wx-auth-7";
        granted.state = ((SendAuth.Req) StandInWXAPI.getLastRequest()).state; // WeChat answers with the request's state
        granted.url = "wxappid://oauth?code=wx-auth-7&state=" + granted.state;
        Activity entry = HostSteps.start(StandInWXAPI.answerIntent(steps.app, WXEntryActivity.class, granted));
        HostSteps.settle();
        assertEquals(steps.string(R.string.thirdLoginSucc), ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertTrue(steps.ask("myAccount").getString("tenpay").length() > 0);

        Activity hub2 = HostSteps.start(new Intent(steps.app, AccountInSecurityActivity.class));
        HostSteps.settle();
        WalletSteps.click(hub2, R.id.validate_tenpay_btn);
        Activity unbind = next(hub2, UnBindActivity.class.getName());
        assertEquals(steps.ask("myAccount").getString("tenpay"), WalletSteps.text(unbind, R.id.wechat_nickname_title));
    }
}
