/*
 * Bid screen for an order: the user types an intro, which is first sent for a sensitive-word check
 * and is submitted as the bid only if that check passes. onCreate inflates the layout and wraps it
 * in a ViewHolder, then registerCrashHandler reads the intent's order parameters and wires the
 * back and submit buttons. Submit calls checkSensitiveWords, whose reply (request 13) arrives in
 * onResult and, on a clean result, triggers releaseCrash. That reply (request 1) also lands in
 * onResult, which either shows success and goes back or shows an error toast.
 */
package app.cy.fufu.activity.detail.dobid;

import android.os.Bundle;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.Base64;
import app.dravonia.utils.SensitiveWordChecker;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BidActivity extends NetworkActivity implements
        View.OnClickListener {
    /**
     * Order parameters from the intent extra "param", set in registerCrashHandler and read by
     * releaseCrash for the order id.
     */
    private BidActivity$Params params;
    private ViewHolder viewHelper;

    /**
     * Sends the Base64-encoded intro as request 13, with id passed along with the request; an
     * empty intro only shows the hint toast and sends nothing.
     */
    private void checkSensitiveWords(int id) {
        String content = viewHelper.getText(R.id.editIntro);
        if (content.length() == 0) {
            this.showToast(R.string.publish_detail_intro_hint);
        } else {
            HashMap params = new HashMap();
            params.put("txt", Base64.encode(content));
            this.request(13, false, "http://api.example/service_v/v1/checkSensitiveWords", params, id);
        }
    }

    /**
     * Submits the bid as request 1 with the order id, type "1" and the Base64-encoded intro; it
     * runs only after the sensitive-word check returns 0 in onResult.
     */
    private void releaseCrash() {
        String content = this.viewHelper.getText(R.id.editIntro);
        if (content.length() == 0) {
            this.showToast(R.string.publish_detail_intro_hint);
        } else {
            this.logEvent("doBidDemands");
            HashMap params = new HashMap();
            params.put("consumeOrderId", this.params.orderId);
            params.put("type", "1");
            params.put("leaveWords", this.viewHelper.getText(R.id.editIntro).length() == 0 ? "" : Base64.encode(this.viewHelper.getText(R.id.editIntro)));
            this.request(1, false, "http://api.example/service_v/v1/bidCancelBid", params, "");
        }
    }

    @Override
    public void onResult(int requestId, boolean status, String content, Throwable error, boolean fromCache, Serializable extra) {
        super.onResult(requestId, status, content, error, fromCache, extra);
        AppLogger.logInfo("Content", "" + content);
        JSONObject jsonObject;
        // Bid reply: succflag 0 means success and goes back, 12 shows the pay-error toast, and a
        // failed login check returns silently. Any other flag, missing records or unparsable JSON
        // falls through to the generic submit-error toast.
        if (requestId == 1) {
            try {
                JSONObject records = new JSONObject(content).optJSONObject("records");
                if (records != null) {
                    int succflag = records.optInt("succflag", -1);
                    if (!StringUtil.getInstance().checkLogin(this, succflag, null)) {
                        return;
                    }

                    if (succflag == 0) {
                        this.showToast(R.string.doPublish_pay_success);
                        this.logEvent("biddingSuccess");
                        this.onBackPressed();
                        return;
                    }

                    if (succflag == 12) {
                        this.showToast(R.string.doPublish_pay_error);
                        return;
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();

            }

            this.showToast(R.string.doPublish_submit_error);
        } else if (requestId == 13) {
            try {
                // If records is absent, optInt on null throws; the catch below swallows it, so the
                // generic error toast still appears.
                jsonObject = new JSONObject(content).optJSONObject("records");
                int succflag = jsonObject.optInt("succflag", -1);
                if (!StringUtil.getInstance().checkLogin(this, succflag, null)) {
                    return;
                }

                if (succflag == 0) {
                    ((Integer) extra).intValue();
                    // Result 0 goes on to submit the bid, result 1 stops here with no further
                    // toast, and any other value shows the error toast.
                    int result = SensitiveWordChecker.getInstance().checkSensitiveResult(this, jsonObject, R.string.publish_detail_sensitive);
                    if (result == 0) {
                        this.releaseCrash();
                        return;
                    }

                    if (result == 1) {
                        return;
                    }
                }
            } catch (Exception ignored) {
            }

            this.showToast(R.string.doPublish_submit_error);
        }

    }

    @Override
    public void registerCrashHandler() {
        super.registerCrashHandler();
        // params stays null if the intent has no "param" extra.
        this.params = (BidActivity$Params) this.getIntent().getSerializableExtra("param");
        this.viewHelper.setImageResource(R.id.imgIcon, R.drawable.ic_launcher);
        this.viewHelper.setTextRes(R.id.txtTitle, R.string.bid_demands);
        this.viewHelper.setOnClickListener(R.id.btnBack, this);
        this.viewHelper.setOnClickListener(R.id.btnSubmit, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                this.onBackPressed();
                return;

            case R.id.btnSubmit:
                this.checkSensitiveWords(0);
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ViewHolder must exist before registerCrashHandler, which sets the title, icon and
        // click listeners through it.
        View view = getLayoutInflater().inflate(R.layout.activity_dobid, null);
        this.viewHelper = new ViewHolder(view);
        this.setContentView(view);
        this.registerCrashHandler();
        this.initApplication();
    }

}
