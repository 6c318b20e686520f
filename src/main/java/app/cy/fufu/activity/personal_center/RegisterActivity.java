/*
 * Collects a mobile number or email address, a verification code and a password for a new account.
 * Each server step goes through dispatchRequest, which maps a type number to the existence check
 * (0), code sending (1) or code verification (2), and hands the response to a RegisterCallback
 * carrying that type. The code button chooses between the existence check and sending a code, and
 * the register button sends the verification. Other clicks toggle the agreement checkmark, open
 * the agreement page or switch to login.
 */
package app.cy.fufu.activity.personal_center;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.WebViewActivity;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.AccountTypeUtils;
import app.dravonia.utils.EncodeUtil;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    View registerView;
    View loginView;
    View agreementView;

    ImageView backIcon;
    ImageView agreementCheck;
    ImageView accountError;
    ImageView passwordEye;

    EditText accountInput;
    EditText passwordInput;
    EditText codeInput;

    TextView getCodeButton;
    TextView agreementLink;
    TextView titleText;

    /**
     * Flipped by the agreement row; validateInput reports 6 while it is false.
     */
    boolean agreementChecked = false;
    /**
     * Set by validateInput from the detected account type. It picks mobile or mailbox as the
     * parameter name when a code is requested.
     */
    boolean isMobile = true;
    /**
     * Read by validateInput and by the code button. Nothing in this file sets it, so it starts
     * false.
     */
    boolean codeVerified = false;

    int countdownSeconds = 60;

    String verifyCode;

    Handler handler;
    String account;
    String password;
    Login loginData;

    View.OnFocusChangeListener focusListener = new UsernameFocusListener(this);
    Runnable countdownRunnable = new CountdownTask(this);
    Activity activity;
    public static String verifyCodeKey = "verifycode";
    public static String passwordKey = "password";
    public static String usernameKey = "username";


    /**
     * Must run after setContentView, because these lookups search the content view set there.
     */
    private void registerCrashHandler() {
        this.backIcon = (ImageView) findViewById(R.id.i_back);
        this.agreementCheck = (ImageView) findViewById(R.id.already_checked);
        this.agreementView = findViewById(R.id.checked_layout);
        this.accountError = ((ImageView) findViewById(2131559033));
        this.passwordEye = ((ImageView) findViewById(R.id.i_login_eye));
        this.registerView = findViewById(2131559120);
        this.loginView = findViewById(R.id.tv_login);
        this.accountInput = ((EditText) findViewById(R.id.ed_username));
        this.passwordInput = ((EditText) findViewById(R.id.ed_login_psd));
        this.codeInput = ((EditText) findViewById(2131559118));
        this.getCodeButton = ((TextView) findViewById(2131559119));
        this.agreementLink = (TextView) findViewById(R.id.tv_link);
        this.titleText = (TextView) findViewById(R.id.tv_title);
    }

    /**
     * Creates the handler and the Login instance, fills the title with the argument 1, and
     * underlines and anti-aliases the agreement link.
     */
    private void initApplication() {
        this.backIcon.setImageResource(2130837618);
        titleText.setText(getString(2131166152, "1"));

        handler = new Handler();
        loginData = Login.getInstance(getApplicationContext());

        // Underline the agreement link
        this.agreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.agreementLink.getPaint().setAntiAlias(true);
    }

    private void releaseCrash() {
        setClickListener(findViewById(2131558983), this);

        this.registerView.setOnClickListener(this);
        this.agreementView.setOnClickListener(this);
        this.loginView.setOnClickListener(this);
        this.getCodeButton.setOnClickListener(this);
        this.agreementLink.setOnClickListener(this);
        this.accountInput.setOnFocusChangeListener(this.focusListener);
    }

    /**
     * Stores account, code and password, trimming all but the password, and returns the first
     * failure. The codes are 1 for an empty account, 4 for neither mobile nor email, 2 for an
     * empty code, 3 for an empty password, 8 for under six characters, 6 for agreement unchecked
     * and 7 for code not verified; 0 means all pass. Example: a valid email with a code and a
     * five-character password returns 8 and sets isMobile false.
     */
    final int validateInput() {
        this.account = this.accountInput.getText().toString().trim();
        this.verifyCode = this.codeInput.getText().toString().trim();
        this.password = this.passwordInput.getText().toString();

        if (!TextUtils.isEmpty(this.account))
            if (!AccountTypeUtils.isMobile(this.account))
                if (AccountTypeUtils.isEmail(this.account)) {

                    this.isMobile = false;
                    if (TextUtils.isEmpty(this.verifyCode))
                        return 2;
                    if (TextUtils.isEmpty(this.password))
                        return 3;
                    if (this.password.length() < 6)
                        return 8;
                    if (!this.agreementChecked)
                        return 6;
                    if (!this.codeVerified)
                        return 7;
                    return 0;
                }
                else
                    return 4;


            else if (AccountTypeUtils.isMobile(this.account)) {
                this.isMobile = true;
                if (TextUtils.isEmpty(this.verifyCode))
                    return 2;
                if (TextUtils.isEmpty(this.password))
                    return 3;
                if (this.password.length() < 6)
                    return 8;
                if (!this.agreementChecked)
                    return 6;
                if (!this.codeVerified)
                    return 7;
                return 0;
            }


        return 1;
    }


    /**
     * The three entry points differ only in name. Each forwards to dispatchRequest, and the type
     * argument alone decides which request is sent.
     */
    public void requestVerifyCode(RequestParams params, int type){
        dispatchRequest(params, type);
    }

    public void checkAccount(RequestParams params, int type){
        dispatchRequest(params, type);
    }

    public void checkVerifyCode(RequestParams params, int type){
        dispatchRequest(params, type);
    }

    /**
     * A new client and a callback tagged with the type are made for each call. A type outside 0 to
     * 2 creates the callback but sends nothing.
     */
    public void dispatchRequest(RequestParams params, int type) {
        RegisterCallback callback = new RegisterCallback(this, type);
        switch (type) {
            case 0:
                new HttpClient2().post("http://app.example/service_v/v1/isExist", params, callback);

                break;
            case 1:
                new HttpClient2().post("http://app.example/service_v/v1/getVerifyCode", params, callback);
                break;
            case 2:
                new HttpClient2().post("http://app.example/service_v/v1/verifyVerifyCode", params, callback);
        }
    }


    @Override
    public void onClick(View view) {

        Class<?> targetClass = null;


        switch (view.getId()) {
            case 2131558983:
                finish();
                break;
            case 2131559119:

                // Any validation result except 1 lets the tap proceed, so only an empty account is
                // refused here with a toast. While codeVerified is false, the existence check is
                // sent with the encoded account and the error icon is hidden. Otherwise a code is
                // requested under mobile or mailbox.
                String username = this.accountInput.getText().toString().trim();
                if (1 != validateInput()) {
                    if (this.codeVerified) {
                        if (this.isMobile) {
                            RequestParams mobileParams = new RequestParams(getApplicationContext()).add("mobile", username);
                            requestVerifyCode(mobileParams, 1);
                        } else {
                            RequestParams mailboxParams = new RequestParams(getApplicationContext()).add("mailbox", username);
                            requestVerifyCode(mailboxParams, 1);
                        }
                    } else {
                        RequestParams existParams = new RequestParams(activity).add("type", "1").add("value", EncodeUtil.encode(username));
                        checkAccount(existParams, 0);
                        this.accountError.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(activity, 2131165327, Toast.LENGTH_LONG).show();
                }

                break;
            case 2131559120:
                // Verification sends the trimmed account and code as typed, without running
                // validateInput.
                this.account = this.accountInput.getText().toString().trim();
                this.verifyCode = this.codeInput.getText().toString().trim();
                RequestParams verifyParams = new RequestParams(getApplicationContext()).add("username", this.account).add("code", this.verifyCode);
                checkVerifyCode(verifyParams, 2);
                break;
            case R.id.checked_layout:
                // INVISIBLE keeps the checkmark's space in the layout, so the row does not shift.
                if (this.agreementChecked) {
                    this.agreementCheck.setVisibility(View.INVISIBLE);
                    this.agreementChecked = false;
                } else {
                    this.agreementCheck.setVisibility(View.VISIBLE);
                    this.agreementChecked = true;
                }

                break;
            case R.id.tv_link:

                // Opens the agreement page in WebViewActivity, passing the url and title as
                // extras.
                startActivity(new Intent(this.activity, WebViewActivity.class).putExtra("url", "http://app.example/agreements.html").putExtra("title", getString(2131166392)));
                break;
            case R.id.tv_login:

                // Finishing after starting login removes this screen from the back stack.
                Intent intent = new Intent(this.activity, LogInActivity.class);
                startActivity(intent);
                finish();
        }
        if (targetClass != null)
            startActivity(new Intent(this, targetClass));

    }

    /**
     * activity is set before anything uses it. The order content view, lookups, setup, listeners
     * is required because each step uses what the previous one made.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = this;
        setContentView(2130968665);
        registerCrashHandler();
        initApplication();
        releaseCrash();
    }

}
