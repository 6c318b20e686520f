/*
 * Handles the server reply to a group-join decision sent by NotificationAdapter.postJoinResult. On
 * success it logs the response text, and failure is left to the base HttpCallback.
 */
package app.dravonia.adapter.message;

import app.cy.fufu.http.HttpCallback;
import app.dravonia.utils.AppLogger;

class JoinResultCallback extends HttpCallback {
    final NotificationAdapter adapter;

    JoinResultCallback(NotificationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        AppLogger.logInfo("Content", "" + t);
    }

    @Override
    public void onFailure(Throwable strMsg, String desc) {
        super.onFailure(strMsg, desc);
    }
}
