/*
 * Lets the user type and send feedback in two server steps: the text is first sent,
 * Base64-encoded, to a sensitive-word check, and it is submitted as feedback only when that reply
 * passes. onCreate finds the views, then fills the header, then attaches listeners, and each later
 * step relies on fields set by the earlier ones. Request id 13 ties the check request to its
 * branch in onResult. The feedback body is built by the overridden buildQuery and sent through
 * HttpClient2 with a FeedbackCallback.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.Base64;
import app.dravonia.utils.DesCryptoHelper;
import app.dravonia.utils.SensitiveWordChecker;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackActivity extends NetworkActivity implements View.OnClickListener {

    ImageView iconView;

    TextView titleView;

    EditText contentInput;

    RelativeLayout inputLayout;

    View sendButton;

    InputMethodManager inputMethodManager;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context= this;
        setContentView(R.layout.activity_feedback);
        releaseCrash();
        initViews();
        setListeners();
    }

    private void releaseCrash() {
        iconView = (ImageView) findViewById(R.id.user_icon);
        titleView = (TextView) findViewById(R.id.title);
        contentInput = (EditText) findViewById(R.id.feedback_content);
        inputLayout = (RelativeLayout) findViewById(R.id.another_layout);
        sendButton = findViewById(R.id.send);
    }

    private void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        iconView.setImageResource(R.drawable.module_icon_image_empty);
        titleView.setText(R.string.feedback);

    }

    private void setListeners() {
        setClickListener(findViewById(R.id.back), this);
        sendButton.setOnClickListener(this);
        inputLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.another_layout:
                // Tapping the area around the input opens the soft keyboard for the content field.
                inputMethodManager.showSoftInput(contentInput, 0);
                break;
            case R.id.send:
                // Empty text only shows a prompt; otherwise the sensitive-word check starts with
                // type 0.
                if (!TextUtils.isEmpty(contentInput.getText().toString())) {
                    checkContent(0);
                } else {
                    Toast.makeText(this, R.string.please_input_feedback, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Joins entries as key:value pairs separated by commas, in map iteration order, and wraps them
     * in parentheses; for example, a single content entry X gives (content:X). A comma goes before
     * each entry after the first, since count only moves from 0 to 1. A null or empty map gives
     * (). With encrypt set, the joined text is encrypted with DesCryptoHelper and returned as
     * (data:...).
     */
    @Override
    protected String buildQuery(Map map, boolean encrypt) {
        StringBuilder builder = new StringBuilder();
        if (map != null && map.size() > 0) {
            int count = 0;
            for (Object key : map.keySet()) {
                if (count > 0) {
                    builder.append(",");
                } else {
                    count++;
                }
                builder.append(key).append(":").append(map.get(key));
            }
            if (encrypt) {
                AppLogger.logInfo("url", "before Param=" + builder.toString());
                return "(data:" + DesCryptoHelper.encrypt(this, builder.toString()) + ")";
            } else {
                return "(" + builder.toString() + ")";
            }
        } else {
            return "(" + builder.toString() + ")";
        }
    }

    @Override
    public void onResult(int requestId, boolean success, String url, Throwable error, boolean myUrl, Serializable obj) {
        super.onResult(requestId, success, url, error, myUrl, obj);
        AppLogger.logInfo("Content", "" + url);
        // Handles the sensitive-word check reply. Result 0 submits the current input and result 1
        // stops without a toast. Any other result, a non-zero succflag or a parse error falls
        // through to the failure toast, unless checkLogin has already returned false.
        if (requestId == 13) {
            try {
                JSONObject jb = new JSONObject(url);
                JSONObject records = jb.optJSONObject("records");
                int flag = records.optInt("succflag", -1);
                if (!StringUtil.getInstance().checkLogin(this, flag, null)) {
                    return;
                }
                if (flag == 0) {
                    ((Integer) obj).intValue();
                    switch (SensitiveWordChecker.getInstance().checkSensitiveResult(this, records, R.string.feedback_text)) {
                        case 0:
                            String content = contentInput.getText().toString();
                            submitFeedback(content);
                            return;
                        case 1:
                            return;
                    }
                }
            } catch (Exception e) {
            }

            showToast(R.string.modify_fail);
        }
    }

    /**
     * The content is Base64-encoded and placed, unencrypted, in the q parameter, and
     * FeedbackCallback receives the reply.
     */
    public void submitFeedback(String content) {
        FeedbackCallback http = new FeedbackCallback(this);
        RequestParams params = new RequestParams(this);
        Map data = new HashMap();
        data.put("content", Base64.encode(content));
        String value = buildQuery(data, false);
        params.put("q", value);
        new HttpClient2().sendRequest(this, "http://api.example/service_v/v1/myFeedback", params, http);
    }

    /**
     * Sends the Base64-encoded input as txt under request id 13, which onResult matches to decide
     * whether to submit.
     */
    private void checkContent(int type) {
        String content = contentInput.getText().toString();
        Map map = new HashMap();
        map.put("txt", Base64.encode(content));
        request(13, false, "http://api.example/service_v/v1/checkSensitiveWords", map, type);
    }

}
