/*
 * Tells the user about sensitive words found by the server. checkSensitiveResult reads checkResult
 * from a response and, only when it is 1, shows a toast built from string resource i and the
 * sensitiveWords text.
 */
package app.dravonia.utils;

import android.content.Context;

import org.json.JSONObject;

public class SensitiveWordChecker {

    public int checkSensitiveResult(Context context, JSONObject jsonObject, int i) {
        int j = jsonObject.optInt("checkResult", -1);
        if(j == 1) {
            showSensitiveWordsMessage(context, i, jsonObject.optString("sensitiveWords"));
        }
        // The code is returned so the caller can act on it; a missing checkResult gives -1.
        return j;
    }

    public void showSensitiveWordsMessage(Context context, int i, String s) {
        s = StringUtil.getInstance().getStringOr(s, "");
        // Non-empty words get a leading colon, so "spam" becomes ":spam"; an empty value leaves
        // the resource's format argument empty.
        if(s.length() > 0)
            s = (new StringBuilder()).append(":").append(s).toString();
        ToastUtil.getInstance().showToast(context, context.getString(i, s));

    }

    public static SensitiveWordChecker getInstance() {
        return instance;
    }

    private static SensitiveWordChecker instance;

    static {
        instance = new SensitiveWordChecker();
    }
}
