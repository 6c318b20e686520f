/*
 * Shows the account-security screen. The id, phone and email come from the locally stored Login at
 * creation, while the alipay, tenpay and paypal bindings come from the myAccount request sent on
 * every resume. Both sources write into one AccountInfo, and refreshAccountViews redraws every row
 * from it. Values returned by the validate and bind screens through onActivityResult also pass
 * through that object. Clicks open those screens with request codes that onActivityResult matches,
 * or start WeChat login for tenpay.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;
import app.cy.fufu.wechat.WeChatAuthHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AccountInSecurityActivity extends NetworkActivity implements View.OnClickListener {

    public AccountInSecurityActivity() {
    }

    /**
     * Single source for every row on screen; fields stay null until loaded, and null counts as
     * blank when rendering.
     */
    private AccountInfo accountInfo = new AccountInfo();
    private ViewHolder viewHolder;
    ImageView avatarView;
    TextView titleView;
    View bindAccountView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_account_in_security, null);
        viewHolder = new ViewHolder(view);
        setContentView(view);

        // The view lookups must come first, because bindHeader and setListeners dereference the
        // fields it fills.
        releaseCrash();
        bindHeader();
        setListeners();
        loadAccountInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the screen, so payment bindings are
        // re-fetched after visiting a bind or unbind screen.
        requestAccountInfo();
    }

    /**
     * Caches the header views and the bind-account row by id; this must run before any method that
     * uses those fields.
     */
    private void releaseCrash() {
        avatarView = (ImageView) findViewById(R.id.avatar_view);
        titleView = (TextView) findViewById(R.id.title);
        bindAccountView = findViewById(R.id.bind_account);

    }

    private void bindHeader() {
        avatarView.setImageResource(R.drawable.avatar);
        titleView.setText(R.string.security);
    }

    private void setListeners() {
        setClickListener(findViewById(R.id.back_btn_in_common_title), this);
        bindAccountView.setOnClickListener(this);
        viewHolder.setOnClickListener(R.id.phone_btn, this);
        viewHolder.setOnClickListener(R.id.email_btn, this);
        viewHolder.setOnClickListener(R.id.validate_alipay_btn, this);
        viewHolder.setOnClickListener(R.id.validate_tenpay_btn, this);
        viewHolder.setOnClickListener(R.id.validate_palpay_btn, this);
        viewHolder.setOnClickListener(R.id.pay_manager_btn, this);
    }

    /**
     * Starts WeChat authorization for tenpay; a false return from login is reported as WeChat not
     * being installed.
     */
    private void validateAccount() {
        WeChatAuthHelper helper = new WeChatAuthHelper();

        if (!helper.login(getHostActivity())) {
            showToast(R.string.we_chat_not_installed);
        }
    }

    /**
     * Seeds only id, phone and email from the stored login; the payment fields wait for the server
     * response.
     */
    private void loadAccountInfo() {
        Login login = Login.getInstance(this);
        accountInfo.id = login.getUserId();
        accountInfo.phone = login.getPhone();
        accountInfo.email = login.getEmail();
        refreshAccountViews();
    }

    /**
     * Any blank field shows the "to validate" prompt. Phone and email rows stay clickable only
     * while blank and are made unclickable once a value exists, so a validated contact cannot be
     * reopened from here.
     */
    private void refreshAccountViews() {
        viewHolder.setText(R.id.id_text, isBlank(accountInfo.id) ? getString(R.string.id_invalid) : accountInfo.id);

        if (isBlank(accountInfo.phone)) {
            viewHolder.setText(R.id.phone_text, getString(R.string.to_validate));
            viewHolder.setOnClickListener(R.id.phone_btn, this);
        } else {
            viewHolder.setText(R.id.phone_text, accountInfo.phone);
            viewHolder.setClickable(R.id.phone_btn, false);
        }
        if (isBlank(accountInfo.email)) {
            viewHolder.setText(R.id.email_text, getString(R.string.to_validate));
            viewHolder.setOnClickListener(R.id.email_btn, this);
        } else {
            viewHolder.setText(R.id.email_text, accountInfo.email);
            viewHolder.setClickable(R.id.email_btn, false);
        }
        viewHolder.setText(R.id.alipay_text, isBlank(accountInfo.alipay) ? getString(R.string.to_validate) : accountInfo.alipay);
        viewHolder.setText(R.id.tenpay_text, isBlank(accountInfo.tenpay) ? getString(R.string.to_validate) : accountInfo.tenpay);
        viewHolder.setText(R.id.palpay_text, isBlank(accountInfo.palpay) ? getString(R.string.to_validate) : accountInfo.palpay);
    }

    private void requestAccountInfo() {
        final String url = "http://api.example/service_v/v1/myAccount";
        Map<String, String> data = new HashMap<>();
        // Uses api number 1 with no parameters; the response comes back through onResult with the
        // same number.
        request(1, true, url, data, "");
    }

    private boolean isBlank(String text) {
        return StringUtil.getInstance().isBlank(text);
    }

    /**
     * For api 1, SUCCESS copies the three payment fields and redraws. A non-success status returns
     * quietly when checkLogin reports false. Otherwise, and on any parse failure (for example a
     * missing _meta object), the code falls through to the failure toast.
     */
    @Override
    public void onResult(int apiNumber, boolean isValid, String content, Throwable error, boolean stop, Serializable in) {
        AppLogger.logInfo("Content", content);
        if (apiNumber == 1) {
            try {
                JSONObject object = new JSONObject(content);
                JSONObject meta = object.optJSONObject("_meta");
                boolean status = "SUCCESS".equals(meta.optString("status", "fail"));
                List<AccountInfo> list = new ArrayList<AccountInfo>();
                if (status) {
                    JSONObject records = object.optJSONObject("records");
                    // getStringOr substitutes "" for a missing value, keeping the field a string.
                    // The server key "paypal" feeds the palpay field.
                    accountInfo.alipay = StringUtil.getInstance().getStringOr(records.optString("alipay"), "");
                    accountInfo.palpay = StringUtil.getInstance().getStringOr(records.optString("paypal"), "");
                    accountInfo.tenpay = StringUtil.getInstance().getStringOr(records.optString("tenpay"), "");
                    refreshAccountViews();
                    return;
                } else {
                    if (!StringUtil.getInstance().checkLogin(this, -1, object)) {
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(R.string.get_info_fail);
        }
    }

    /**
     * Codes 2, 3, 4 and 6 are the ones onClick passes to the navigator. The new value arrives in
     * the "data" extra and replaces the matching field before a full redraw. Cancelled results or
     * a null intent change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AppLogger.logInfo("Content", "onActivityResult");
        if (requestCode == 2) {
            if (resultCode == RESULT_OK && intent != null) {
                String phone = intent.getStringExtra("data");
                accountInfo.phone = phone;
                refreshAccountViews();
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK && intent != null) {
                String email = intent.getStringExtra("data");
                accountInfo.email = email;
                refreshAccountViews();
            }
        } else if (requestCode == 4) {
            if (resultCode == RESULT_OK && intent != null) {
                String alipay = intent.getStringExtra("data");
                accountInfo.alipay = alipay;
                refreshAccountViews();
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK && intent != null) {
                String tenpay = intent.getStringExtra("data");
                accountInfo.tenpay = tenpay;
                refreshAccountViews();
            }
        } else if (requestCode == 6) {
            if (resultCode == RESULT_OK && intent != null) {
                String palpay = intent.getStringExtra("data");
                accountInfo.palpay = palpay;
                refreshAccountViews();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Phone and email open validation only while their value is blank. Alipay opens binding
        // when blank and unbinding otherwise. Tenpay uses WeChat login when blank and unbinding
        // otherwise. The palpay row opens its bind screen unconditionally.
        switch (view.getId()) {
            case R.id.back_btn_in_common_title:
                finish();
                break;
            case R.id.phone_btn:
                if (StringUtil.getInstance().isBlank(accountInfo.phone)) {
                    ActivityNavigator.getInstance(this).openValidateUpdateType1(this, accountInfo.phone, 2);
                }
                break;
            case R.id.email_btn:
                if (StringUtil.getInstance().isBlank(accountInfo.email)) {
                    ActivityNavigator.getInstance(this).openValidateUpdateType2(this, accountInfo.email, 3);
                }
                break;
            case R.id.validate_alipay_btn:
                if (StringUtil.getInstance().isBlank(accountInfo.alipay)) {
                    ActivityNavigator.getInstance(this).openBindMoneyType1(this, accountInfo.alipay, 4);
                } else {
                    ActivityNavigator.getInstance(this).openUnBindType1(this);
                }
                break;
            case R.id.validate_tenpay_btn:

                if (StringUtil.getInstance().isBlank(accountInfo.tenpay)) {
                    validateAccount();
                } else {
                    ActivityNavigator.getInstance(this).openUnBindType2(this);
                }
                break;
            case R.id.validate_palpay_btn:
                ActivityNavigator.getInstance(this).openBindMoneyType3(this, accountInfo.palpay, 6);
                break;
            case R.id.bind_account:
                ActivityNavigator.getInstance(this).openChangePassword(accountInfo.phone, accountInfo.email);
                break;
            case R.id.pay_manager_btn:
                Intent intent = new Intent(this, PayManagerActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * Serializable holder for the screen's account values; the three payment fields are set only
     * by the server response or by activity results.
     */
    public static class AccountInfo implements Serializable {
        public String id;
        public String phone;
        public String email;
        public String alipay;
        public String tenpay;
        public String palpay;
    }

}
