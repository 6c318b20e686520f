/*
 * Shows the user's certification level, bail state and two switches, and opens IdentityActivity or
 * EmployerActivity from the two panels. onCreate builds viewFinder, finds the views, sets the
 * header and attaches listeners, in that order. Each onResume sends request type 1; its reply
 * fills certInfo, sets loaded and refreshes the screen. The package-visible setVipBail sends
 * request type 2 with an extra of the form type#value, and the reply picks one of the bail status
 * toasts. Panel clicks do nothing until loaded is true, so they depend on a first successful type
 * 1 reply.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** 本类用于显示认证相关信息 */
public class CertificationActivity extends NetworkActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // claz stays null unless a panel click qualifies, so the check at the end starts nothing
        // otherwise.
        Class<?> claz = null;
        Bundle b = new Bundle();
        switch (v.getId()) {
            case R.id.certification_front_layout:
                if (loaded) {
                    // vipFlag 1 and 2 only show a toast; any other value opens IdentityActivity.
                    if (certInfo.startY == 1) {
                        showToast(R.string.certification_vip_already);
                        return;
                    } else if (certInfo.startY == 2) {
                        showToast(R.string.certification_vip_wait_confirm);
                        return;
                    } else {
                        claz = IdentityActivity.class;
                    }
                }
                break;
            case R.id.certification_back_layout:
                if (loaded) {
                    // The back panel opens EmployerActivity with the bail amount as money only
                    // when bailFlag is not 1; with bailFlag 1 the click does nothing.
                    if (certInfo.startX != 1) {
                        claz = EmployerActivity.class;
                        b.putLong("money", certInfo.currentX);
                    }
                }
                break;
            case 2131558983:
                finish();
                break;
            default:
                break;
        }
        if (claz != null)
            startActivity(new Intent(appContext, claz).putExtras(b));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because onClick builds its Intents from appContext.
        appContext=getApplicationContext();
        View rootView=getLayoutInflater().inflate(R.layout.activity_certification, null);
        viewFinder=new ViewHolder(rootView);
        setContentView(rootView);

        /** 获取控件 **/
        getComponents();
        /** 绑定Header栏数据 **/
        bindHeader();
        /** 设置监听器 **/
        bindListeners();
    }

    /**
     * Must run before bindHeader and bindListeners, which use the fields set here; both switch
     * listeners are created with this activity.
     */
    private void getComponents() {
        /* 绑定开关监听 */
        vipSwitch = (SwitchView) viewFinder.findView(R.id.certification_vip_front_switch);
        vipSwitch.setOnSwitchStateChangeListener(new CertificationFrontListener(this));
        tradeSwitch = (SwitchView) viewFinder.findView(R.id.certification_back_switch);
        tradeSwitch.setOnSwitchStateChangeListener(new CertificationBackListener(this));
        // The header and panel views are found on the activity, while the switches are found
        // through viewFinder.
        statusIcon = (ImageView) findViewById(R.id.headImage);
        titleText = (TextView) findViewById(R.id.headText);
        vipView = findViewById(R.id.certification_front_layout);
        bailView = findViewById(R.id.certification_back_layout);
    }

    private void bindListeners() {
        setClickListener(findViewById(2131558983), this);
        vipView.setOnClickListener(this);
        bailView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /* 加载信息 */
        loadBailInfo();
    }

    /** 绑定Header栏数据 */
    private void bindHeader(){
        statusIcon.setImageResource(R.mipmap.arrow_left);
        titleText.setText(R.string.service_menu_item_certification);
    }

    /**
     * Holds the header image view, which bindHeader sets to arrow_left.
     */
    ImageView statusIcon;
    //头部信息text信息
    TextView titleText;
    //认证身份布局
    View vipView;
    View bailView;
    Context appContext;
    /**
     * Null until the first successful type 1 reply and replaced on each one: currentX holds bail,
     * startX bailFlag, startY vipFlag, offsetX tradeOffFlag and offsetY maintainFlag.
     */
    private ScrollState certInfo;
    private ViewHolder viewFinder;
    private SwitchView vipSwitch;
    private SwitchView tradeSwitch;
    /** 是否已经获取到保证金信息 */
    private boolean loaded = false;

    /** 获取认证级别文本 */
    private int getBailLevelRes(int level) {
        int res;
        switch (level) {
            case 1:
                res = R.string.certification_level_normal;
                break;
            case 2:
                res = R.string.certification_level_excellent;
                break;
            case 3:
                res = R.string.certification_level_vip;
                break;
            default:
                res = R.string.certification_level_unknown;
                break;
        }
        return res;
    }

    /**
     * Flag 1 selects the security texts and flag 2 the maintain texts, with on and success
     * choosing one of four each, so 2, true, true gives maintain_on_success; any other flag
     * returns 0.
     */
    private int getBailStatusRes(String flag, boolean on, boolean success) {
        int res = 0;
        if ("1".equals(flag)) {
            if (on) {
                if (success) {
                    res = R.string.certification_security_on_success;
                } else {
                    res = R.string.certification_security_on_failure;
                }
            } else {
                if (success) {
                    res = R.string.certification_security_off_success;
                } else {
                    res = R.string.certification_security_off_failure;
                }
            }
        } else if ("2".equals(flag)) {
            if (on) {
                if (success) {
                    res = R.string.certification_maintain_on_success;
                } else {
                    res = R.string.certification_maintain_on_failure;
                }
            } else {
                if (success) {
                    res = R.string.certification_maintain_off_success;
                } else {
                    res = R.string.certification_maintain_off_failure;
                }
            }
        }
        return res;
    }

    /** 提交开关设置 */
    void setVipBail(int type, boolean vip) {
        // value is sent as 1 or 0; the extra, for example 1#true, comes back to onResult and is
        // split there to choose the toast.
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("value", "" + (vip ? 1 : 0));
        request(2, true, "http://api.example/service_v/v1/setVipBail", params, type + "#" + vip);
    }

    /** 获取账户的保证金信息 */
    private void loadBailInfo() {
        // The extra 1 is not read by onResult for this request type.
        request(1, true, "http://api.example/service_v/v1/getVipBail", new HashMap<String, String>(), 1);
    }

    @Override
    public void onResult(int reqType, boolean success, String content, Throwable err, boolean mainThread, Serializable extra) {
        // The base onResult runs first for every reply, before the type dispatch.
        super.onResult(reqType, success, content, err, mainThread, extra);
        AppLogger.logInfo("Content", content);
        if (1 == reqType) {
            try {
                JSONObject jobj = new JSONObject(content);
                JSONObject data = jobj.optJSONObject("records");
                int succFlag = data.optInt("succflag", -1);
                if (!StringUtil.getInstance().checkLogin(this, succFlag, null)) {
                    return;
                }
                // On succflag 0 the five fields are copied, each defaulting to 0, and the screen
                // is refreshed; any other flag or an exception ends in the bail failure toast.
                if (succFlag == 0) {
                    certInfo = new ScrollState();
                    certInfo.currentX = data.optInt("bail", 0);
                    certInfo.startX = data.optInt("bailFlag", 0);
                    certInfo.startY = data.optInt("vipFlag", 0);
                    certInfo.offsetX = data.optInt("tradeOffFlag", 0);
                    certInfo.offsetY = data.optInt("maintainFlag", 0);

                    loaded = true;
                    refreshUi();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(R.string.certification_bail_failure);
        } else if (2 == reqType) {
            // The extra is split before parsing, so both the success and failure paths have the
            // type and on flag; Boolean.valueOf gives false for any text other than true.
            String[] criterias = ((String) extra).split("[#]");
            try {
                JSONObject jobj = new JSONObject(content);
                JSONObject data = jobj.optJSONObject("records");
                int succFlag = data.optInt("succflag", -1);
                if (!StringUtil.getInstance().checkLogin(this, succFlag, null)) {
                    return;
                }
                if (succFlag == 0) {
                    showToast(getBailStatusRes(criterias[0], Boolean.valueOf(criterias[1]), true));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(getBailStatusRes(criterias[0], Boolean.valueOf(criterias[1]), false));
        }
    }

    /** 刷新UI */
    private void refreshUi() {
        // Nothing changes until certInfo exists. The waiting tip shows for a vipFlag other than 1
        // or 2, the insufficient-security text for a bailFlag other than 1, and each switch is on
        // only when its flag is exactly 1.
        if (certInfo != null) {
            viewFinder.setTextRes(R.id.certification_vip_front_text, getBailLevelRes(certInfo.startY));
            viewFinder.setVisibility(R.id.certification_tip_waiting, (certInfo.startY != 1 && certInfo.startY != 2) ? View.VISIBLE : View.GONE);
            viewFinder.setVisibility(R.id.certification_security_suff, certInfo.startX != 1 ? View.VISIBLE : View.GONE);
            viewFinder.setTextRes(R.id.certification_back_text, certInfo.startX == 1 ? R.string.certification_security_done : R.string.certification_security_unfinish);
            vipSwitch.setSwitchStatus(certInfo.offsetX == 1);
            tradeSwitch.setSwitchStatus(certInfo.offsetY == 1);
        }
    }

}
