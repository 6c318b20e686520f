/*
 * Runs the wallet screen for two flows chosen by the intent's "type" extra: withdrawing balance to
 * a bound Alipay or WeChat (Tenpay) account in mode 1, and paying money in through those channels
 * in mode 2. onResume loads the account's channels into the grid adapter, and every later step
 * reads the adapter's selected item. In mode 1 the user requests a code by phone or email, types
 * six characters that the server checks, and passes the amount checks before the bottom button
 * works. The withdrawal is then sent from onPasswordComplete with an MD5 of the entered password.
 * All server replies arrive in onResult, dispatched by request code, and each validation result
 * reaches the UI through the shared label_money_not_enough text and setSendButtonEnabled.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.cy.fufu.pay.PayCallback;
import app.cy.fufu.pay.PayUtil;
import app.cy.fufu.pay.alipay.AliPayHelper;
import app.cy.fufu.pay.tenpay.TenpayPayer;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.wechat.WeChatAuthHelper;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.Md5Util;
import app.dravonia.utils.SmsCodeTimer;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Plays three callback roles: click handler for its own views, InputTextListener for the amount
 * and code fields, and PayCallback for the Alipay and Tenpay payers started in mode 2.
 */
public class EmbodyActivity extends NetworkActivity implements View.OnClickListener, InputTextListener, PayCallback {

    /**
     * Mode value for withdrawal; registerCrashHandler also uses it as the fallback when the intent
     * carries no "type" extra.
     */
    private final int defaultMode;
    /**
     * These request codes route replies: 32 for code checks, 3 for withdrawals and 21 for
     * payments. onResult also uses literal 1 for the account load and 31 for sending a code, so
     * all five must stay distinct.
     */
    private final int verifyRequestCode;
    private final int withdrawRequestCode;
    private final int payRequestCode;
    /**
     * Comes from the intent's "data" extra. Its balance is compared with the entered amount times
     * 100, and the comparison is skipped in mode 2.
     */
    private BalanceActivity.BalanceInfo balanceInfo;
    private GridView payTypeGrid;
    /**
     * getSelectedPayType may return null, and most callers check for that before reading the
     * channel type.
     */
    PayTypeAdapter2 payTypeAdapter;
    /**
     * Stays 0 until registerCrashHandler reads the intent; after that it is 1 for withdrawal and 2
     * for payment. For any other value the checks still run, but submitAmount ends without acting.
     */
    int mode;
    /**
     * Read from R.integer.withdraw_password_limit and passed to requestInternal only for Tenpay
     * withdrawals.
     */
    private int limit;
    /**
     * Set by onPasswordComplete; submitWithdraw joins the pieces in array order.
     */
    private String[] passwordParts;
    /**
     * 0 means no phone or email, 1 phone only, 2 email only, 3 both. Only 3 lets the user switch
     * channels, and 0 blocks sending a code.
     */
    private int accountState;
    /**
     * Chooses phone or email for sending, verifying and withdrawing. It defaults to true, so a
     * user with both starts on phone.
     */
    private boolean usePhone;

    /**
     * Sets the fixed mode and request-code values and the starting state: code unverified, and
     * five password tries shown until the server reports another count.
     */
    public EmbodyActivity() {
        defaultMode = 1;
        verifyRequestCode = 32;
        withdrawRequestCode = 3;
        payRequestCode = 21;

        codeVerified = false;
        mode = 0;
        accountState = 0;
        usePhone = true;

        remainingCount = 5;
    }

    /**
     * Sends the withdrawal for amount, given in hundredths as computed by onPasswordComplete
     * ("12.34" entered gives 1234). If any password piece is null or empty it returns silently.
     * Otherwise the joined pieces are MD5-hashed and sent with the typed code and the phone or
     * email matching usePhone. The reply comes back to onResult under withdrawRequestCode.
     */
    private void submitWithdraw(int amount) {
        StringBuilder passwordEntered = new StringBuilder();

        if (!(passwordParts == null || passwordParts.length == 0)) {
            for (int i = 0; i < passwordParts.length; i++) {
                if(passwordParts[i] == null || passwordParts[i].length() == 0) {
                    return;
                }
                passwordEntered.append(passwordParts[i]);
            }

            Map<String, String> parameter = new HashMap<>();
            EmbodyActivity$PayTypeInfo payType = this.payTypeAdapter.getSelectedPayType();

            parameter.put("amount", amount + "");
            Login accountInfo = Login.getInstance(this);

            // codeUsername has to be the same address the code went to, so it follows usePhone
            // just as sendVerifyCode and verifyCode do.
            if (usePhone) {
                parameter.put("codeUsername", accountInfo.getPhone());
            }
            else {
                parameter.put("codeUsername", accountInfo.getEmail());
            }

            parameter.put("type", payType.type + "");
            parameter.put("code", this.viewHelper.getText(R.id.edit_change_password_code) + "");
            parameter.put("pwd", Md5Util.md5(passwordEntered.toString()) + "");

            // Both calls use the same URL and parameters; only type 2 appends this.limit as the
            // trailing argument.
            if (payType.type == 2) { // Tenpay
                this.requestInternal(withdrawRequestCode, false, "http://service.example/service_v/v1/withdrawCash", parameter, true, true, "", this.limit);
            }
            else {
                this.requestInternal(withdrawRequestCode, false, "http://service.example/service_v/v1/withdrawCash", parameter, true, true, "");
            }
        }
        else {
            // A null or empty password array sends nothing and shows the tip with the current
            // remainingCount.
            this.showToastText(this.getString(R.string.pay_password_with_tip, this.remainingCount + ""));
        }
    }


    /**
     * Password attempts left, as last reported by the server. It is reset to 5 on a successful
     * withdrawal, replaced by remainderCnt after a wrong password, and set to 0 when the account
     * is frozen.
     */
    private int remainingCount;
    /**
     * Switches the account label and the code-field hint between phone and email to match
     * usePhone. It runs at setup and each time the user toggles in accountState 3.
     */
    private void releaseCrash() {
        if (usePhone) {
            viewHelper.setTextRes(R.id.account_name_text, R.string.phone_number);
            viewHelper.setHint(R.id.edit_change_password_code, R.string.verify_code_hint_phone);
        }
        else {
            viewHelper.setTextRes(R.id.account_name_text, R.string.email);
            viewHelper.setHint(R.id.edit_change_password_code, R.string.verify_code_hint_email);
        }
    }

    /**
     * Every validation path ends here. Enabling re-registers this activity as the bottom button's
     * listener rather than calling setClickable(true). Disabling calls setClickable(false) and
     * swaps in the disabled background and text colour.
     */
    public void setSendButtonEnabled(boolean clickable) {
        if (clickable) {
            this.viewHelper.setOnClickListener(R.id.employer_bottom_button, (View.OnClickListener) EmbodyActivity.this);
            this.viewHelper.setBackgroundResource(R.id.employer_bottom_button, R.drawable.common_button_bg_selector);
            this.viewHelper.setTextColor(R.id.employer_bottom_button, R.color.common_button_text_color);
        }
        else {
            this.viewHelper.setClickable(R.id.employer_bottom_button, false);
            this.viewHelper.setBackgroundResource(R.id.employer_bottom_button, R.drawable.common_button_bg_disable);
            this.viewHelper.setTextColor(R.id.employer_bottom_button, R.color.common_button_text_color_disable);
        }
    }

    /**
     * Built at the end of registerCrashHandler on the verify_code_btn text view. It is started
     * only after the server confirms a code was sent, and stopped in onDestroy.
     */
    private SmsCodeTimer verifyTimer;
    /**
     * Starts a WeChat login through WeChatAuthHelper and shows fail_to_open_wx when login returns
     * false.
     */
    final void checkNetworkState() {
        WeChatAuthHelper wxHelper = new WeChatAuthHelper();
        if (!wxHelper.login(this.getHostActivity())) {
            this.showToast(R.string.fail_to_open_wx);
        }
    }

    /**
     * Requests the account's bound channels under request code 1; onResult rebuilds the adapter
     * from the reply. It runs on every onResume and after each successful withdrawal.
     */
    private void loadAccount() {
        request(1, true, "http://service.example/service_v/v1/myAccount", new HashMap<String, String>(), "");
    }

    /**
     * With accountState 0 there is no address to send to, so it only shows a tip. Otherwise it
     * sends either "mobile" or "mailbox", depending on usePhone, under request code 31.
     */
    private void sendVerifyCode() {
        if (accountState == 0) {
            this.showToast(R.string.no_account_tip);
        }
        else {
            Map<String, String> parameter = new HashMap<>();
            Login accountInfo = Login.getInstance(this);

            if (usePhone) {
                parameter.put("mobile", accountInfo.getPhone());
            }
            else {
                parameter.put("mailbox", accountInfo.getEmail());
            }

            this.request(31, true, "http://service.example/service_v/v1/getVerifyCode", parameter, "");
        }
    }

    /**
     * Handles the bottom button. It re-runs the checks onInputChanged performs, in the order
     * channel, code, amount, balance, zero amount and minimum, then branches by mode: mode 1
     * starts the password step and mode 2 starts payment.
     */
    private void submitAmount() {
        if (mode == defaultMode) {
            EmbodyActivity$PayTypeInfo payType = payTypeAdapter.getSelectedPayType();

            if (payType == null) {
                this.showToast(R.string.pay_channel_info_is_null);
                return;
            }

            String verifyCode = this.viewHelper.getText(R.id.edit_change_password_code);
            if (verifyCode.length() == 0) {
                this.showToast(R.string.verify_code_is_empty);
                return;
            } else if (!StringUtil.getInstance().isVerifyCode(verifyCode)) {
                this.showToast(R.string.verify_code_format_error);
                return;
            }

            if (!codeVerified) {
                this.showToast(R.string.verify_code_should_check);
                return;
            }
        }

        double amountOfMoney;
        try {
            // An unparsable value, such as an empty field, throws here and shows
            // amount_value_error.
            amountOfMoney = Double.valueOf(this.viewHelper.getText(R.id.edit_embody_money));
        }
        catch (Exception ex) {
            this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.amount_value_error);
            this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
            return;
        }

        // Math.round keeps the hundredths exact even if the double product lands just below a
        // whole number: "12.34" gives 1234.
        int money = (int) Math.round(amountOfMoney * 100);

        // The balance applies only outside mode 2, because mode 2 starts a payment rather than
        // spending the balance.
        if (balanceInfo.balance < money && mode != 2) {
            this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.insufficient_amount_in_account);
            this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);

            return;
        }

        // A rounded amount of zero or less ends here, for example 0.004, which rounds to 0. Mode 2
        // and the other modes show different messages.
        if (money <= 0) {
            if (mode == 2) {
                this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.pay_pocket_amount_error);
                this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);

                return;
            }
            else {
                this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.security_money_illegal);
                this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);

                return;
            }
        }

        this.viewHelper.setVisibility(R.id.label_money_not_enough, View.GONE);

        if (mode == defaultMode) {
            EmbodyActivity$PayTypeInfo payType = payTypeAdapter.getSelectedPayType();

            // payType cannot be null here, because the mode 1 block above returned on null. The
            // Tenpay channel needs at least 100 hundredths, that is 1.00 in the entered unit, the
            // same limit onInputChanged applies.
            if (money < 100 && payType.type == 2) {
                this.showToast(R.string.amount_below_minimum);
                return;
            }

            // No withdrawal is sent here. submitWithdraw is reached only through
            // onPasswordComplete once the password pieces arrive.
            this.checkLogin2();
            this.showLoading(0);
        }
        else if (mode == 2) {
            this.startPayment(money);
        }
    }


    /**
     * Starts a top-up through the selected channel: type 1 uses AliPayHelper and any other type
     * uses TenpayPayer. Each payer gets this activity as callback, a Bundle with total_fee in
     * hundredths, and payRequestCode so onPayResult can recognise the reply.
     */
    protected void startPayment(int money) {
        EmbodyActivity$PayTypeInfo payType = this.payTypeAdapter.getSelectedPayType();

        if (payType == null) {
            this.showToast(R.string.pay_channel_info_is_null);
            return;
        }

        if (payType.type == 1) { // Alipay
            AliPayHelper aliPayer = new AliPayHelper(this);
            aliPayer.setCallback(this);

            Bundle payInfo = new Bundle();
            payInfo.putInt("total_fee", money);

            aliPayer.startPay(payRequestCode, PayUtil.PayType.ENCHARGE, payInfo, payType);
        }
        else {
            TenpayPayer tenpay = new TenpayPayer(this);
            tenpay.setCallback(this);

            Bundle payInfo = new Bundle();
            payInfo.putInt("total_fee", money);

            tenpay.startPay(payRequestCode, PayUtil.PayType.ENCHARGE, payInfo, payType);
        }
    }

    /**
     * Maps the payer's result to a toast: 1 success, 2 failure, 3 cancelled, 4 error, and 5 to 7
     * the three WeChat messages. Result 8 reacts only for channel type 2, opening the WeChat store
     * entry. Replies with any other request code are ignored.
     */
    @Override public void onPayResult(int requestCode, int reqPayType, int payResult, Serializable data) {
        if (requestCode == payRequestCode) {
            if (payResult == 1) {
                this.showToast(R.string.pay_succ);
            }
            else if (payResult == 2) {
                this.showToast(R.string.pay_fail);
            }
            else if (payResult == 3) {
                this.showToast(R.string.cancel_pay);
            }
            else if (payResult == 4) {
                this.showToast(R.string.pay_error);
            }
            else if (payResult == 5) {
                this.showToast(R.string.tenpay_weixin_not_install);
            }
            else if (payResult == 6) {
                this.showToast(R.string.tenpay_weixin_not_support);
            }
            else if (payResult == 7) {
                this.showToast(R.string.tenpay_weixin_fail);
            }
            else {
                if (payResult == 8) {
                    // reqPayType 2 is the Tenpay channel
                    if (reqPayType == 2) {
                        this.showToast(R.string.fail_to_open_wx);

                        this.openWeChatMarket();
                    }
                }
            }
        }
    }

    @Override
    public void onPayFinished(int requestCode, int reqPayType, boolean withCallback, Serializable data) {

    }


    /**
     * Single entry point for every network reply, dispatched on requestCode. The withdraw and
     * send-code branches fall through to a failure toast after parse errors; the other branches
     * only print the stack trace or stay silent.
     */
    @Override
    public void onResult(int requestCode, boolean defaultSuc, String content, Throwable error, boolean isCachedData, Serializable data) {
        AppLogger.logInfo("Content", content);

        if (requestCode == 1) {
            try {
                JSONObject root = new JSONObject(content);
                // Success requires _meta.status to equal "SUCCESS"; a missing status counts as
                // "fail".
                boolean defaultResult = "SUCCESS".equals(root.optJSONObject("_meta").optString("status", "fail"));
                List<EmbodyActivity$PayTypeInfo> availablePayTypes = new ArrayList<>();

                if (defaultResult) {
                    JSONObject records = root.optJSONObject("records");
                    String alipayAccountNumber = records.optString("alipay", null);
                    EmbodyActivity$PayTypeInfo alipay = new EmbodyActivity$PayTypeInfo();
                    alipay.type = 1;
                    alipay.account = alipayAccountNumber;
                    // optString with a null fallback gives null for a missing key. An empty value
                    // or the literal text "null" also counts as unbound, so "alipay":"null" leaves
                    // isBound false.
                    alipay.isBound = !(alipayAccountNumber == null || alipayAccountNumber.length() <= 0 || "null".equals(alipayAccountNumber));
                    alipay.icon = R.mipmap.payment_alipay_logo;
                    alipay.name = this.getString(R.string.alipay);
                    availablePayTypes.add(alipay);

                    // When the call succeeds both channels are always listed, bound or not; type 2
                    // is the Tenpay channel shown under the wechat label.
                    String tenpayAccountNumber = records.optString("tenpay", null);

                    EmbodyActivity$PayTypeInfo tenpay = new EmbodyActivity$PayTypeInfo();
                    tenpay.type = 2;
                    tenpay.account = tenpayAccountNumber;
                    tenpay.isBound = !(tenpayAccountNumber == null || tenpayAccountNumber.length() <= 0 || "null".equals(tenpayAccountNumber));
                    tenpay.icon = R.mipmap.payment_tenpay_logo;
                    tenpay.name = this.getString(R.string.wechat);
                    availablePayTypes.add(tenpay);
                }
                else {
                    // If checkResult returns false the adapter keeps its old items; if it returns
                    // true the adapter is set to the empty list below.
                    if (!StringUtil.getInstance().checkResult(this, -1, root)) {
                        return;
                    }
                }

                payTypeAdapter.setItems(availablePayTypes);
                payTypeAdapter.notifyDataSetChanged();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else if (requestCode == withdrawRequestCode) {
            try {
                JSONObject root = new JSONObject(content);
                root.optJSONObject("_meta");

                JSONObject records = root.optJSONObject("records");
                // A missing records object throws into the catch, and a missing succflag reads as
                // -1. When checkResultCode returns false, handling ends without any further toast.
                int succflag = records.optInt("succflag", -1);

                if (!StringUtil.getInstance().checkResultCode((BaseActivity) this, succflag, null)) {
                    return;
                }

                if (succflag == 0) {
                    // On success it resets the try counter, puts "0" in the amount field with the
                    // cursor after that one character, and reloads the channel list.
                    this.remainingCount = 5;

                    this.viewHelper.setText(R.id.edit_embody_money, "0");
                    this.viewHelper.setSelection(R.id.edit_embody_money, 1);

                    this.showToast(R.string.withdraw_success);

                    checkLogin2();
                    this.loadAccount();

                    return;
                }
                else if (succflag == 21) { // 金额不足
                    this.showToast(R.string.insufficient_amount_in_account);

                    return;
                }
                else if (succflag == 46) {
                    // Shows withdraw_bind_error and opens the payment manager through
                    // ActivityNavigator before returning.
                    this.showToast(R.string.withdraw_bind_error);
                    ActivityNavigator.openPayManager(this,true, 2);

                    return;
                }
                else if (succflag == 28) { // 密码错误
                    // remainderCnt defaults to 0 when absent, which takes the disabled path below.
                    this.remainingCount = records.optInt("remainderCnt", 0);
                    this.showToastText(this.getString(R.string.pay_password_with_tip, this.remainingCount + ""));

                    // With tries left the error label is hidden and the button re-enabled so the
                    // user can retry; at 0 the label shows account_freeze_tip and the button stays
                    // disabled.
                    if (this.remainingCount > 0) {
                        this.viewHelper.setVisibility(R.id.label_money_not_enough, View.GONE);
                        this.setSendButtonEnabled(true);
                    }
                    else {
                        this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.account_freeze_tip);
                        this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                        this.setSendButtonEnabled(false);
                    }

                    return;
                }
                else if (succflag == 35 || succflag == 36) {
                    // Flags 35 and 36 get the same bind-WeChat message.
                    this.showToast(R.string.withdraw_need_bind_wechat);
                    return;
                }
                else if (succflag == 47) { // 账号冻结
                    // 47 forces the counter to 0 and gives the same UI as running out of tries:
                    // the freeze label shown and the button disabled.
                    this.remainingCount = 0;
                    this.showToast(R.string.account_freeze_tip);

                    this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.account_freeze_tip);
                    this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                    this.setSendButtonEnabled(false);

                    return;
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            // Reached for any succflag without a branch above, and after any parse error.
            this.showToast(R.string.withdraw_fail);
        }
        else if (requestCode == 31) {
            try {
                JSONObject root = new JSONObject(content);
                // A missing records object throws and is caught, so the failure toast below is
                // shown.
                boolean succ = root.optJSONObject("records").optInt("succflag", -1) == 0;

                if (succ) {
                    if (usePhone) {
                        this.showToast(R.string.sms_already_send);
                    }
                    else {
                        this.showToast(R.string.email_already_send);
                    }

                    // The countdown starts only after the server confirms the send, never after a
                    // failed request.
                    verifyTimer.start();

                    return;
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            // Shown for every failed send, email included.
            this.showToast(R.string.sms_send_failed);
        }
        else if (verifyRequestCode == requestCode) {
            try {
                JSONObject root = new JSONObject(content);

                root.optJSONObject("_meta");
                JSONObject records = root.optJSONObject("records");

                int succFlag = records.optInt("succflag", -1);
                // A non-zero flag that passes checkResultCode changes nothing, so codeVerified
                // stays false.
                if (StringUtil.getInstance().checkResultCode((BaseActivity) this, succFlag, null)) {
                    if (succFlag == 0) {
                        codeVerified = true;

                        this.viewHelper.setImageResource(R.id.verify_code_hint, R.mipmap.verify_code_yes_icon);

                        String amount = this.viewHelper.getText(R.id.edit_embody_money);
                        EmbodyActivity$PayTypeInfo payType = payTypeAdapter.getSelectedPayType();

                        if (payType == null) {
                            this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.pay_channel_info_is_null);
                            this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                            setSendButtonEnabled(false);
                        }
                        else {
                            try {
                                double amountOfMoney = Double.valueOf(amount);
                                // (int) truncates, so 0.005 gives 0 and takes the illegal-amount
                                // path below.
                                int money = (int) (amountOfMoney * 100);

                                if (money > 0) {
                                    if (payType.type == 2 && money < 100) {
                                        this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.amount_below_minimum);
                                        this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                                        setSendButtonEnabled(false);
                                        return;
                                    }

                                    String verifyCode = this.viewHelper.getText(R.id.edit_change_password_code);
                                    if (verifyCode.length() == 0) {
                                        this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.verify_code_is_empty);
                                        this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                                        setSendButtonEnabled(false);
                                        return;
                                    } else if (!StringUtil.getInstance().isVerifyCode(verifyCode)) {
                                        this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.verify_code_format_error);
                                        this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                                        setSendButtonEnabled(false);
                                        return;
                                    }

                                    if (!codeVerified) {
                                        this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.verify_code_should_check);
                                        this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                                        setSendButtonEnabled(false);
                                        return;
                                    }

                                    this.viewHelper.setVisibility(R.id.label_money_not_enough, View.GONE);
                                    setSendButtonEnabled(true);

                                    return;
                                }
                            }
                            catch (Exception ex) {

                            }

                            // Reached when the amount does not parse or is not positive.
                            this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.security_money_illegal);
                            this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                            setSendButtonEnabled(false);
                        }
                    }
                }
            }
            catch (Exception ex) {

            }
        }
        else if (verifyRequestCode == requestCode) {
            try {
                JSONObject root = new JSONObject(content);

                root.optJSONObject("_meta");
                JSONObject records = root.optJSONObject("records");

                int succFlag = records.optInt("succflag", -1);
                if (StringUtil.getInstance().checkResultCode((BaseActivity) this, succFlag, null)) {
                    if (succFlag == 0) {
                        codeVerified = true;

                        this.viewHelper.setImageResource(R.id.verify_code_hint, R.mipmap.verify_code_yes_icon);

                        String amount = this.viewHelper.getText(R.id.edit_embody_money);
                        EmbodyActivity$PayTypeInfo payType = payTypeAdapter.getSelectedPayType();

                        if (payType == null) {
                            this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.pay_channel_info_is_null);
                            this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                            setSendButtonEnabled(false);
                        }
                        else {
                            try {
                                double amountOfMoney = Double.valueOf(amount);
                                int money = (int) (amountOfMoney * 100);

                                if (money > 0) {
                                    if (payType.type == 2 && money < 100) {
                                        this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.amount_below_minimum);
                                        this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                                        setSendButtonEnabled(false);
                                        return;
                                    }

                                    String verifyCode = this.viewHelper.getText(R.id.edit_change_password_code);
                                    if (verifyCode.length() == 0) {
                                        this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.verify_code_is_empty);
                                        this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                                        setSendButtonEnabled(false);
                                        return;
                                    } else if (!StringUtil.getInstance().isVerifyCode(verifyCode)) {
                                        this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.verify_code_format_error);
                                        this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                                        setSendButtonEnabled(false);
                                        return;
                                    }

                                    if (!codeVerified) {
                                        this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.verify_code_should_check);
                                        this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                                        setSendButtonEnabled(false);
                                        return;
                                    }

                                    this.viewHelper.setVisibility(R.id.label_money_not_enough, View.GONE);
                                    setSendButtonEnabled(true);

                                    return;
                                }
                            }
                            catch (Exception ex) {

                            }

                            codeVerified = false;
                            this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.security_money_illegal);
                            this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                            setSendButtonEnabled(false);
                        }
                    }
                }
            }
            catch (Exception ex) {

            }
        }
    }

    /**
     * Called when password entry finishes. It stores the pieces and re-reads the amount with the
     * same rounding as submitAmount ("12.34" gives 1234). It then sends the withdrawal in mode 1
     * or starts payment in mode 2.
     */
    @Override
    public void onPasswordComplete(int requestCode, String[] passwordParts) {
        super.onPasswordComplete(requestCode, passwordParts);
        this.passwordParts = passwordParts;

        double amountOfMoney = Double.valueOf(this.viewHelper.getText(R.id.edit_embody_money));
        int money = (int) Math.round(amountOfMoney * 100);

        if (this.mode == defaultMode) {
            this.submitWithdraw(money);
        }
        else if (this.mode == 2) {
            this.startPayment(money);
        }
    }

    /**
     * True only after the server accepts the current code. Any edit that leaves the code field at
     * a length other than six clears it, and submitAmount refuses withdrawals while it is false.
     */
    boolean codeVerified;
    /**
     * Live validation for the two bound fields. The amount must parse, be positive, meet the
     * Tenpay minimum and fit the balance (both outside mode 2), have a verified code (mode 1 only)
     * and have a channel selected. The first failing check sets the label and disables the button;
     * only passing all of them enables it.
     */
    @Override public void onInputChanged(EditText source, Editable sequence) {
        if (source.getId() == R.id.edit_embody_money) {
            double amountOfMoney;

            try {
                amountOfMoney = Double.valueOf(this.viewHelper.getText(R.id.edit_embody_money));
            }
            catch (Exception ex) {
                this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.amount_value_error);
                this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                setSendButtonEnabled(false);

                return;
            }

            if (mode == 2) {
                // (int) truncates toward zero: 0.009 gives 0 and is rejected, 0.01 gives 1 and
                // passes.
                if ((int) (amountOfMoney * 100) <= 0) {
                    this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.pay_pocket_amount_error);
                    this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                    setSendButtonEnabled(false);

                    return;
                }
            }
            else {
                if ((int) (amountOfMoney * 100) <= 0) {
                    this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.security_money_illegal);
                    this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                    setSendButtonEnabled(false);

                    return;
                }

                EmbodyActivity$PayTypeInfo payType = payTypeAdapter.getSelectedPayType();
                // payType may be null here. A missing channel is reported later, after the balance
                // and code checks.
                if (payType != null && payType.type == 2 && (int) (amountOfMoney * 100) < 100) {
                    this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.amount_below_minimum);
                    this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                    setSendButtonEnabled(false);

                    return;
                }
            }

            // Compared in hundredths: a balance of 500 with "5.01" entered gives 500 < 501, so the
            // insufficient message shows.
            if (balanceInfo.balance < (int) (amountOfMoney * 100) && mode != 2) {
                this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.insufficient_amount_in_account);
                this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                setSendButtonEnabled(false);
            }
            else {
                // Only withdrawal needs a code, which is why this block is skipped in mode 2,
                // where the code field is not even watched.
                if (mode == defaultMode) {
                    String verifyCode = this.viewHelper.getText(R.id.edit_change_password_code);
                    if (verifyCode.length() == 0) {
                        this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.verify_code_is_empty);
                        this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                        setSendButtonEnabled(false);
                        return;
                    } else if (!StringUtil.getInstance().isVerifyCode(verifyCode)) {
                        this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.verify_code_format_error);
                        this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                        setSendButtonEnabled(false);
                        return;
                    }

                    if (!codeVerified) {
                        this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.verify_code_should_check);
                        this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                        setSendButtonEnabled(false);
                        return;
                    }
                }

                if (payTypeAdapter.getSelectedPayType() == null) {
                    this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.pay_channel_info_is_null);
                    this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                    setSendButtonEnabled(false);
                }
                else {
                    this.viewHelper.setVisibility(R.id.label_money_not_enough, View.GONE);
                    setSendButtonEnabled(true);
                }
            }
        }
        else if (source.getId() == R.id.edit_change_password_code) {
            // Exactly six trimmed characters send the code to the server; any other length marks
            // it unverified and shows the format error without a request. For example, "12345"
            // clears the tick and "123456" calls verifyCode.
            String code = sequence.toString().trim();
            if (code.length() == 6) {
                verifyCode(code);
            }
            else {
                this.viewHelper.setImageResource(R.id.verify_code_hint, R.mipmap.verify_code_no_icon);

                codeVerified = false;

                this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.verify_code_format_error);
                this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
                setSendButtonEnabled(false);
            }
        }
    }


    /**
     * Sends the code with the phone or email picked by usePhone as username; the answer arrives in
     * onResult under verifyRequestCode.
     */
    public void verifyCode(String code) {
        Map<String, String> parameter = new HashMap<>();
        Login accountInfo = Login.getInstance(this);

        if (usePhone) {
            parameter.put("username", accountInfo.getPhone());
        }
        else {
            parameter.put("username", accountInfo.getEmail());
        }

        parameter.put("code", code + "");
        this.request(verifyRequestCode, true, "http://service.example/service_v/v1/verifyVerifyCode", parameter, "");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Sets up the screen and needs the viewHelper that onCreate builds first. It reads limit and
     * mode, then lays out the page either for mode 2 (payment, only the amount watched) or for
     * withdrawal (amount and code watched, phone or email chosen). Finally it reads balanceInfo,
     * attaches the channel grid and creates verifyTimer.
     */
    @Override
    public void registerCrashHandler() {
        super.registerCrashHandler();

        this.limit = this.getResources().getInteger(R.integer.withdraw_password_limit);
        this.mode = this.getIntent().getIntExtra("type", defaultMode);


        this.viewHelper.setImageResource(R.id.top_icon, R.drawable.payment_list_item_bg_selected);


        this.viewHelper.setOnClickListener(R.id.top_back, (View.OnClickListener) this);

        if (mode == 2) {
            this.viewHelper.setVisibility(R.id.account_layout, View.GONE);
            this.viewHelper.setVisibility(R.id.amount_layout, View.GONE);
            this.viewHelper.setVisibility(R.id.warning_layout, View.GONE);

            this.viewHelper.bindTextChange(R.id.edit_embody_money, EmbodyActivity.this);

            this.viewHelper.setTextRes(R.id.top_title, R.string.pay_pocket);
            this.viewHelper.setTextRes(R.id.amount_title, R.string.pay_pocket_tip_1);
            this.viewHelper.setHint(R.id.edit_embody_money, R.string.pay_pocket_amount_hint);

            this.viewHelper.setOnClickListener(R.id.employer_bottom_button, (View.OnClickListener) this);
            // Payment starts with the amount error shown and the button disabled until a positive
            // amount is typed.
            this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.pay_pocket_amount_error);
            this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
            setSendButtonEnabled(false);
        }
        else {
            this.viewHelper.setVisibility(R.id.account_layout, View.VISIBLE);
            this.viewHelper.setVisibility(R.id.amount_layout, View.VISIBLE);
            this.viewHelper.setVisibility(R.id.warning_layout, View.VISIBLE);

            this.viewHelper.setTextRes(R.id.top_title, R.string.application_money);
            this.viewHelper.setTextRes(R.id.amount_title, R.string.application_money_tip_1);
            this.viewHelper.setHint(R.id.edit_embody_money, R.string.application_money_hint);

            this.viewHelper.bindTextChange(R.id.edit_embody_money, EmbodyActivity.this);
            this.viewHelper.bindTextChange(R.id.edit_change_password_code, EmbodyActivity.this);
            // In withdrawal the button starts unclickable, and onInputChanged or the code reply
            // enables it later.
            this.viewHelper.setClickable(R.id.employer_bottom_button, false);

            this.viewHelper.setOnClickListener(R.id.verify_code_mobile_content, this);
            this.viewHelper.setOnClickListener(R.id.verify_code_btn, this);

            Login info = Login.getInstance(this);
            // A phone gives state 1, or 3 if an email is also present; an email alone gives 2 with
            // usePhone false; neither gives 0.
            if (!TextUtils.isEmpty(info.getPhone())) {
                this.usePhone = true;
                if (!TextUtils.isEmpty(info.getEmail())) {
                    this.accountState = 3;
                }
                else {
                    this.accountState = 1;
                }
            }
            else if (!TextUtils.isEmpty(info.getEmail())) {
                this.usePhone = false;
                this.accountState = 2;
            }
            else {
                this.accountState = 0;
            }

            this.releaseCrash();

            // The page opens with the illegal-amount message shown and the button disabled,
            // because the amount field starts without a valid value.
            this.viewHelper.setTextRes(R.id.label_money_not_enough, R.string.security_money_illegal);
            this.viewHelper.setVisibility(R.id.label_money_not_enough, View.VISIBLE);
            setSendButtonEnabled(false);
        }

        this.balanceInfo = (BalanceActivity.BalanceInfo) this.getIntent().getSerializableExtra("data");
        this.payTypeGrid = (GridView) this.viewHelper.getView(R.id.payment_list);
        this.viewHelper.setText(R.id.warning_text, this.getString(R.string.applicant_warm_tip_2, this.getString(R.string.app_name)));

        payTypeAdapter = new PayTypeAdapter2(this);
        this.payTypeGrid.setOnItemClickListener(new EmbodyItemClickListener(this));
        this.payTypeGrid.setAdapter(payTypeAdapter);

        this.verifyTimer = new SmsCodeTimer(null, this, this.viewHelper.getTextView(R.id.verify_code_btn), 0, this);
    }


    @Override
    public void initApplication() {
        super.initApplication();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                this.onBackPressed();
                break;
            case R.id.verify_code_mobile_content:
                // Switching is allowed only when both addresses exist; the label and hint are then
                // refreshed to match.
                if (accountState == 3) {
                    this.usePhone = !usePhone;
                    this.releaseCrash();
                }

                break;
            case R.id.verify_code_btn:
                this.sendVerifyCode();
                break;
            case R.id.employer_bottom_button:
                // Bottom-button taps go through submitAmount, which repeats its checks before
                // acting.
                this.submitAmount();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand so the same view backs both the ViewHolder and
        // setContentView. viewHelper must exist before registerCrashHandler, which uses it
        // throughout.
        View view = getLayoutInflater().inflate(R.layout.other_detail_wallet_embody_layout, null);
        this.viewHelper = new ViewHolder(view);

        setContentView(view);
        registerCrashHandler();
        initApplication();
    }


    @Override
    protected void onDestroy() {
        // Relies on registerCrashHandler having created verifyTimer during onCreate.
        this.verifyTimer.stop();

        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the channel list on every return to the screen, for example after the payment
        // manager opened on succflag 46 closes.
        this.loadAccount();
    }


    /**
     * Wraps the inflated layout; every UI read and write in this class goes through it.
     */
    ViewHolder viewHelper;
}
