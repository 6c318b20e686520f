/*
 * Runs the steps after the account server accepts the credentials. It stores the account with an
 * MD5 of the password and asks for the version. After a successful check it fetches the config,
 * saves it and logs in to chat with the IM name and password from loginData. A failed version
 * check skips the config step and goes straight to chat login. Any error ends loading and shows a
 * toast.
 */
package app.cy.fufu.activity.personal_center;

import android.widget.Toast;

import app.cy.fufu.activity.personal_center.account.PwdInfo;
import app.cy.fufu.data.personal_center.Config;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.personal_center.LoginListener;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.IconMapper;
import app.dravonia.utils.Md5Util;
import app.dravonia.utils.PropertyStore;

class LogInLoginCallback extends LoginListener {
    final LogInActivity activity;

    LogInLoginCallback(LogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogin(Login login) {
        super.onLogin(login);
        PwdInfo pwdInfo = new PwdInfo();
        // Only the MD5 digest of the typed password is persisted, stored under PwdInfo's fully
        // qualified class name as the key.
        pwdInfo.pwd = Md5Util.md5(activity.password);
        pwdInfo.userName = activity.accountName;
        PropertyStore
                .getInstance(activity.getHostActivity())
                .putObject(
                        "app.cy.fufu.activity.personal_center.account.PwdInfo",
                        pwdInfo);
        // The activity's loginCallback receives the reply. Request code 2 marks the version step
        // and 3 marks the config step.
        Login.inquiryVersion(activity.activity, new RequestParams(
                        activity.activity), this.activity.loginCallback, 2);
    }

    @Override
    public void onVersionChecked(Boolean success, String version) {
        super.onVersionChecked(success, version);
        // Both branches end in loginChat, so chat login happens whether or not the config is
        // fetched.
        if (success)
            Login.inquiryConfig(this.activity.activity, new RequestParams(
                            this.activity.activity),
                    this.activity.loginCallback, 3);
        else
            this.activity.loginChat(this.activity.loginData.getImname(),
                    this.activity.loginData.getImpwd());
    }

    @Override
    public void onError(Integer code) {
        super.onError(code);
        this.activity.dismissLoading();
        // The error code is turned into a string and mapped by IconMapper to the resource id shown
        // as the toast message.
        Toast.makeText(this.activity.activity,
                IconMapper.mapIconRes(String.valueOf(code)).intValue(),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(String result) {
        super.onResult(result);
        // Config.getInstance is called with the context before the static saveConfigDate stores
        // the raw result text.
        Config.getInstance(this.activity.activity);
        Config.saveConfigDate(result);
        this.activity.loginChat(this.activity.loginData.getImname(),
                this.activity.loginData.getImpwd());
    }
}
