/*
 * Settings screen with links to account security, notices, the block list, feedback, about and app
 * rating, plus clear-cache and logout actions. onCreate sets the layout and then calls, in order,
 * registerCrashHandler (view lookup), initApplication (texts, logout visibility, receiver
 * registration) and releaseCrash (click listeners). Each step uses fields filled by the one
 * before. onClick either picks an activity class to start after the switch or runs the action
 * inline. The logout broadcast receiver registered in initApplication is unregistered in
 * onDestroy.
 */
package app.cy.fufu.activity.personal_center;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.WebViewActivity;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.dialog.CountdownDialog;
import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.CacheSizeUtil;
import app.dravonia.utils.DeviceUtils;
import app.dravonia.utils.StoragePaths;
import app.dravonia.utils.ToastUtil;

import com.umeng.message.PushAgent;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this in onCreate before initApplication uses it for Login and the push agent.
     */
    Activity activity;
    private final int firstDelay = 1;
    private final int secondDelay = 2000;
    /**
     * Created with the instance so registerReceiver in initApplication has an object to register.
     */
    private LogoutReceiver logoutReceiver = new LogoutReceiver(this);
    Handler handler = new SettingsHandler(this);
    private PushAgent pushAgent;
    Login login;
    ImageView backIcon;
    TextView titleText;
    TextView versionText;
    View rateView;
    View feedbackView;
    View accountSecurityView;
    View newsNoticeView;
    View defriendView;
    View cacheView;
    View aboutView;
    View logoutView;

    CountdownDialog clearCacheDialog;

    private void registerCrashHandler() {
        backIcon = (ImageView) findViewById(R.id.message_header_image_left);
        titleText = (TextView) findViewById(R.id.message_header_text_title);
        versionText = (TextView) findViewById(R.id.app_version);
        feedbackView = findViewById(R.id.button_feedback);
        accountSecurityView = findViewById(R.id.button_security);
        newsNoticeView = findViewById(R.id.button_notice);
        defriendView = findViewById(R.id.button_defriend);
        cacheView = findViewById(R.id.button_cache);
        logoutView = findViewById(R.id.button_logout);
        rateView = findViewById(R.id.button_rate);
        aboutView = findViewById(R.id.about_us);
    }

    private void initApplication() {
        login = Login.getInstance(activity);
        backIcon.setImageResource(R.drawable.back);
        titleText.setText(R.string.settings_name);
        // Despite its name, this label receives the formatted size of StoragePaths.rootDir.
        versionText.setText(CacheSizeUtil.formatSize(StoragePaths.rootDir));
        // The logout row is visible only when a non-empty user id is stored.
        if (!TextUtils.isEmpty(login.getUserId())) {
            logoutView.setVisibility(View.VISIBLE);
        } else {
            logoutView.setVisibility(View.GONE);
        }
        pushAgent = PushAgent.getInstance(activity);
        IntentFilter filter = new IntentFilter();
        filter.addAction("app.cy.fufu.outLogin");
        // Must be paired with the unregisterReceiver in onDestroy.
        registerReceiver(logoutReceiver, filter);
    }

    private void releaseCrash() {
        setClickListener(findViewById(R.id.message_header_layout_left), this);
        defriendView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        accountSecurityView.setOnClickListener(this);
        newsNoticeView.setOnClickListener(this);
        cacheView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        rateView.setClickable(true);
        rateView.setOnClickListener(this);
    }

    /**
     * Builds a new centered dialog on every call. A touch outside dismisses it.
     */
    private void showClearCacheDialog() {
        clearCacheDialog = new CountdownDialog(activity,
                R.style.dialog_loading_style);
        Window dialogWindow = clearCacheDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Writes back the same attributes it read, unchanged.
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        clearCacheDialog.setCanceledOnTouchOutside(true);
        clearCacheDialog.show();
    }

    /**
     * Cache clearing runs on its own thread so the UI thread is not blocked while files are
     * handled.
     */
    private void clearCache() {
        SettingsCacheThread cacheThread =
                new SettingsCacheThread(this);

        cacheThread.start();
    }

    /**
     * 跳转到应用市场详情页
     */
    private void openMarket() {
        // Opens this app's own store listing. If no app handles market URIs, the exception is
        // caught and a toast is shown instead.
        try {
            String str = "market://details?id=" + getPackageName();
            Uri uri = Uri.parse(str);
            Intent intent = new Intent("android.intent.action.VIEW",
                    uri);
            // Starts the store activity in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.getInstance().showToast(getHostActivity(),
                    R.string.open_market_error);
            e.printStackTrace();
        }

    }


    /**
     * Sends the device id under "imei". LogoutCallback2 handles the response.
     */
    private void logout() {
        LogoutCallback2 logoutCallback2 = new LogoutCallback2(this
        );
        HttpClient2 httpClient = new HttpClient2();
        httpClient.post(this, "http://service.example/service_v/v1/logout",
                new RequestParams(this).put("imei", DeviceUtils.getDeviceId2(this)), logoutCallback2);
    }

    @Override
    public void onClick(View view) {
        // Stays null for actions handled inline. A non-null value starts that activity after the
        // switch.
        Class cls = null;
        switch (view.getId()) {
            case R.id.message_header_layout_left:
                finish();
                break;
            case R.id.button_security:
                cls = AccountInSecurityActivity.class;
                break;
            case R.id.button_notice:
                cls = NewsNoticeActivity.class;
                break;
            case R.id.button_defriend:
                cls = DefriendActivity.class;
                break;
            case R.id.button_cache:
                // The dialog is shown before the worker thread starts.
                showClearCacheDialog();
                clearCache();
                break;
            case R.id.button_feedback:
                cls = FeedbackActivity.class;
                break;

            case R.id.button_logout:
                logout();
                break;

            case R.id.about_us:
                // The about page opens in WebViewActivity, with the url and title passed as
                // extras.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://service.example/about.html");
                bundle.putString("title", getString(R.string.al_about));
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.button_rate:
                openMarket();
                break;
            default:
                break;
        }
        if (cls != null) {
            startActivity(new Intent(activity, cls));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_settings);
        registerCrashHandler();
        initApplication();
        releaseCrash();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in initApplication.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }
}
