/*
 * Screen that shows a server page in a WebView with a simple header. onCreate names the page for
 * analytics, sets the layout, then findViews, initData and initListeners run in that order.
 * initData reads url and title from the launching Intent, resolves the url through HttpClient2 and
 * loads it with JavaScript enabled and this activity exposed to scripts as "android". Page events
 * go to WebPageClient and WebProgressClient, and BACK walks the web history before closing.
 */
package app.cy.fufu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.http.HttpClient2;

import java.util.Timer;

/**
 * 活动的网页页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseActivity {
    /**
     * 返回按钮
     */
    private View backView;
    /**
     * 标题
     */
    private TextView back;
    /**
     * 图标
     */
    private ImageView backImg;
    /**
     * 活动详情
     */
    WebView webView;
    public WebView webViewPublic = null;
    public String url = null;

    long timeout = 5000;
    Timer timer;
    Handler handler = new Handler();

    WebViewClient webClient = new WebPageClient(this);

    WebChromeClient chromeClient = new WebProgressClient(this);

    private void findViews() {
        backView = findViewById(R.id.head_back);
        webView = (WebView) this.findViewById(R.id.android_webview);
        back = (TextView) findViewById(R.id.head_title);
        backImg = (ImageView) findViewById(R.id.head_icon);
    }

    /**
     * 初始化程序实体对象
     */
    private void initData() {
        // 从Intent中获得参数
        backImg.setImageResource(2130837618);
        // The launching Intent must carry extras with "url" and "title"; getExtras() returns null
        // otherwise and this line throws.
        url = getIntent().getExtras().getString("url");
        String title = getIntent().getExtras().getString("title");
        back.setText(title);
        // The relative url is turned into a full server address before loading.
        webView.loadUrl(HttpClient2.toServerUrl(url));
        webView.getSettings().setJavaScriptEnabled(true);
        // Scripts in the page can call this activity's exposed methods under the name "android".
        webView.addJavascriptInterface(this, "android");
        webView.getSettings().setBlockNetworkImage(true);
        webView.getSettings().setUseWideViewPort(true);
    }

    private void initListeners() {
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(chromeClient);
        setClickListener(backView, new CloseClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("活动页面");
        setContentView(R.layout.activity_webview);
        // initData needs the views found here, and initListeners needs webView.
        findViews();
        initData();
        initListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returns true only when the web history consumed BACK; with no history it
                // finishes and returns false, and other keys return false without calling super.
                if (webView.canGoBack()) {
                    webView.goBack(); // goBack()表示返回webView的上一页面
                    handled = true;
                } else {
                    finish();
                }
        }
        return handled;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer, if one was started, before the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
