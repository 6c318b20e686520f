/*
 * The sign-in screen. It fills the account field from the FUFU_ACCOUNT preferences, checks the
 * typed account and password, and on success sends Login.login a request holding the username, the
 * MD5 of the password, the device id and the push token, with replies going to loginCallback.
 * validateInput returns a numeric code that onClick turns into a toast, or into the request when
 * the code is 0. loginChat separately signs in to the EMChatManager chat service with an
 * ImLoginCallback.
 */
package app.cy.fufu.activity.personal_center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.personal_center.LoginListener;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.AccountTypeUtils;
import app.dravonia.utils.AppState;
import app.dravonia.utils.DeviceUtils;
import app.dravonia.utils.Md5Util;
import app.dravonia.utils.PrefsHelper;
import app.dravonia.utils.TokenManager;

import com.easemob.chat.EMChatManager;

public class LogInActivity extends BaseActivity implements View.OnClickListener {

	View forgotPasswordButton;
	View loginButton;
	View registerButton;
	ImageView logoImage;
	EditText accountInput;
	EditText passwordInput;
	LinearLayout formContainer;
	String accountName;
	String password;
	Activity activity;
	PrefsHelper preferences;
	Login loginData;
	private int screenWidth;
	private int screenHeight;
	boolean isPhoneAccount = true;

	/**
	 * Does nothing when either the user name or the password is empty.
	 */
	final void loginChat(String userName, String password) {
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
			return;
		}
		ImLoginCallback callback = new ImLoginCallback(this);
		EMChatManager.getInstance().login(userName, password, callback);
	}

	LoginListener loginCallback = new LogInLoginCallback(this);

	private void findViews(){
		logoImage = (ImageView) findViewById(R.id.profile_image);
		logoImage.setImageResource(R.mipmap.login_logo);
		forgotPasswordButton = findViewById(R.id.forgot_password_button);
		formContainer = (LinearLayout) findViewById(R.id.login_form_layout);
		accountInput = (EditText) findViewById(R.id.login_input_account);
		passwordInput = (EditText) findViewById(R.id.login_input_password);
		loginButton = findViewById(R.id.login_button);
		registerButton = findViewById(R.id.register_button);
	}

	private void initData(){
		loginData = Login.getInstance(getApplicationContext());
		preferences = PrefsHelper.create(this.getApplicationContext(), "FUFU_ACCOUNT");
		// The form container is sized to the full screen, using the metrics measured in onCreate
		// before this runs.
		formContainer.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight));
		String account = preferences.getString("login_account");
		if (!TextUtils.isEmpty(account)) {
			accountInput.setText(account);
		}
	}

	private void setListeners(){
		logoImage.setOnClickListener(this);
		forgotPasswordButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
	}

	/**
	 * Codes: 0 means valid, 1 an empty account, 2 an empty password, 3 or 4 an account that is
	 * neither a phone number nor a username, and 5 a password shorter than six characters. Phone
	 * numbers are checked before usernames, and both kinds share the same password rules.
	 */
	private int validateInput() {
		accountName = accountInput.getText().toString();
		password = passwordInput.getText().toString();

		if (!TextUtils.isEmpty(accountName)) {
			if (AccountTypeUtils.isPhoneNumber(accountName)) {
				isPhoneAccount = true;
				if (!TextUtils.isEmpty(password)) {
					if (password.length() < 6) {
						return 5;
					} else {
						return 0;
					}
				} else {
					return 2;
				}
			} else if (AccountTypeUtils.isUsername(accountName)) {
				isPhoneAccount = false;
				if (!TextUtils.isEmpty(password)) {
					if (password.length() < 6) {
						return 5;
					} else {
						return 0;
					}
				} else {
					return 2;
				}
			} else {
				// This branch is reached only when isPhoneNumber has already returned false, so it
				// returns 3.
				if (!AccountTypeUtils.isPhoneNumber(accountName)) {
					return 3;
				} else if (!AccountTypeUtils.isUsername(accountName)) {
					return 4;
				}
			}
		}
		return 1;
	}

	@Override
	public void onClick(View clickView) {
		Class<? extends Activity> activityClass = null;
		int id = clickView.getId();

		if (id == R.id.login_button) {
			switch (validateInput()) {
				case 1:
					Toast.makeText(this, R.string.login_empty_hint, Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(this, R.string.password_empty_hint, Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(this, R.string.account_type_error_hint, Toast.LENGTH_SHORT).show();
					break;
				case 4:
					Toast.makeText(this, R.string.username_type_error_hint, Toast.LENGTH_SHORT).show();
					break;
				case 5:
					Toast.makeText(this, R.string.password_length_limit_hint, Toast.LENGTH_SHORT).show();
					break;
				case 0:
					showLoading();
					// Only the password's MD5 digest is sent. The token is looked up through the
					// activity field set in onCreate, and the final argument is 0.
					Login.login(getApplicationContext(), new RequestParams(getApplicationContext()).put("username", accountName).build()
							.put("password", Md5Util.md5(password))
							.put("imei", DeviceUtils.getDeviceId2(this))
							.put("devToken", TokenManager.getInstance(activity).getToken()), loginCallback, 0);
					break;
				default:
					break;
			}
		} else if (id == R.id.forgot_password_button) {
			Intent intent = new Intent(this, RecoveryPasswordActivity.class);
			// The trimmed account text is passed on as the userName extra so the recovery screen
			// can use it.
			intent.putExtra("userName",accountInput.getText().toString().trim());
			startActivity(intent);
		} else if (id == R.id.profile_image) {
			// Tapping the logo sets AppState.flagTwo and closes this screen.
			AppState.flagTwo = true;
			finish();
		} else if (id == R.id.register_button) {
			activityClass = RegisterActivity.class;
		}

		// Only the register branch sets activityClass; the other branches either start their own
		// activity or start none.
		if (activityClass != null) {
			startActivity(new Intent(this, activityClass));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;
		// Screen size is read before initData, which uses it to size the form.
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		setContentView(R.layout.activity_phone_sign_in);
		// findViews must run first, because initData and setListeners use the views it looks up.
		findViews();
		initData();
		setListeners();
	}

}
