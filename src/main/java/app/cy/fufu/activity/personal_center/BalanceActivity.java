/*
 * Shows the wallet's total and available amounts and leads to the bill list and the two embody
 * screens. onCreate builds viewHolder and wires the header and buttons through
 * registerCrashHandler. Every onResume sends three requests: type 6 checks the pay password, type
 * 5 checks the lock state without acting on it, and type 1 loads the wallet through
 * initApplication. onResult dispatches on the request type, storing amounts in balanceInfo and the
 * lock result in lockState. The click handler then reads those two fields, so lock and embody
 * actions use whatever the last replies stored.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** 本类用于显示账户余额相关信息 */
public class BalanceActivity extends NetworkActivity implements View.OnClickListener {
    private ViewHolder viewHolder;
    /** 获取余额信息的请求类型 */
    private final int typeBalance = 1;
    /**
     * onResult compares reply types against this value, and a reply of this type matches no
     * branch; the lock check itself uses the literal 5.
     */
    private final int typeLock = 3;

    /**
     * Stays 2 until a type 5 reply arrives, becomes 1 after succflag 0 and 0 after succflag 50;
     * only 1 lets the lock button open the lock screen without a new request.
     */
    private int lockState = 2;
    /**
     * Filled by type 1 replies and handed to both embody screens, so opening one before the wallet
     * reply passes zeros.
     */
    private BalanceInfo balanceInfo = new BalanceInfo();

    /**
     * Set by the first succflag 19 reply, so a later succflag 19 reply leaves the screen instead
     * of opening the pay manager again.
     */
    private boolean pwdPromptShown = false;

    /** 更新余额信息
     * @param balance
     * @param encharge */
    private void updateBalance(int balance, int encharge) {
        viewHolder.setText(R.id.totalRevenue, StringUtil.getInstance().formatPrice(balance));
        viewHolder.setText(R.id.avaliableBalance, StringUtil.getInstance().formatPrice(encharge));
    }

    /** 检查账户是否处于锁定状态 */
    private void checkLocked(boolean applyAction) {
        Map<String,String> params = new HashMap<>();
        // A button press goes through requestInternal and a silent check through doRequest, each
        // with its own flags; in both cases applyAction is the extra that comes back in onResult
        // as needSet.
        if(applyAction) {
            requestInternal(5,true, "http://api.example/service_v/v1/isLocked", params, true, false, applyAction);
        } else {
            doRequest(5,true, "http://api.example/service_v/v1/isLocked", params, false, false, applyAction, new int[0]);
        }
    }

    /** 查看是否已经设置了支付密码 */
    private void checkPasswordSet() {
        request(6,true, "http://api.example/service_v/v1/doesAcctPwdSet", new HashMap<String, String>(), "");
    }

    /** 打开账单列表 */
    private void openBillList() {
        startActivity(new Intent(this, BillListActivity.class));
    }

    private void unlockBalance() {
        ActivityNavigator.getInstance(this).openEmbodyType2(balanceInfo);
    }

    private void lockBalance() {
        ActivityNavigator.getInstance(this).openEmbodyType1(balanceInfo);
    }

    @Override
    public void onResult(int reqType, boolean success, String content, Throwable err, boolean mainThread, Serializable extra) {
        AppLogger.logInfo("Content", content);
        if(typeBalance == reqType) {
            try {
                JSONObject res=new JSONObject(content);
                // A missing status defaults to fail, so any reply without SUCCESS is handed to
                // checkLogin with -1.
                String status=res.optJSONObject("_meta").optString("status", "fail");
                if ("SUCCESS".equals(status)) {
                    JSONObject data=res.optJSONObject("records");
                    // Missing keys read as 0; the server key charge fills the encharge field that
                    // is shown as the available balance.
                    balanceInfo.balance = data.optInt("balance", 0);
                    balanceInfo.encharge = data.optInt("charge", 0);
                    updateBalance(balanceInfo.balance, balanceInfo.encharge);
                } else {
                    StringUtil.getInstance().checkLogin(this, -1, res);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (typeLock != reqType) {
            if (5 == reqType) {
                // The extra is always the boolean applyAction that checkLocked passed along.
                boolean needSet = (Boolean) extra;
                try {
                    JSONObject res = new JSONObject(content);
                    JSONObject data = res.optJSONObject("records");
                    int state = data.optInt("succflag", -1);
                    // checkLogin can stop handling only for a button press; the silent check from
                    // onResume never calls it.
                    if (needSet && !StringUtil.getInstance().checkLogin(this, state, null)) {
                        return;
                    }
                    // succflag 0 sets lockState 1 and, for a button press, opens the lock screen;
                    // 50 sets lockState 0 with the unfrozen toast; any other value, or a parse
                    // error, falls through to the failure toast, shown only for a button press.
                    if (state == 0) {
                        lockState = 1;
                        if (needSet)
                            lockBalance();
                        return;
                    } else if (state == 50) {
                        lockState = 0;
                        if (needSet)
                            showToast(R.string.popup_trade_unfrozen_success);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (needSet)
                    showToast(R.string.popup_trade_unfrozen_failure);
            } else if (6 == reqType) {
                try {
                    JSONObject res = new JSONObject(content);
                    JSONObject data = res.optJSONObject("records");
                    int succFlag = data.optInt("succflag", -1);
                    // When checkLogin returns false nothing else runs, not even the network error
                    // toast.
                    if (!StringUtil.getInstance().checkLogin(this, succFlag, null)) {
                        return;
                    }
                    int metaStatus = data.optInt("setPwdSucc", -1);
                    if (metaStatus == 0) {
                    }
                    // succflag 0 ends handling silently and 19 opens the pay manager once or backs
                    // out; any other value, or a thrown exception, reaches the net_err toast and
                    // leaves the screen.
                    if (succFlag == 0) {
                        return;
                    }
                    if (succFlag == 19) {
                        if (pwdPromptShown) {
                            onBackPressed();
                            return;
                        } else {
                            pwdPromptShown = true;
                            ActivityNavigator.openPayManager(this, true, 2);
                            showToast(R.string.last_password);
                            return;
                        }
                    }
                } catch (Exception e) {

                }
                showToast(R.string.net_err);
                onBackPressed();
            }
        }
    }

    @Override
    public void registerCrashHandler() {
        // viewHolder must already exist here, so onCreate builds it before calling this; the
        // header and the four listeners are set up before the base registerCrashHandler runs.
        viewHolder.setImageResource(R.id.headImage, R.mipmap.arrow_left);
        viewHolder.setImageResource(R.id.billDif, 2130903103);
        viewHolder.setTextRes(R.id.headText, 2131166871);
        viewHolder.setOnClickListener(2131558983, this);
        viewHolder.setOnClickListener(R.id.billDif, this);
        viewHolder.setOnClickListener(R.id.lockBalance, this);
        viewHolder.setOnClickListener(R.id.unlockBalance, this);
        super.registerCrashHandler();
    }

    @Override
    public void initApplication() {
        loadWallet();
    }

    /**
     * Sends request type 1 with an empty parameter map; the reply is parsed in the typeBalance
     * branch of onResult.
     */
    public void loadWallet() {
        request(typeBalance, true, "http://api.example/service_v/v1/myWallet", new HashMap<String, String>(), "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.billDif:
                openBillList();
                break;
            case 2131558983:
                onBackPressed();
                break;
            case R.id.lockBalance:
                // When an earlier check already stored lockState 1 the lock screen opens at once;
                // otherwise a type 5 request with applyAction decides in onResult.
                if (lockState == 1) {
                    lockBalance();
                    break;
                }
                checkLocked(true);
                break;
            case R.id.unlockBalance:
                unlockBalance();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_balance, null);
        viewHolder = new ViewHolder(rootView);
        setContentView(rootView);
        // Runs only after viewHolder is assigned, since registerCrashHandler uses it.
        registerCrashHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All three requests are sent again on each resume, so the amounts and lock state are
        // refreshed after returning from the embody or pay screens.
        checkPasswordSet();
        checkLocked(false);

        initApplication();
    }

    /**
     * Holds the two amounts from the last wallet reply; it implements Serializable and is passed
     * to both ActivityNavigator embody openers.
     */
    public static class BalanceInfo implements Serializable {
        public int balance;
        public int encharge;
    }
}
