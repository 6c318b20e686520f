/*
 * Interprets login-related responses for a LoginListener, with the mode fixed at construction
 * choosing the meaning of the body. On success the body passes through Login.stripMetaSuffix and
 * its records value is taken. Modes 0 and 1 build a Login (through Login.fromJSON or fastjson),
 * mode 2 checks the app version and mode 3 returns the raw records text. On failure the body is
 * read for an ERROR status and the error codes 615 and 602. Exceptions in either path are not
 * reported to the listener.
 */
package app.cy.fufu.data.personal_center;

import android.content.Context;
import android.text.TextUtils;

import app.cy.fufu.http.HttpCallback;
import app.dravonia.utils.AppLogger;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

final class LoginCallback extends HttpCallback {

    final LoginListener listener;

    final int mode;

    final Context context;

    LoginCallback(LoginListener listener, int mode, Context context) {
        this.listener = listener;
        this.mode = mode;
        this.context = context;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        AppLogger.logInfo("Content", content + "");

        try {
            String result;
            JSONObject responseData;

            result = Login.stripMetaSuffix(content);
            result = new JSONObject(result).getString("records");

            switch (mode) {
                case 0:
                    //autologin
                    Login login;
                    login = Login.fromJSON(result);
                    listener.onLogin(login);
                    break;
                case 1:
                    //login
                    login = JSON.parseObject(result, Login.class);
                    listener.onLogin(login);
                    break;
                case 2:
                    //Update
                    responseData = new JSONObject(result);
                    String release = responseData.getString("release");

                    // The first release seen is stored under version only while that preference is
                    // empty; later responses leave it unchanged.
                    if (TextUtils.isEmpty(Login.sharedPreferences.getString("version", ""))) {
                        Login.sharedPreferences.edit().putString("version", release).commit();

                    }
                    // Compares as floats: a release of 1.5 against a version code of 1.4 reports
                    // needUpdate true. A release that is not a number throws, and the catch then
                    // leaves the listener uncalled.
                    if (Float.valueOf(release) > Login.getVersionCode(context)) {
                        //需要更新
                        listener.onVersionChecked(true, result);
                    } else if (Float.valueOf(release) <= Login.getVersionCode(context)) {
                        listener.onVersionChecked(false, result);
                    }

                    break;
                case 3:
                    // Parsing here means onResult fires only when records is a JSON object.
                    responseData = new JSONObject(result);
                    listener.onResult(result);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String content) {
        super.onFailure(t, content);
        AppLogger.logInfo("Content", content + "");

        try {
            JSONObject meta, responseData;
            meta = new JSONObject(content);

            responseData = meta.getJSONObject("records");

            String status = meta.getJSONObject("_meta").getString("status");
            if (status.equals("ERROR")) {
                int errorCode = responseData.getInt("errorCode");
                // Codes other than 615 and 602 produce no callback.
                switch (errorCode) {
                    case 615:
                        //强制退出
                        listener.onForceLogout();
                        break;
                    case 602:
                        listener.onError(602);
                        break;
                }

            }

        } catch (Exception e) {
        }
    }

}
