/*
 * Handles the server reply to a feedback submission. A reply whose _meta.status is SUCCESS shows a
 * success toast and closes the activity. Anything else, including a parse error or a transport
 * failure, shows the failure toast and leaves the activity open.
 */
package app.cy.fufu.activity.personal_center;

import android.widget.Toast;

import org.json.JSONObject;

import app.cy.fufu.R;
import app.cy.fufu.http.HttpCallback;

class FeedbackCallback extends HttpCallback {
    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(String message) {
        super.onSuccess(message);

        try {
            // Chained getters throw if _meta or status is missing; the catch then falls through to
            // the failure toast below.
            if (new JSONObject(message).getJSONObject("_meta").getString("status").equals("SUCCESS")) {
                Toast.makeText(activity, R.string.network_success, Toast.LENGTH_SHORT).show();

                activity.finish();

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.showToast(R.string.network_failure);
    }

    @Override
    public void onFailure(Throwable t, String s) {
        super.onFailure(t, s);
        activity.showToast(R.string.network_failure);
    }
}
