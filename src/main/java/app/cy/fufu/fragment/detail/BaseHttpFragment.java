package app.cy.fufu.fragment.detail;

import android.content.Intent;
import android.net.Uri;

import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;
import app.dravonia.fragment.BaseFragment;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.ToastUtil;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * The fragment side of NetworkActivity: sends requests through HttpClient2 and reports every
 * result, success or failure, to onRequestFailed.
 */
public abstract class BaseHttpFragment extends BaseFragment {

    /**
     * Called for every result, success or failure; the default only logs. On success result holds
     * the response and error is null; on failure result holds the error body, if any.
     */
    public void onRequestFailed(int requestId, boolean isSuccess, String result, Throwable error, boolean fromCache, Serializable extra) {
        AppLogger.logInfo("HttpFragment", result);
    }

    /**
     * Shows the loading dialog, which the callback hides before onRequestFailed runs.
     */
    public void request(int requestId, boolean isPostWay, String url, Map params, Serializable extra, int... actions) {
        showLoading();
        doRequest(requestId, isPostWay, url, params, true, extra, actions);
    }

    /**
     * Like NetworkActivity.doRequest without encryption: on the POST way each map entry is one
     * form field (a null RequestParams when there are none); otherwise the map goes as the single
     * field "q" built by buildQuery. hideProgress makes the callback hide the loading dialog.
     * actions reach HttpClient2 only on the query way.
     */
    public void doRequest(int requestId, boolean isPostWay, String url, Map params, boolean hideProgress, Serializable extra, int... actions) {
        FragmentRequestCallback callback = new FragmentRequestCallback(this, hideProgress, requestId, false, extra);
        if (isPostWay) {
            RequestParams requestParams = new RequestParams(getActivity());
            if (params != null && params.size() > 0) {
                for (Iterator it = params.keySet().iterator(); it.hasNext(); ) {
                    String key = (String) it.next();
                    requestParams.put(key, (String) params.get(key));
                }
            } else {
                requestParams = null;
            }
            new HttpClient2().send(getActivity(), url, requestParams, callback, false);
        } else {
            RequestParams requestParams = new RequestParams(getActivity());
            requestParams.put("q", buildQuery(params));
            AppLogger.logInfo("url_post", url + "?" + requestParams.get("q"));
            new HttpClient2(actions).sendQuery(getActivity(), url, requestParams, callback);
        }
    }

    /**
     * Joins the params as key:value pairs in map iteration order and wraps them in parentheses,
     * as NetworkActivity.buildQuery does: {a=1, b=2} gives "(a:1,b:2)", no params give "()".
     */
    protected String buildQuery(Map params) {
        StringBuilder q = new StringBuilder();
        if (params != null) {
            for (Iterator it = params.keySet().iterator(); it.hasNext(); ) {
                String key = (String) it.next();
                if (q.length() > 0) {
                    q.append(",");
                }
                q.append(key).append(":").append((String) params.get(key));
            }
        }
        return "(" + q + ")";
    }

    /**
     * A stored image or file name as a full URL on the server.
     */
    public String getConfigValue(String value) {
        return StringUtil.getInstance().toFullUrl(value);
    }

    /**
     * Runs before a subclass builds a request; there is nothing to prepare here.
     */
    protected void prepareRequest() {
    }

    public void showToast(int msgId) {
        ToastUtil.getInstance().showToast(getActivity(), msgId);
    }

    protected void openWeChatMarket() {
        try {
            Uri uri = Uri.parse("market://details?id=com.tencent.mm");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
