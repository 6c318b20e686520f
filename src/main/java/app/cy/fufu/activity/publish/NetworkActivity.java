/*
 * Base activity for screens that call the server. request and requestInternal show progress, then
 * doRequest wraps the request id, cache flag and extra in an ActivityRequestCallback and sends
 * either a form post or a single "q" query parameter. When the reply or failure arrives, the
 * callback hides progress and calls onResult, which subclasses override to handle data by request
 * id. A lazily created PasswordInputView serves as a second loading dialog whose visibility also
 * governs the back key.
 */
package app.cy.fufu.activity.publish;

import android.content.Intent;
import android.net.Uri;

import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.ExtendedActivityProvider;
import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.ActivityHelper;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.DesCryptoHelper;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.ToastUtil;
import app.dravonia.view.widget.PasswordInputView;
import app.dravonia.view.widget.PasswordListener;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class NetworkActivity extends BaseActivity implements ExtendedActivityProvider,ResultCallback,PasswordListener{


    /**
     * Never reassigned in this class, so every requestInternal call shows progress.
     */
    private boolean refreshOnRequest = true;
    /**
     * Created on first use by getLoadingDialog and reused after that; null until then.
     */
    protected PasswordInputView loadingDialog2;

    /**
     * Builds "(k1:v1,k2:v2)" from the map, and values must be Strings or the cast throws. A null
     * or empty map gives "()". With encrypt, the joined pairs are logged and then replaced by
     * "data:" plus the DES helper's output, giving "(data:...)".
     */
    protected String buildQuery(Map params, boolean encrypt) {
        String q = "";
        if (params != null && params.size() > 0) {
            int index = 0;
            Iterator it = params.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                // The first key only bumps the counter, so commas go between pairs and never
                // before the first.
                if (index > 0) {
                    q = (new StringBuilder(String.valueOf(q))).append(",").toString();
                } else {
                    index++;
                }
                q = (new StringBuilder(String.valueOf(q))).append(key).append(":").append((String) params.get(key)).toString();
            }

            if (encrypt) {
                AppLogger.logInfo("url", (new StringBuilder("before Param=")).append(q).toString());
                q = (new StringBuilder("data:")).append(DesCryptoHelper.encrypt(this, q)).toString();
            }
        }
        return (new StringBuilder("(")).append(q).append(")").toString();
    }

    /**
     * A delimiter is added only once the builder holds text, so leading empty elements produce
     * none: {"", "a"} with "," gives "a". Null or empty input gives an empty string.
     */
    protected String join(String src[], String delimiter) {
        StringBuilder sb = new StringBuilder();
        if (src != null && src.length > 0) {
            for (int i = 0; i < src.length; i++) {
                if (sb.length() > 0) {
                    sb.append(delimiter);
                }
                sb.append(src[i]);
            }

        }
        return sb.toString();
    }

    @Override
    public void onResult(int requestId,boolean isSuccess, String result, Throwable error, boolean fromCache,Serializable extra) {
        AppLogger.logInfo("HttpActivity", result);
    }

    public void request(int requestId,boolean isPostWay, String endPoint, Map paramMap, Serializable extra, int... actions) {
        requestInternal(requestId,isPostWay, endPoint, paramMap, true,false,extra, actions);
    }

    public void request(int requestId, boolean isPostWay, String endPoint, Map paramMap,boolean canCache,Serializable extra, int... actions) {
        requestInternal(requestId,isPostWay, endPoint, paramMap, true,canCache,extra, actions);
    }

    /**
     * parseString becomes the callback's showDialog flag, so it decides whether the reply hides
     * the progress indicator; both request overloads pass true.
     */
    public void doRequest(int requestId, boolean isPostWay, String endPoint, Map paramMap, boolean parseString,boolean fromCache,Serializable extra, int... actions) {
        ActivityRequestCallback httpCallback = new ActivityRequestCallback(this,parseString, requestId,fromCache,extra);
        if (isPostWay) {
            RequestParams requestParams = new RequestParams(this);
            if (paramMap != null && paramMap.size() > 0) {
                for (Iterator it = paramMap.keySet().iterator(); it.hasNext(); ) {
                    String key = (String) it.next();
                    requestParams.put(key, (String) paramMap.get(key));
                }
            } else {
                // With no parameters, the post goes out with null params rather than an empty set.
                requestParams = null;
            }
            new HttpClient2().send(this, endPoint, requestParams, httpCallback, fromCache);
        } else {
            RequestParams requestParams = new RequestParams(this);
            // In the query path, fromCache doubles as the encrypt flag for buildQuery.
            requestParams.put("q", buildQuery(paramMap,fromCache));
            AppLogger.logInfo("url_post",endPoint+"?"+requestParams.get("q"));
            // Only the query path passes the action codes to the client.
            new HttpClient2(actions).sendQuery(this, endPoint, requestParams, httpCallback);
        }
    }

    public void onPasswordChanged(int requestId, String[] preValue, String[] inputValue) {

    }

    @Override
    public void onPasswordComplete(int requestId, String[] value) {
        loadingDialog2.hide();
    }

    /**
     * The request id is set only when the dialog is first made; later callers must set it
     * themselves, as showLoading does.
     */
    public PasswordInputView getLoadingDialog(int requestId) {
        if (loadingDialog2 == null) {
            loadingDialog2 = new PasswordInputView(this);
            loadingDialog2.setRequestId(requestId);
            loadingDialog2.setOnPasswordChangedListener(this);
        }
        return loadingDialog2;
    }


    public void requestInternal(int requestId,boolean isPostWay, String endPoint, Map paramMap, boolean parseString,boolean fromCache,Serializable extra, int... actions) {
        if (refreshOnRequest) {
            showProgress();
        }
        doRequest(requestId,isPostWay, endPoint, paramMap, parseString,fromCache,extra, actions);
    }

    /**
     * The first call builds the dialog and attaches it to this activity; later calls reuse it,
     * updating its request id before showing.
     */
    public void showLoading(int requestId) {
        if (loadingDialog2 == null) {
            PasswordInputView passwordInputView = getLoadingDialog(requestId);
            PasswordInputView.showOnActivity(this, passwordInputView);
            return;
        } else {
            loadingDialog2.setRequestId(requestId);
            loadingDialog2.show();
            return;
        }
    }

    protected void openWeChatMarket() {
        try {
            Uri uri1 = Uri.parse("market://details?id=com.tencent.mm");
            Intent intent1 = new Intent("android.intent.action.VIEW", uri1);
            // NEW_TASK is added to the view intent. If no store app handles the market URI, the
            // exception is printed and nothing opens.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerCrashHandler() {
    }


    public void initApplication() {

    }


    @Override
    public void onBackPressed() {
        // Back first closes a showing loading dialog and leaves the screen only when none is
        // visible.
        if( loadingDialog2==null || !loadingDialog2.isShowing()){
            super.onBackPressed();
        }else {
            loadingDialog2.hide();
        }
    }

    protected void showProgress() {
        // Calls the no-argument showLoading, not the showLoading(int) here that drives
        // loadingDialog2.
        showLoading();
    }

    public void checkLogin2() {
        ActivityHelper.checkLogin(this);
    }

    /**
     * Converts a key to its raw URL form via StringUtil; getCacheString gives the full URL form.
     */
    public String getCacheItem(String cacheKey) {
        return StringUtil.getInstance().toRawUrl(cacheKey);
    }

    public String getCacheString(String cacheKey) {
        return StringUtil.getInstance().toFullUrl(cacheKey);
    }

    public void showToast(int msgId) {
        ToastUtil.getInstance().showToast(this, msgId);
    }

    public void showToastText(String text) {
        ToastUtil.getInstance().showToast(this, text);
    }

    public void hideProgress() {
        dismissLoading();
    }
}
