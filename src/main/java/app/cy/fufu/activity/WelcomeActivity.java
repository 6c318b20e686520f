/*
 * Launch screen that starts background services and push, then sends a first run to the guide page
 * and later runs into the login chain. That chain is an optional IM login, then autoLogin's
 * session login with code 1, the version check in WelcomeResultCallback and VersionHandler, and
 * either the config load that opens the main screen or an update dialog. onCreate must run first
 * because it sets activity, prefs and login.
 */
package app.cy.fufu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import app.cy.fufu.R;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.personal_center.LoginListener;
import app.cy.fufu.http.RequestParams;
import app.cy.fufu.service.LocationService;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.ButtonSelectListener;
import app.dravonia.utils.CityUpdateStarter;
import app.dravonia.utils.DeviceUtils;
import app.dravonia.utils.MessageDialog;
import app.dravonia.utils.SessionHelper;
import app.dravonia.utils.TokenManager;

import com.easemob.chat.EMChatManager;
import com.umeng.common.message.UmengMessageDeviceConfig;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class WelcomeActivity extends BaseActivity {
    protected static final String TAG = WelcomeActivity.class.getSimpleName();
    Activity activity;
    Login login;
    int requestCode = 2;
    /**
     * Created with the activity, so it posts to the main thread; PushRegisterCallback uses it to
     * run PushStatusTask.
     */
    public Handler handler = new Handler();
    /**
     * Preference key whose empty value marks the first launch; onResume writes "true" to it before
     * leaving for the guide.
     */
    private final String guideKey = "isGuide";
    /**
     * Raw version JSON, written by WelcomeResultCallback and parsed by VersionHandler.
     */
    String versionInfo;
    /**
     * URL taken from the version JSON; WelcomeDialogListener passes it to the download dialog.
     */
    String downloadUrl;
    Boolean forceUpdate = false;
    private PushAgent pushAgent;
    private SharedPreferences prefs;
    /**
     * These helpers are created at construction and hold this activity, so they exist before
     * onCreate registers the push callback.
     */
    public IUmengRegisterCallback registerCallback = new PushRegisterCallback(this);
    LoginListener loginCallback = new WelcomeResultCallback(this);
    Handler versionHandler = new VersionHandler(this);
    ButtonSelectListener dialogListener = new WelcomeDialogListener(this);

    /**
     * Non-cancelable dialog 3 with a return button (id 3) that opens the main screen and an update
     * button (id 1) that starts the download.
     */
    final void showForceUpdateDialog(String desc) {
        new MessageDialog(this.getHostActivity()).setDialogId(3).setTitleText(R.string.h_update).setMessage(desc).addButton(3, R.string.h_return).setButtonSelectListener(dialogListener).setCancelableFlag(false).addButton(1, R.string.h_update_btn).show();
    }

    /**
     * Same dialog without the return button, so the update download is the only way forward.
     */
    final void showOptionalUpdateDialog(String desc) {
        new MessageDialog(this.getHostActivity()).setDialogId(3).setTitleText(R.string.h_update).setMessage(desc).setCancelableFlag(false).setButtonSelectListener(dialogListener).addButton(1, R.string.h_update_btn).show();
    }

    // Starts the location service, the city update and the contact sync thread
    private void registerCrashHandler() {
        Intent intent = new Intent(this, LocationService.class);
        Bundle bundle = new Bundle();
        bundle.putString("action", "location");
        bundle.putString("class", "LocationTask");
        intent.putExtras(bundle);
        startService(intent);
        CityUpdateStarter.getInstance().startCityUpdateService(this);
        new SessionInitThread(this).start();
    }

    private void initApplication() {
        pushAgent = PushAgent.getInstance(this);
        pushAgent.onAppStart();
        pushAgent.enable(registerCallback);
        // The preferences file is named after TAG, the simple class name; onResume reads the guide
        // flag from it.
        prefs = getSharedPreferences(TAG, Context.MODE_PRIVATE);
        login = Login.getInstance(this);
    }

    final void releaseCrash() {
        final String updateStatus = String.format("enabled:%s  isRegistered:%s  DeviceToken:%s " + "SdkVersion:%s AppVersionCode:%s AppVersionName:%s", pushAgent.isEnabled(), pushAgent.isRegistered(), pushAgent.getRegistrationId(), "2.5.0", UmengMessageDeviceConfig.getAppVersionCode(this), UmengMessageDeviceConfig.getAppVersionName(this));
        final String updateStatus2 = String.format("enabled:%s  isRegistered:%s", pushAgent.isEnabled(), pushAgent.isRegistered());
        String packageName = getApplicationContext().getPackageName();
        AppLogger.logWarning(TAG, "应用包名：" + packageName + "\n" + updateStatus);
        AppLogger.logWarning(TAG, "updateStatus:" + updateStatus2);
    }

    final void autoLogin() {
        // Uses the activity field set in onCreate and sends the device id as imei and the stored
        // token as devToken.
        RequestParams params = new RequestParams(activity).build().put("imei", DeviceUtils.getDeviceId2(this)).put("devToken", TokenManager.getInstance(activity).getToken());
        Login.sessionLogin(this, params, loginCallback, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Services start before the layout is set, and initApplication runs last so that prefs and
        // login exist before onResume.
        registerCrashHandler();
        setContentView(R.layout.activity_welcome);
        SessionHelper.refreshSession(activity);
        PushAgent.getInstance(activity).enable();
        initApplication();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(prefs.getString(guideKey, ""))) {
            // commit writes synchronously, so the next launch sees the flag and skips the guide.
            prefs.edit().putString(guideKey, "true").commit();
            this.finish();
            ActivityNavigator.getInstance((Context) this).openGuidePage();
        } else {
            login = Login.getInstance(this);
            String username = login.getImname();
            String pwd = login.getImpwd();
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
                // Both success and failure continue to autoLogin, so the outcome of the IM login
                // never stops the session login.
                EMChatManager.getInstance().login(username, pwd, new WelcomeLoginCallback(this));
            } else {
                this.autoLogin();
            }
        }
    }
}
