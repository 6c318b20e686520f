/*
 * Bridges HTTP outcomes to NetworkActivity.onResult, carrying the request id, cache flag and extra
 * payload from request time to result time. Both the success and failure paths first hide the
 * progress indicator when showDialog is set, then report. Exceptions thrown by onResult are
 * printed and swallowed, so they never reach the HTTP layer.
 */
package app.cy.fufu.activity.publish;

import java.io.Serializable;

class ActivityRequestCallback extends app.cy.fufu.http.HttpCallback {
    final NetworkActivity owner;
    final boolean showDialog;
    final int requestId;
    /**
     * Handed to onResult as its fromCache argument.
     */
    final boolean forceRefresh;
    final Serializable extra;

    ActivityRequestCallback(final NetworkActivity owner, final boolean showDialog, final int requestId, final boolean forceRefresh, final Serializable extra){
        super();
        this.owner = owner;
        this.showDialog = showDialog;
        this.requestId = requestId;
        this.forceRefresh = forceRefresh;
        this.extra = extra;
    }

    @Override
    public void onSuccess(String response) {
        if (showDialog) {
            owner.hideProgress();
        }
        try {
            owner.onResult(requestId,true, response, null, forceRefresh,extra);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (showDialog) {
            owner.hideProgress();
        }
        // The base failure handling runs before onResult is told, so it sees the error first.
        super.onFailure(error, content);
        error.printStackTrace();
        try {
            owner.onResult(requestId,false, content, error, forceRefresh,extra);
        }catch (Exception e1){
            e1.printStackTrace();
        }
    }
}
