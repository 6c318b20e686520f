/*
 * Resets a forgotten password for an account given as a mobile number or email address, using four
 * server requests that all return through onResult, told apart by an action code. Tapping the code
 * button first checks that the account exists (action 3). A succflag of 12 stores the account in
 * sentAccount and calls requestVerifyCode again, which then sends the code (action 1) and starts a
 * countdown. A six-character code for that account is verified (action 4), and submit (action 2)
 * is enabled only while the verified account, the accepted code and a valid password all still
 * match the fields.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.account.PwdInfo;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.EncodeUtil;
import app.dravonia.utils.Md5Util;
import app.dravonia.utils.PrefsHelper;
import app.dravonia.utils.PropertyStore;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 通过邮箱或者手机号重置密码
 */
public class RecoveryPasswordActivity extends NetworkActivity implements View.OnClickListener, InputTextListener {

    /**
     * Wraps the inflated content view and is created in onCreate before registerCrashHandler.
     * Every view lookup and state change in this class goes through it, so nothing here can run
     * before it exists.
     */
    private ViewHolder viewFinder;

    /**
     * True once the server accepted the typed code (action 4, succflag 0). It is cleared whenever
     * the account or code text makes that acceptance stale, and it is one of the conditions for
     * enabling submit.
     */
    public boolean codeEnabled = false;
    /**
     * Account whose code was verified. Each action 4 response first resets it to null and sets it
     * again only if that response's account still equals sentAccount.
     */
    public String verifiedAccount;
    /**
     * Account that the existence check confirmed (succflag 12). requestVerifyCode sends a code
     * directly only when the typed account equals it; otherwise it runs the existence check again.
     * Each action 3 response clears it first.
     */
    public String sentAccount;
    /**
     * 1 for mobile, 2 for email, 0 for neither, as last set by checkAccountType. It decides the
     * parameter name for the code request and which toast confirms sending.
     */
    private int accountType = 0;
    /**
     * Code most recently sent for verification. Submit stays disabled unless the code field still
     * holds exactly this text.
     */
    private String lastVerifiedCode;
    /**
     * Length of the resend wait in seconds, read from an integer resource in onCreate. Example: 60
     * gives a 60 000 ms window after lastSendTime.
     */
    private int countdownSeconds;


    /**
     * Posted by updateCountdown every 450 ms while the wait runs, so the displayed seconds are
     * refreshed more than once per second.
     */
    private Runnable countdownRunnable = new RecoveryPasswordTask(this);

    /**
     * Wall-clock milliseconds at which the server last confirmed sending a code. A value of 0
     * means nothing has been sent yet, which lets the account listener re-enable the code button
     * at once.
     */
    private long lastSendTime = 0;

    private Handler handler = new Handler();

    ImageView backIcon;

    View submitView;
    EditText accountInput;
    EditText passwordInput;
    EditText codeInput;
    PrefsHelper preferenceStore;
    TextView getCodeButton;
    TextView titleText;

    /**
     * A positive resource id shows the tip with that string, while 0 or below hides it, as after a
     * successful existence check.
     */
    private void showMessageRes(int resId) {
        showTip(resId > 0, resId > 0 ? getString(resId) : "");
    }

    private void showTip(boolean bVisible, String str) {
        if (bVisible) {
            this.viewFinder.setVisibility(R.id.i_chase_tone_tip, View.VISIBLE);
            this.viewFinder.setText(R.id.tv_tip_text, str);
            return;
        }
        this.viewFinder.setVisibility(R.id.i_chase_tone_tip, View.GONE);
    }

    /**
     * Disabling only clears clickability and the background and leaves the text, so the countdown
     * can keep writing seconds into it. resetText restores the default label once the wait ends.
     */
    private void setCodeButtonState(boolean enabled, boolean resetText) {
        if (enabled) {
            if (resetText) {
                this.viewFinder.setTextRes(2131559119, 2131166151);
            }
            this.viewFinder.setBackgroundResource(2131559119, 2130837713);
            this.viewFinder.setTextColorRes(2131559119, 2131492917);
            this.viewFinder.setOnClickListener(2131559119, this);
            return;
        }
        this.viewFinder.setClickable(2131559119, false);
        this.viewFinder.setBackgroundResource(2131559119, 0);
    }

    /**
     * Enabling attaches the click listener again because disabling marked the view unclickable.
     * Every path that can complete the form calls this with the combined check result.
     */
    private void setSubmitState(boolean enabled) {
        if (enabled) {
            this.viewFinder.setOnClickListener(2131559120, (View.OnClickListener) this);
            this.viewFinder.setBackgroundResource(2131559120, 2130837712);
            this.viewFinder.setTextColorRes(2131559120, 2131492917);
            return;
        }
        this.viewFinder.setClickable(2131559120, false);
        this.viewFinder.setBackgroundResource(2131559120, 2130837798);
        this.viewFinder.setTextColorRes(2131559120, 2131493305);
    }

    /**
     * Stores the detected type as a side effect that later requests rely on. Mobile is tested
     * first, so input that both checks accept counts as mobile, and anything else sets 0 and
     * returns false.
     */
    private boolean checkAccountType(String account) {
        if (StringUtil.getInstance().isMobile(account)) {
            this.accountType = 1;
            return true;
        }
        if (StringUtil.getInstance().isEmail(account)) {
            this.accountType = 2;
            return true;
        }
        this.accountType = 0;
        return false;
    }

    /**
     * Removes runs of spaces and encodes the account for the query, but passes the raw text as the
     * request tag. onResult stores that raw tag in sentAccount, so it compares equal to the
     * unmodified field text later.
     */
    private void requestAccountExists(String account) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "1");
        params.put("value", "" + EncodeUtil.encode(account.replaceAll("[ ]+", "")));
        request(3, true, "http://app.example/service_v/v1/isExist", params, false, account);
    }

    /**
     * Empty passwords are rejected here before the format check runs.
     */
    private boolean isPasswordValid(String password) {
        return (password.length() != 0) && (StringUtil.getInstance().isValidPassword(password));
    }

    /**
     * Must run after viewFinder exists and before initData and bindListeners, which use the views
     * found here. Submit starts disabled, and text-change callbacks are bound for the account,
     * password and code fields.
     */
    private void releaseCrash() {
        this.backIcon = (ImageView) this.viewFinder.findView(R.id.i_back);
        this.submitView = this.viewFinder.findView(2131559120);
        this.accountInput = ((EditText) this.viewFinder.findView(R.id.ed_username));
        this.passwordInput = ((EditText) this.viewFinder.findView(R.id.ed_login_psd));
        this.codeInput = ((EditText) this.viewFinder.findView(2131559118));
        this.getCodeButton = ((TextView) this.viewFinder.findView(2131559119));
        this.titleText = ((TextView) this.viewFinder.findView(R.id.tv_title));
        setSubmitState(false);
        this.viewFinder.bindTextChange(R.id.ed_username, this);
        this.viewFinder.bindTextChange(R.id.ed_login_psd, this);
        this.viewFinder.bindTextChange(2131559118, this);
    }

    private void initData() {
        this.titleText.setText(2131166881);
        this.backIcon.setImageResource(2130837618);
        // Prefills the account from the login_account entry of the GetToken preferences. An empty
        // or missing value leaves the field as it is.
        this.preferenceStore = PrefsHelper.create(getApplicationContext(), "GetToken");
        String str = this.preferenceStore.getString("login_account");
        if (!TextUtils.isEmpty(str)) {
            this.accountInput.setText(str);
        }
    }

    private void bindListeners() {
        this.viewFinder.setOnClickListener(2131558983, this);
        this.submitView.setOnClickListener(this);
        this.getCodeButton.setOnClickListener(this);
    }

    /**
     * Works in two steps. If the account is already confirmed in sentAccount, the code is sent
     * (action 1) with spaces removed, under mobile or mailbox according to accountType. Any other
     * account is first checked for existence, and a succflag 12 response calls back into this
     * method. Empty input, or input that is neither mobile nor email, only shows a toast.
     */
    private void requestVerifyCode() {
        String str = this.viewFinder.getText(R.id.ed_username);
        if (0 == str.length()) {
            showToast(2131167199);
            return;
        }
        if (!checkAccountType(str)) {
            showToast(2131167200);
            return;
        }
        if ((this.sentAccount != null) && (this.sentAccount.equals(str))) {
            Map<String, String> params = new HashMap<String, String>();
            if (this.accountType == 1)
                params.put("mobile",
                        ""
                                + this.viewFinder
                                .getText(R.id.ed_username)
                                .replaceAll("[ ]+", ""));
            else
                params.put("mailbox",
                        ""
                                + this.viewFinder
                                .getText(R.id.ed_username)
                                .replaceAll("[ ]+", ""));
            request(1, true, "http://app.example/service_v/v1/getVerifyCode", params, "");

            return;
        }
        requestAccountExists(str);
    }

    /**
     * Remaining wait = 100 + 1000 * countdownSeconds + lastSendTime - now. Example: with 60 s and
     * a send 15 000 ms ago this gives 45 100 ms, so the button stays disabled, shows 45 and the
     * runnable is posted again. At zero or below, the button is re-enabled with its default label.
     */
    final void updateCountdown() {
        // Removing first means repeated calls, such as a second successful send, leave only one
        // pending runnable.
        this.handler.removeCallbacks(this.countdownRunnable);
        long currentTimeMillis = new Date().getTime();
        if (100L + 1000 * this.countdownSeconds + this.lastSendTime - currentTimeMillis > 0L) {
            setCodeButtonState(false, false);
            this.handler.postDelayed(this.countdownRunnable, 450L);
            if (this.lastSendTime == 0L)
                this.viewFinder.setText(2131559119, getString(2131166525, new Object[]{this.countdownSeconds}));

            else
                this.viewFinder.setText(2131559119, getString(2131166525, (1000 * this.countdownSeconds + this.lastSendTime - currentTimeMillis + 100L) / 1000L));

            return;
        }
        setCodeButtonState(true, true);
    }

    /**
     * Checks in a fixed order and stops at the first failure with its own toast: account present
     * and mobile or email, code present and well formed, password present and valid. The password
     * is sent only as its MD5 hash.
     */
    private void submitReset() {
        String str = this.viewFinder.getText(R.id.ed_username);
        if (0 == str.length()) {
            showToast(2131167199);
            return;
        }
        if (!checkAccountType(str)) {
            showToast(2131167200);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", str);
        str = this.viewFinder.getText(2131559118);
        if (str.length() == 0) {
            showToast(2131165880);
            return;
        }
        if (!StringUtil.getInstance().isValidCode(str)) {
            showToast(2131165881);
            return;
        }
        params.put("code", "" + str);
        str = this.passwordInput.getText().toString();
        if (str.length() == 0) {
            showToast(2131167115);
            return;
        }
        if (!StringUtil.getInstance().isValidPassword(str)) {
            showToast(2131167115);
            return;
        }
        params.put("pwd", Md5Util.md5(str));
        request(2, false, "http://app.example/service_v/v1/resetPWD", params, true, "");
    }

    @Override
    public void onResult(int actionCode, boolean success, String response, Throwable throwable, boolean fromLocal, Serializable request) {
        super.onResult(actionCode, success, response, throwable, fromLocal, request);
        AppLogger.logInfo("Content", "" + response);
        if (1 == actionCode) {
            try {
                int i = new JSONObject(response).optJSONObject("records").optInt("succflag", -1);
                if (0 == i) {
                    if (2 == this.accountType)
                        showToast(2131167198);

                    else
                        showToast(2131167197);
                    // The countdown starts only after the server confirms sending, not when the
                    // button is tapped.
                    this.lastSendTime = new Date().getTime();
                    updateCountdown();
                    return;
                }
                showToast(2131167196);
            } catch (Exception e) {
                e.printStackTrace();

                showToast(2131167196);
            }
        } else if (2 == actionCode) {
            try {
                JSONObject json = new JSONObject(response);
                int i = json.optJSONObject("records").optInt("succflag", -1);
                if (i == 0) {
                    // On success, the MD5 of the new password is written into the saved PwdInfo,
                    // creating one if none exists, before returning to the previous screen.
                    PwdInfo pwdInfo = PropertyStore
                            .getInstance(this)
                            .getObject("app.cy.fufu.activity.personal_center.account.PwdInfo",
                                    PwdInfo.class);
                    if (pwdInfo == null)
                        pwdInfo = new PwdInfo();

                    pwdInfo.pwd = Md5Util.md5(this.passwordInput
                            .getText().toString());
                    PropertyStore.getInstance(getHostActivity()).putObject(
                            "app.cy.fufu.activity.personal_center.account.PwdInfo", pwdInfo);
                    showToast(2131167120);

                    onBackPressed();
                    return;
                }

                // Failure codes 35, 36, 48, 20 and 11 each get their own message. Any other code,
                // or a parse failure, falls through to the generic message after the try.
                if (i == 35) {
                    showToast(2131167118);
                    return;
                }
                if (i == 36) {
                    showToast(2131167119);
                    return;
                }
                if (i == 48) {
                    showToast(2131167064);
                    this.viewFinder.setText(R.id.oldpassword_first, "");
                    return;
                }
                if (20 == i) {
                    showToast(2131167063);
                    this.viewFinder.setText(R.id.newpassword_two, "");
                    this.viewFinder.setText(R.id.newpassword, "");
                    return;
                }
                if (i == 11) {
                    showToast(2131167117);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(2131167116);
        } else if (3 == actionCode) {
            // Cleared before parsing so that any failure leaves no confirmed account. Succflag 0
            // shows a tip and stops. Succflag 12 confirms the account and calls requestVerifyCode
            // again, which now matches sentAccount and sends the code.
            this.sentAccount = null;
            try {
                int i = new JSONObject(response).optJSONObject("records").optInt("succflag", -1);
                if (i == 0) {
                    showMessageRes(2131165867);
                    return;
                }

                if (12 == i) {
                    this.sentAccount = ((String) request);
                    showMessageRes(0);
                    requestVerifyCode();
                    return;
                } else {
                    showToast(2131167116);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();

                showToast(2131167116);
            }
        } else {
            if (4 != actionCode)
                return;

            // The user may keep typing while this request runs. Submit is therefore enabled only
            // if the verified account is still sentAccount, the code field still equals
            // lastVerifiedCode and the password is valid. Parse errors are swallowed and leave
            // verifiedAccount null.
            this.verifiedAccount = null;
            try {
                JSONObject json = new JSONObject(response);
                json.optJSONObject("_meta");
                int i = json.optJSONObject("records").optInt("succflag", -1);
                // Requires both the shared response-code check and a succflag of 0.
                if ((StringUtil.getInstance().checkResponseCode(this, i, null)) && (i == 0)) {
                    this.codeEnabled = true;
                    this.viewFinder.setVisibility(2131559033, View.VISIBLE);
                    this.viewFinder.setImageResource(2131559033, 2130903296);
                    String str = (String) request;
                    if ((str != null) && (str.equals(this.sentAccount))) {
                        this.verifiedAccount = str;
                        if ((this.lastVerifiedCode != null) && ((this.lastVerifiedCode.equals(this.codeInput.getText().toString())))) {
                            if (!isPasswordValid(this.passwordInput.getText().toString()))
                                setSubmitState(false);
                            else
                                setSubmitState(true);
                        } else {
                            setSubmitState(false);
                        }
                    } else {
                        setSubmitState(false);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onInputChanged(EditText editText, Editable editable) {
        if (editText.getId() == R.id.ed_username) {
            String pswString = this.viewFinder.getText(R.id.ed_username);
            // An empty account hides the status icon and an invalid one shows the error icon; both
            // block submit.
            if (0 == pswString.length()) {
                this.codeEnabled = false;
                setSubmitState(false);
                this.viewFinder.setVisibility(2131559117, View.GONE);
            } else {

                if (!checkAccountType(pswString)) {
                    this.codeEnabled = false;
                    setSubmitState(false);
                    this.viewFinder.setVisibility(2131559117, View.VISIBLE);
                    this.viewFinder.setImageResource(2131559117, 2130903280);
                } else {
                    this.viewFinder.setVisibility(2131559117, View.VISIBLE);
                    this.viewFinder.setImageResource(2131559117, 2130903296);
                    // codeEnabled is recomputed from the current code text rather than kept.
                    // Submit also needs the account to equal verifiedAccount and the password to
                    // be valid.
                    this.codeEnabled = ((this.lastVerifiedCode != null) && ((this.lastVerifiedCode.equals(this.codeInput.getText().toString()))));
                    if ((pswString.equals("" + this.verifiedAccount)) && (this.codeEnabled) && (isPasswordValid(this.passwordInput.getText().toString())))
                        setSubmitState(true);
                    else
                        setSubmitState(false);
                    // Re-enables the code button only if nothing was sent yet or the wait plus an
                    // extra 1000 ms has passed. Example: with 60 s and a send 60 500 ms ago, 60
                    // 000 - 60 500 + 1000 = 500, so the button is left as the countdown set it.
                    long nownTime = new Date().getTime();
                    if ((this.lastSendTime <= 0L) || (0L >= 1000 * this.countdownSeconds + this.lastSendTime - nownTime + 1000L))
                        setCodeButtonState(true, false);
                }
            }
        } else if (editText.getId() == 2131559118) {
            // Verification fires when the code is exactly six characters long and the account
            // field still equals sentAccount. Any other length or account clears codeEnabled,
            // shows the error icon for non-empty text and disables submit.
            if ((editable.length() == 6) && ((this.sentAccount != null) && ((this.sentAccount.equals(this.viewFinder.getText(R.id.ed_username)))))) {
                verifyCode(editable.toString(), this.sentAccount);
            } else {
                this.codeEnabled = false;
                if (editable.length() == 0) {
                    this.viewFinder.setVisibility(2131559033, View.GONE);
                } else {
                    this.viewFinder.setVisibility(2131559033, View.VISIBLE);
                    this.viewFinder.setImageResource(2131559033, 2130903280);
                }
                setSubmitState(false);
            }
        } else if (editText.getId() == R.id.ed_login_psd) {

            // A valid password enables submit only if the code was accepted for the account now
            // typed and the code text has not changed since.
            if (!isPasswordValid(editable.toString())) {
                setSubmitState(false);
            } else {
                AppLogger.logInfo("Content", "onAfterTextChanged#ed_login_psd#codeEnable=" + this.codeEnabled);
                if ((this.codeEnabled) && ((this.verifiedAccount != null) && (this.verifiedAccount.equals(this.viewFinder.getText(R.id.ed_username))) && ((this.lastVerifiedCode != null) && (this.lastVerifiedCode.equals(this.codeInput.getText().toString())))))
                    setSubmitState(true);

                else
                    setSubmitState(false);
            }
        }
    }

    /**
     * Records the code before sending so later edits can be compared with it. The account travels
     * as the request tag and is checked against sentAccount in the action 4 response.
     */
    public void verifyCode(String code, String account) {
        this.lastVerifiedCode = code;
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", account);
        params.put("code", "" + code);
        request(4, true, "http://app.example/service_v/v1/verifyVerifyCode", params, account);
    }

    @Override
    public void registerCrashHandler() {
        super.registerCrashHandler();

        releaseCrash();

        initData();

        bindListeners();
    }

    @Override
    public void initApplication() {
        super.initApplication();
    }

    @Override
    public void onClick(View view) {

        Class<?> targetClass = null;
        switch (view.getId()) {
            case 2131558983:
            case 2131559857:
                finish();
                break;
            case 2131559119:
                requestVerifyCode();
                break;
            case 2131559120:

                submitReset();
        }
        if (targetClass != null)
            startActivity(new Intent(this, targetClass));

    }


    /**
     * countdownSeconds is read before anything can start a countdown. viewFinder is built on the
     * inflated view before registerCrashHandler, which depends on it.
     */
    @Override
    protected void onCreate(Bundle bundle) {

        this.countdownSeconds = getResources().getInteger(
                2131623936);

        super.onCreate(bundle);
        LayoutInflater inflater = getLayoutInflater();
        View contentView = inflater.inflate(2130968664,
                null);

        this.viewFinder = new ViewHolder(contentView);

        setContentView(contentView);

        registerCrashHandler();

        initApplication();
    }
}
