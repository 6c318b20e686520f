/*
 * Adapts an HTTP reply to an ActionCallback. The body is parsed as JSON and _meta.status is read:
 * "SUCCESS" calls onSuccess, and any other status, a parse error, a missing key or a transport
 * failure calls onError with R.string.something_went_wrong.
 */
package app.dravonia.utils;

import org.json.JSONObject;

import app.cy.fufu.R;
import app.cy.fufu.http.HttpCallback;

class ActionResponseCallback extends HttpCallback {
    final SocialActionRequests owner;
    final ActionCallback callback;

    @Override
    public void onResponse(String s) {
        super.onResponse(s);
        AppLogger.logInfo("Content", (new StringBuilder()).append("").append(s).toString());

        try {
            // Example: {"_meta":{"status":"FAIL"}} reaches onError. A body without _meta throws
            // here and ends in the catch block.
            JSONObject jsonObject = (new JSONObject(s)).getJSONObject("_meta");
            if(jsonObject.getString("status").equals("SUCCESS"))
                callback.onSuccess();
            else
                callback.onError(R.string.something_went_wrong);
        }
        catch(Exception exception) {
            exception.printStackTrace();
            // The caller still gets an answer when parsing fails, so it is not left waiting for a
            // result.
            callback.onError(R.string.something_went_wrong);
        }
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        // A transport failure reports the same message as a failed status, so callers cannot tell
        // the two apart.
        callback.onError(R.string.something_went_wrong);
    }

    ActionResponseCallback(SocialActionRequests socialactionrequests, ActionCallback actioncallback) {
        super();
        owner = socialactionrequests;
        callback = actioncallback;

    }
}
