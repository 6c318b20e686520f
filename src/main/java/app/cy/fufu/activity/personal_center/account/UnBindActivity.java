/*
 * Runs a two-step screen for unbinding a linked account, type 1 or type 2 from the intent. Step 1
 * shows the account fetched from the server. Step 2 asks for a verification code sent by phone or
 * email. The step field decides what back, the header button and resume do. Three requests share
 * onResult: 1 fetches account info, 2 unbinds and 3 sends a code. Each is matched by its request
 * type.
 */
package app.cy.fufu.activity.personal_center.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.SmsCodeTimer;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UnBindActivity extends NetworkActivity implements View.OnClickListener {
    /**
     * 1 means the account overview is showing and 2 means the code input is showing.
     */
    private int step = 1;
    private final int phoneVerifyType = 1, emailVerifyType = 2;
    private ViewHolder accountViewHolder;
    // 0: nothing bound, 1: phone only, 2: email only, 3: phone and email
    private int boundMethodCount = 0, accountType;
    /**
     * The channel for the verification code; it chooses the request parameter, the hint text and
     * typeOfVerifycode.
     */
    private boolean usePhone = true;
    private SmsCodeTimer countdownTimer;

    /**
     * Performs screen setup and must run after onCreate assigns accountViewHolder. An absent
     * "type" extra reads as -1 and hits the invalid branch.
     */
    @Override
    public void registerCrashHandler() {
        accountType = getIntent().getIntExtra("type", -1);

        accountViewHolder.setImageResource(R.id.nav_icon, R.drawable.back);
        accountViewHolder.setOnClickListener(R.id.nav_action, this);
        accountViewHolder.setOnClickListener(R.id.header_text, this);

        if (accountType == 1) {
            accountViewHolder.setTextRes(R.id.nav_label, R.string.unbind_wechat_title);
            accountViewHolder.setVisibility(R.id.wechat_user_name_row, View.VISIBLE);
        } else if (accountType == 2) {
            accountViewHolder.setTextRes(R.id.nav_label, R.string.unbind_qq_title);
            accountViewHolder.setVisibility(R.id.wechat_user_name_row, View.GONE);
        } else {
            // Returns before the timer is created, which is why onDestroy checks countdownTimer
            // for null.
            showToast(R.string.invalid_account_type);
            finish();

            return;
        }

        accountViewHolder.setOnClickListener(R.id.resend_code, this);
        accountViewHolder.setOnClickListener(R.id.phone_email_switch, this);

        Login instance = Login.getInstance(this);

        // Example: with both phone and email set, usePhone is true and the count is 3. With only
        // an email set, usePhone is false and the count is 2.
        if (!TextUtils.isEmpty(instance.getPhone())) {
            usePhone = true;
            boundMethodCount = TextUtils.isEmpty(instance.getEmail()) ? 1 : 3;
        } else if (!TextUtils.isEmpty(instance.getEmail())) {
            usePhone = false;
            boundMethodCount = 2;
        } else {
            boundMethodCount = 0;
        }

        updateSwitchLabels();
        // The countdown is shown on the resend_code text and is started only after a successful
        // send reply.
        countdownTimer = new SmsCodeTimer(null, this, accountViewHolder.getTextView(R.id.resend_code), 0, this);

        super.registerCrashHandler();
    }

    @Override
    public void initApplication() {
        super.initApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View target = getLayoutInflater().inflate(R.layout.unbind, null);

        accountViewHolder = new ViewHolder(target);
        setContentView(target);
        registerCrashHandler();
        initApplication();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The info is fetched again on every resume, but only while step 1 is showing.
        requestAccountInfo();
    }

    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.stop();
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In step 2, back returns to the overview instead of leaving the screen.
        if (step == 2) {
            releaseCrash();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_action:
                onBackPressed();

                break;
            case R.id.phone_email_switch:
                // The channel can be toggled only when both phone and email are bound; otherwise
                // the channel set at setup stays fixed.
                if (boundMethodCount == 3) {
                    usePhone = !usePhone;
                    updateSwitchLabels();
                }

                break;
            case R.id.resend_code:
                requestVerifyCode();

                break;
            case R.id.header_text:
                // The header text acts as a two-stage button: first it opens code entry, then it
                // submits the unbind.
                if (step == 1) {
                    releaseCrash();
                } else {
                    submitUnbind();
                }

                break;
        }
    }

    private void showAccountInfo(String nickname, String accountName) {
        // For type 1 both rows are filled, and for any other type only the nickname row is filled,
        // with accountName.
        if (accountType == 1) {
            accountViewHolder.setText(R.id.wechat_nickname_title, StringUtil.getInstance().getStringOr(nickname, ""));
            accountViewHolder.setText(R.id.wechat_user_name_title, StringUtil.getInstance().getStringOr(accountName, ""));
        } else {
            accountViewHolder.setText(R.id.wechat_nickname_title, StringUtil.getInstance().getStringOr(accountName, ""));
        }
    }

    // toggles between the account overview (step 1) and the verification code input (step 2)
    private void releaseCrash() {
        if (step == 1) {
            accountViewHolder.setVisibility(R.id.verify_code_panel, View.VISIBLE);
            accountViewHolder.setVisibility(R.id.unbind_usage, View.GONE);
            accountViewHolder.setTextRes(R.id.header_text, R.string.wechat_unbind_action_text);

            step = 2;
        } else {
            accountViewHolder.setVisibility(R.id.verify_code_panel, View.GONE);
            accountViewHolder.setVisibility(R.id.unbind_usage, View.VISIBLE);
            accountViewHolder.setTextRes(R.id.header_text, R.string.wechat_unbind_text);

            step = 1;
        }
    }

    private void updateSwitchLabels() {
        if (usePhone) {
            accountViewHolder.setTextRes(R.id.phone_email_switch_text, R.string.use_email_switch_text);
            accountViewHolder.setHintRes(R.id.verify_code, R.string.verify_code_phone_hint);
        } else {
            accountViewHolder.setTextRes(R.id.phone_email_switch_text, R.string.use_phone_switch_text);
            accountViewHolder.setHintRes(R.id.verify_code, R.string.verify_code_email_hint);
        }
    }

    @Override
    public void onResult(int requestType, boolean remoteSite, String result, Throwable status, boolean hasError, Serializable data) {
        super.onResult(requestType, remoteSite, result, status, hasError, data);
        AppLogger.logInfo("Content", result);

        if (requestType == 3) {
            try {
                // A missing records object makes optJSONObject return null; the exception is
                // caught and the failure toast is shown.
                if (new JSONObject(result).optJSONObject("records").optInt("succflag", -1) == 0) {
                    if (usePhone) {
                        showToast(R.string.verify_code_send_succ_phone);
                    } else {
                        showToast(R.string.verify_code_send_succ_email);
                    }

                    countdownTimer.start();

                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            showToast(R.string.verify_code_send_fail);
        } else if (requestType == 1) {
            try {
                JSONObject response = new JSONObject(result).optJSONObject("records");
                int statusCode = response.optInt("succflag", -1);

                // When checkLogin returns false, handling stops there without any further toast.
                if (StringUtil.getInstance().checkLogin((BaseActivity) this, statusCode, null) == false) {
                    return;
                }

                if (statusCode == 0) {
                    String name = response.optString("name");

                    // The server's "account" fills the nickname parameter and "name" fills
                    // accountName.
                    showAccountInfo(response.optString("account"), name);

                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any other outcome shows the failure toast and closes the screen.
            showToast(R.string.unbind_get_info_failure);
            finish();
        } else if (requestType == 2) {
            try {
                JSONObject response = new JSONObject(result).optJSONObject("records");
                int statusCode = response.optInt("succflag", -1);

                if (StringUtil.getInstance().checkLogin((BaseActivity) this, statusCode, null) == false) {
                    return;
                }

                if (statusCode == 0) {
                    showToast(R.string.unbind_common_success);
                    finish();

                    return;
                } else if (statusCode == 35 || statusCode == 36) {
                    showToast(R.string.unbind_invalid_params);

                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            showToast(R.string.unbind_common_failure);
        }
    }

    private void requestAccountInfo() {
        if (step == 1) {
            Map<String, String> params = new HashMap<String, String>();

            params.put("type", "" + accountType);
            request(1, true, "https://backend.example/service_v/v1/getAccountInfo", params, "");
        }
    }

    private void submitUnbind() {
        if (step == 2) {
            String verifyCode = accountViewHolder.getText(R.id.verify_code);

            // An empty code is rejected first; a non-empty code must then pass StringUtil's
            // isPostalCode check before the request is sent.
            if (verifyCode.length() == 0) {
                showToast(R.string.verify_code_required);
            } else if (!StringUtil.getInstance().isPostalCode(verifyCode)) {
                showToast(R.string.verify_code_invalid);
            } else {
                Map<String, String> params = new HashMap<String, String>();
                // "1" and "2" match the values of phoneVerifyType and emailVerifyType.
                String metatype = usePhone ? "1" : "2";

                params.put("typeOfVerifycode", metatype);
                params.put("type", "" + accountType);
                params.put("code", verifyCode);
                request(2, false, "https://backend.example/service_v/v1/unbindAccount", params, true, "", new int[] {});
            }
        }
    }

    private void requestVerifyCode() {
        // With nothing bound, no request is made.
        if (boundMethodCount == 0) {
            showToast(R.string.no_binded_method);
        } else {
            Map<String, String> params = new HashMap<String, String>();
            Login instance = Login.getInstance(this);

            if (usePhone) {
                params.put("mobile", instance.getPhone());
            } else {
                params.put("mailbox", instance.getEmail());
            }

            request(3, true, "https://backend.example/service_v/v1/getVerifyCode", params, "");
        }
    }
}
