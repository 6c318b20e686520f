package app.cy.fufu.fragment.detail;

import app.cy.fufu.http.HttpCallback;

import java.io.Serializable;

/**
 * Carries the request id, extra and cache flag of one request back to owner.onRequestFailed.
 */
class FragmentRequestCallback extends HttpCallback {
    final BaseHttpFragment owner;
    final boolean hideProgress;
    final int requestId;
    final boolean fromCache;
    final Serializable extra;

    FragmentRequestCallback(BaseHttpFragment owner, boolean hideProgress, int requestId, boolean fromCache, Serializable extra) {
        this.owner = owner;
        this.hideProgress = hideProgress;
        this.requestId = requestId;
        this.fromCache = fromCache;
        this.extra = extra;
    }

    @Override
    public void onSuccess(String response) {
        if (hideProgress) {
            owner.dismissLoading();
        }
        // Exceptions thrown by onRequestFailed are swallowed so they never reach the HTTP layer.
        try {
            owner.onRequestFailed(requestId, true, response, null, fromCache, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (hideProgress) {
            owner.dismissLoading();
        }
        error.printStackTrace();
        try {
            owner.onRequestFailed(requestId, false, content, error, fromCache, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
