package app.dravonia.utils;

import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.publish.ResultCallback;
import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * Sends requests for a helper that is not itself a NetworkActivity (the pay helpers) the way
 * NetworkActivity.doRequest does, and hands every result, success or failure, to the listener's
 * onResult through RequestCallback.
 */
public class HttpUtil {

	public BaseActivity activity;
	private ResultCallback listener;

	public HttpUtil(BaseActivity activity) {
		this.activity = activity;
	}

	public void setAfterRequestListener(ResultCallback listener) {
		this.listener = listener;
	}

	/**
	 * Called by RequestCallback with the outcome of a doHttp request.
	 */
	public void onAfterRequest(int requestId, boolean isSuccess, String result, Throwable error, boolean fromCache, Serializable extra) {
		if (listener != null) {
			listener.onResult(requestId, isSuccess, result, error, fromCache, extra);
		}
	}

	/**
	 * On the POST way each map entry is one form field. Otherwise the map is sent as the single
	 * field "q", built like NetworkActivity.buildQuery: "(k1:v1,k2:v2)", or "(data:" + the DES text
	 * + ")" when encrypt is set. showProgress shows the loading dialog until the result arrives.
	 * encrypt also travels to onResult as its flag; actions are HttpClient2's timeouts.
	 */
	public void doHttp(int requestId, boolean isPostWay, String url, Map params, boolean showProgress, boolean encrypt, Serializable extra, int... actions) {
		if (showProgress) {
			activity.showLoading();
		}
		RequestCallback callback = new RequestCallback(this, showProgress, requestId, encrypt, extra);
		RequestParams requestParams = new RequestParams(activity);
		if (isPostWay) {
			if (params != null) {
				for (Iterator it = params.keySet().iterator(); it.hasNext(); ) {
					String key = (String) it.next();
					requestParams.put(key, (String) params.get(key));
				}
			}
			new HttpClient2(actions).send(activity, url, requestParams, callback, encrypt);
		} else {
			requestParams.put("q", buildQuery(params, encrypt));
			AppLogger.logInfo("url_post", url + "?" + requestParams.get("q"));
			new HttpClient2(actions).sendQuery(activity, url, requestParams, callback);
		}
	}

	private String buildQuery(Map params, boolean encrypt) {
		StringBuilder q = new StringBuilder();
		if (params != null && params.size() > 0) {
			for (Iterator it = params.keySet().iterator(); it.hasNext(); ) {
				String key = (String) it.next();
				if (q.length() > 0) {
					q.append(",");
				}
				q.append(key).append(":").append((String) params.get(key));
			}
			if (encrypt) {
				AppLogger.logInfo("url", "before Param=" + q);
				return "(data:" + DesCryptoHelper.encrypt(activity, q.toString()) + ")";
			}
		}
		return "(" + q + ")";
	}
}
