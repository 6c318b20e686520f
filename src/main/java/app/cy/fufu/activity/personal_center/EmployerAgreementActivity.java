/*
 * Shows the business document page alone in a WebView, with the same setup order as
 * EmployerActivity: registerCrashHandler finds the views, initApplication sets the labels and
 * loads the page, and releaseCrash wires the listeners and web clients. The back key walks the
 * page's own history first and closes the screen only when none is left. The top_back view closes
 * the screen at once.
 */
package app.cy.fufu.activity.personal_center;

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
import app.cy.fufu.activity.BaseActivity;

import java.util.Timer;

public class EmployerAgreementActivity extends BaseActivity implements View.OnClickListener {

    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_web_view_layout);

        this.registerCrashHandler();
        this.initApplication();
        this.releaseCrash();
    }


    private void registerCrashHandler() {
        this.webView = (WebView) findViewById(R.id.page_webview);
        this.icon = (ImageView) findViewById(R.id.top_icon);
        this.titleView = (TextView) findViewById(R.id.top_title);
        this.actionView = (TextView) findViewById(R.id.top_next);
    }

    
    private void initApplication() {
        this.icon.setImageResource(R.drawable.back_butt_selector);
        this.titleView.setText(R.string.bussiness_doc);
        this.actionView.setText(R.string.read_completed);

        this.webView.loadUrl("http://service.example/auth-agreements.html");
        this.webView.getSettings().setJavaScriptEnabled(true);

        // Page scripts can call this activity under the name "android", and network images are not
        // loaded.
        this.webView.addJavascriptInterface(this, "android");
        this.webView.getSettings().setBlockNetworkImage(true);
        this.webView.getSettings().setUseWideViewPort(true);
    }


    private void releaseCrash() {
        this.setClickListener(this.findViewById(R.id.top_back), this);
        this.actionView.setOnClickListener(this);

        this.webView.setWebViewClient(webClient);
        this.webView.setWebChromeClient(chromeClient);
    }


	/**
	 * If the WebView has history, it goes back one page and reports the key handled. Otherwise it
	 * finishes the activity and returns false, so the key counts as unhandled.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (this.webView.canGoBack()) {
                    this.webView.goBack();
                    b = true;
                    break;
                }
                else {
                    this.finish();
                    b = false;
                }
            default:
                b = false;
                break;
        }

        return b;
    }


    long delayMillis = 5000;
    Timer timer;
    ImageView icon;
    TextView titleView;
    TextView actionView;
    WebView webView;
    Handler handler = new Handler();


    WebViewClient webClient = new EmployerAgreementWebViewClient(this);
    WebChromeClient chromeClient = new EmployerAgreementChromeClient(this);


    /**
     * Only top_back is handled here; it finishes the screen directly without walking the page
     * history.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                this.finish();
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }
}
