/*
 * Shows two web pages in turn in one WebView: the employer agreement, then the business document.
 * step selects the page, the title and the action text. The top_next action moves from step 0 to
 * 1, and at step 1 it opens the payment list with the passed-in money and the value 3. Back at
 * step 1 returns to step 0 instead of leaving. onCreate must call registerCrashHandler first,
 * because initApplication and releaseCrash use the views it finds.
 */
package app.cy.fufu.activity.personal_center;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;

import java.util.Timer;

public class EmployerActivity extends BaseActivity implements View.OnClickListener {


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
        Bundle data = this.getIntent().getExtras();
        if (data != null) {
            // getLong yields 0 when "money" is absent; the value is only logged and forwarded to
            // openPaymentList.
            this.money = data.getLong("money");
        }

        this.webView = (WebView) findViewById(R.id.page_webview);
        this.icon = (ImageView) findViewById(R.id.top_icon);
        this.titleView = (TextView) findViewById(R.id.top_title);
        this.actionView = (TextView) findViewById(R.id.top_next);
    }


    private void initApplication() {
        this.icon.setImageResource(R.drawable.back_butt_selector);
        this.titleView.setText(R.string.employer_agreement);

        this.webView.loadUrl(urls[0]);
        this.webView.getSettings().setJavaScriptEnabled(true);

        // Page scripts can reach this activity under the name "android"; network images are
        // blocked for both pages.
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
     * Only steps 0 and 1 have labels, and urls[step] is indexed directly, so step must stay at 0
     * or 1, which onClick and onBackPressed keep.
     */
    private void updateStep() {
        if (this.step == 0) {
            this.titleView.setText(R.string.employer_agreement);
            this.actionView.setText(R.string.deposit);
            this.actionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen.applicant_next_step));
        }
        else if (this.step == 1) {
            this.titleView.setText(R.string.bussiness_doc);
            this.actionView.setText(R.string.read_completed);
            this.actionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen.applicant_next_step_p));
        }

        this.webView.loadUrl(urls[this.step]);
    }


    @Override
    public void onBackPressed() {
        if (this.step == 1) {
            this.step--;
            this.updateStep();
        }
        else {
            super.onBackPressed();
        }
    }


    /* 依次显示用工协议和业务钱规, 点击读已完成时，开始进入支付方案选择界面 */
    private int step = 0;
    /**
     * Indexed by step: 0 is the agreement page, 1 the business document.
     */
    private String[] urls = { "http://service.example/auth-protocol.html", "http://service.example/auth-agreements.html" };
    
    private long money;
    

    long delayMillis = 5000;
    Timer timer;
    ImageView icon;
    TextView titleView;
    TextView actionView;
    WebView webView;
    Handler handler = new Handler();


    WebViewClient webClient = new EmployerWebViewClient(this);
    WebChromeClient chromeClient = new EmployerWebChromeClient(this);


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                this.onBackPressed();
                break;
            case R.id.top_next:
                // At step 1 the action opens the payment list instead of advancing, so step never
                // goes past 1.
                if (this.step == 1) {
                	AppLogger.logInfo("Content",  money + "");
                    ActivityNavigator.getInstance(EmployerActivity.this).openPaymentList(this.money, 3, null);
                }
                else {
                    this.step++;
                    this.updateStep();
                }
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }
}
