/*
 * Hands an HTTP result to HttpUtil.onAfterRequest with the request id, cache flag and extra value
 * captured when the request was made, closing the activity's loading indicator first when one was
 * shown.
 */
package app.dravonia.utils;

import java.io.Serializable;

import app.cy.fufu.http.HttpCallback;

class RequestCallback extends HttpCallback {
	final HttpUtil util;
	final boolean showProgress;
	final int requestId;
	final boolean cacheFlag;
	final Serializable extra;

	RequestCallback(HttpUtil util, boolean showProgress, int requestId, boolean cacheFlag, Serializable extra) {
		this.util = util;
		this.showProgress = showProgress;
		this.requestId = requestId;
		this.cacheFlag = cacheFlag;
		this.extra = extra;
	}

	@Override
	public void onSuccess(String response) {
		if (showProgress) {
			this.util.activity.dismissLoading();
		}
		// 进行后续处理
		try {
			// Exceptions from the follow-up handling are caught and printed so they never escape
			// into the HTTP callback.
			this.util.onAfterRequest(this.requestId, true, response, null, this.cacheFlag, this.extra);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		if (showProgress) {
			this.util.activity.dismissLoading();
		}

		super.onFailure(error, content);
		error.printStackTrace();
		// 请求失败时也进行后续处理
		try {
			// The failure path passes the response body and the error, so the handler can tell it
			// from success.
			this.util.onAfterRequest(this.requestId, false, content, error, this.cacheFlag, this.extra);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
