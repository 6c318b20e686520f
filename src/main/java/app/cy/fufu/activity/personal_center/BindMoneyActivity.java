/*
 * Lets the user bind a payout account of the kind chosen by the TYPE extra and returns the entered
 * account to the caller. registerCrashHandler reads TYPE and VALUE from the Intent, prefills the
 * account field and picks the header and hint texts. The bind button calls releaseCrash, which
 * checks both fields and sends request type 1. On succflag 0, onResult shows a success toast for
 * that type and finishes with RESULT_OK, placing the account without spaces in data; any other
 * outcome shows the matching failure toast.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.EncodeUtil;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** 本类用于将用户的账号绑定至指定的账户 */
public class BindMoneyActivity extends NetworkActivity implements View.OnClickListener {
    private ViewHolder viewHolder;
    /**
     * Read from the TYPE extra with default 1; header and hint are set only for 1, 2 and 3, while
     * the toasts treat every value other than 1 and 2 like 3.
     */
    private int bindType;
    private String presetValue;
    private final int typeDefault = 1;

    /** 将账号绑定到账户中 */
    private void releaseCrash() {
        // accType follows bindType: 1 sends 1, 2 keeps the initial 2, and any other value sends 3,
        // so TYPE 7 sends 3.
        int type = 2;
        // The account is checked before the name; each empty field shows its own toast and nothing
        // is sent.
        if (viewHolder.getText(R.id.userIdentity).length() == 0) {
            showToast(2131165836);
            return;
        }
        if (viewHolder.getText(R.id.userName).length() == 0) {
            showToast(R.string.realName_tips);
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (bindType == 1) {
            type = 1;
        } else {
            if (bindType != 2)
                type = 3;
        }
        // Only the name goes through EncodeUtil.encode; the account is sent as typed, spaces
        // included.
        params.put("username", EncodeUtil.encode(viewHolder.getText(R.id.userName)));
        params.put("accType", "" + type);
        params.put("account", "" + viewHolder.getText(R.id.userIdentity));
        request(1, false, "http://api.example/service_v/v1/bindAccount", params, true, "", new int[0]);
    }

    @Override
    public void onResult(int reqType, boolean success, String content, Throwable err, boolean mainThread, Serializable extra) {
        AppLogger.logInfo("Content", content);
        if (1 == reqType) {
            try {
                JSONObject res = new JSONObject(content);
                JSONObject meta = res.optJSONObject("_meta");
                String metaStatus = meta.optString("status");
                JSONObject data = res.optJSONObject("records");
                int succFlag = data.optInt("succflag", -1);
                // When checkLogin returns false, neither a success nor a failure toast is shown.
                if (!StringUtil.getInstance().checkLogin(this, succFlag, null)) {
                    return;
                }

                if (succFlag == 0) {
                    if (bindType == 1) {
                        showToast(R.string.popup_wechat_account_bound_success);
                    } else if (bindType == 2) {
                        showToast(R.string.popup_alipay_account_account_bound_success);
                    } else {
                        showToast(R.string.popup_bank_account_account_bound_success);
                    }
                    Intent intent = new Intent();
                    // Runs of spaces are removed from the returned account, so 6222 0000 comes
                    // back as 62220000.
                    intent.putExtra("data", viewHolder.getText(R.id.userIdentity).replaceAll("[ ]+", ""));
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached on any non-zero succflag or when parsing throws.
            if (bindType == 1) {
                showToast(R.string.popup_wechat_account_bound_fail);
            } else if (bindType == 2) {
                showToast(R.string.popup_alipay_account_account_bound_fail);
            } else {
                showToast(R.string.popup_bank_account_account_bound_fail);
            }
        }

    }

    @Override
    public void registerCrashHandler() {
        // TYPE and VALUE are read here, so this must run before any click reaches releaseCrash or
        // any reply reaches onResult.
        bindType = getIntent().getIntExtra("TYPE", 1);
        presetValue = getIntent().getStringExtra("VALUE");
        viewHolder.setText(R.id.userIdentity, (presetValue == null) ? "" : presetValue);

        viewHolder.setOnClickListener(R.id.bind,this);
        viewHolder.setOnClickListener(2131558983,this);

        viewHolder.setImageResource(R.id.headImage,R.mipmap.arrow_left);
        if(bindType == 1){
            viewHolder.setTextRes(R.id.headText,R.string.bind_wechat_title);
            viewHolder.setHintRes(R.id.userIdentity, 2131165836);
        }else if(bindType == 2){
            viewHolder.setTextRes(R.id.headText,R.string.bind_alipay_title);
            viewHolder.setHintRes(R.id.userIdentity, R.string.input_alipay_account);
        }else if(bindType == 3){
            viewHolder.setTextRes(R.id.headText,R.string.bind_bank_title);
            viewHolder.setHintRes(R.id.userIdentity, R.string.input_bank_account);
        }

        super.registerCrashHandler();
    }

    @Override
    public void initApplication() {
        super.initApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView=getLayoutInflater().inflate(R.layout.activity_bind_money, null);
        viewHolder=new ViewHolder(rootView);
        setContentView(rootView);

        registerCrashHandler();
        initApplication();
    }

    @Override
    public void onClick(View v) {
		/* 返回按钮,关闭界面 */
        if (v.getId() == 2131558983){
            onBackPressed();
        }else if(v.getId() == R.id.bind){
            releaseCrash();
        }
    }
}
