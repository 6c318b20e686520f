/*
 * Manages the account payment password. Every onResume silently checks whether the account is
 * locked, and in normal mode also asks whether a password is set; the answer picks which of two
 * panels is visible. Digits typed into the password input reach pwdLayout through
 * onPasswordChanged, and onPasswordComplete submits them, hashed, once they form exactly six
 * characters. The change and find-back buttons open their screens directly after a lock check has
 * found the account unlocked; otherwise they run a lock check with a dialog, and onResult opens
 * the screen. Request ids 1, 2 and 5 route replies in onResult, and id-5 requests carry a
 * CheckInfo as their tag.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.Md5Util;
import app.dravonia.utils.StringUtil;
import app.dravonia.view.widget.PayPwdTextLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayManagerActivity extends NetworkActivity implements View.OnClickListener{
	private ViewHolder viewHelper;
	private PayPwdTextLayout pwdLayout;
	/**
	 * Starts at 2 before any lock reply; an id-5 reply sets 1 for succflag 0 and 0 for succflag
	 * 50.
	 */
	private int accountState = 2;
	/**
	 * From "key_param_closed"; when true, a successful set returns straight to the previous
	 * screen.
	 */
	private boolean closed = false;
    /**
     * From "key_param_set"; 0 makes onResume query whether a password is set, and any other value
     * schedules refreshTask instead.
     */
    int setMode = 0;
	
	@Override
	public void initApplication() {
		super.initApplication();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(R.layout.pay_manager_page, null);
		viewHelper = new ViewHolder(view);
		setContentView(view);
		this.closed = getIntent().getBooleanExtra("key_param_closed", false);
        this.setMode = getIntent().getIntExtra("key_param_set", 0);
		registerCrashHandler();		
		initApplication();
	}
	
	@Override
	public void registerCrashHandler() {
		super.registerCrashHandler();
		viewHelper.setOnClickListener(R.id.back_tv, this);
		viewHelper.setImageResource(2131558656, R.drawable.arrow_back);
		viewHelper.setTextRes(R.id.title, R.string.pay_manager);
		viewHelper.setOnClickListener(R.id.findback_pwd, this);
		viewHelper.setOnClickListener(R.id.update_pwd, this);
		viewHelper.setOnClickListener(2131559011, this);
		// The same view both receives clicks, which call showLoading(0), and displays the digits
		// set in onPasswordChanged.
		pwdLayout = (PayPwdTextLayout)viewHelper.findView(2131559011);
	}

	@Override
	public void onPasswordChanged(int id, String[] origin, String[] newOnes) {
		super.onPasswordChanged(id, origin, newOnes);
		pwdLayout.setPwd(newOnes);
	}

	@Override
	public void onPasswordComplete(int id, String[] pwds) {
		super.onPasswordComplete(id, pwds);
		submitPassword();
	}

	/**
	 * A value of 0 equals View.VISIBLE, so exactly one of set_pwd and view_pwd is shown; the view
	 * branch also calls showLoading(0).
	 */
	void setPwdVisible(boolean visible){
		if( visible ){
			viewHelper.setVisibility(R.id.set_pwd, 0);
			viewHelper.setVisibility(R.id.view_pwd, View.GONE);
		}else{
			viewHelper.setVisibility(R.id.view_pwd , 0);
			viewHelper.setVisibility(R.id.set_pwd, View.GONE);
			showLoading(0);
		}
	}
	
	@Override
	public void onClick(View v) {
		int rid = v.getId();
		if( rid == R.id.back_tv ){
			onBackPressed();
		}else if( rid == R.id.findback_pwd ){/*找回密码 检测密码锁定状态*/
			// accountState 1 is set only by an id-5 reply with succflag 0, so a cached unlocked
			// result skips the network check.
			if( accountState == 1 ){
				Intent intent = new Intent(this, PayPasswordFindbackActivity.class);
				startActivity(intent);
			}else{
				checkLock(new CheckInfo(true, 1));
			}
		}else if( rid == R.id.update_pwd ){
			if( accountState == 1 ){
				Intent intent = new Intent(this, PayPasswordUpdateActivity.class);
				startActivity(intent);
			}else{
				checkLock(new CheckInfo(true, 0));
			}
		}else if( rid == 2131559011 ){
			showLoading(0);
		}
	}
	
	private void releaseCrash(){
		request(2, true, "http://api.example/service_v/v1/doesAcctPwdSet", new HashMap(), "");
	}
	
	/**
	 * A CheckInfo with showDialog goes through requestInternal; silent checks go through
	 * doRequest. In both cases the CheckInfo comes back as the tag in onResult.
	 */
	private void checkLock(CheckInfo checkInfo){
		HashMap parameters = new HashMap();
		if( checkInfo.showDialog ){
			requestInternal(5, true, "http://api.example/service_v/v1/isLocked", parameters, true, false, checkInfo);
		}else{
			doRequest(5, true, "http://api.example/service_v/v1/isLocked", parameters, false, false, checkInfo);
		}
	}
	
	private void submitPassword(){
		String pwd = join(pwdLayout.getPwd(), "");
		// Only a six-character password passes; for example, five digits show your_password_error
		// and nothing is sent.
		if( pwd.length() == 0 || pwd.length() != 6 ){
			showToast(R.string.your_password_error);
			return ;
		}
		Map parameters = new HashMap();
		// Only the MD5 hash of the digits is sent.
		parameters.put("pwd", Md5Util.md5(pwd));
		request(1, false, "http://api.example/service_v/v1/setAccountPwd", parameters, true, "");
	}
    @Override
    public void onResult(int id, boolean type, String content, Throwable tr,
                         boolean iscache, Serializable tag) {
        super.onResult(id, type, content, tr, iscache, tag);
        AppLogger.logInfo("Content", content + "");
        if (id == 2) { /*检测帐户密码是否已设置*/
            try {
                JSONObject object = new JSONObject(content);
                JSONObject records = object.optJSONObject("records");
                // A missing "succflag" becomes -1, which reaches the failure path below.
                int state = records.optInt("succflag", -1);
                if( !StringUtil.getInstance().checkLogin(this, state, null) )
                    return ;
                // setPwdSucc is true only when the field equals 0; it decides which panel
                // setPwdVisible shows.
                boolean setPwdSucc = records.optInt("setPwdSucc", -1) == 0 ? true : false;
                if (state == 0) {
                    setPwdVisible(setPwdSucc);
                    return;
                } else if (state == 19) {
                    showToast(R.string.pay_pwd_has_set);
                    setPwdVisible(setPwdSucc);
                    return;
                }
            } catch (Exception ex) {

            }
            // Any other state, or a parse failure such as a missing "records" object, shows an
            // error toast and leaves the screen.
            showToast(2131167061);
            onBackPressed();
        } else if (id == 1) {
            try {
                JSONObject object = new JSONObject(content);
                JSONObject records = object.optJSONObject("records");
                int state = records.optInt("succflag", -1);
                if( !StringUtil.getInstance().checkLogin(this, state, null) )
                    return ;
                if (state == 0) {
                    showToast(2131167066);
                    // Resetting setMode to 0 makes the next onResume run the is-password-set check
                    // rather than refreshTask.
                    this.setMode = 0;
                    setPwdVisible(true);

                    if (closed) /*跳过设置密码的页面直接跳至前一个页面*/
                        onBackPressed();
                    return;
                } else if (state == 20) {
                    showToast(R.string.pay_pwd_same);
                    // State 20 clears the entered digits so the user can type a different
                    // password.
                    pwdLayout.setPwd("");
                    return;
                }
            } catch (Exception ex) {

            }
            showToast(2131167061);
            pwdLayout.setPwd("");
        } else if (5 == id) { /*验证锁定状态*/
            CheckInfo tt = (CheckInfo) tag;
            try {
                JSONObject object = new JSONObject(content);
                JSONObject records = object.optJSONObject("records");
                int state = records.optInt("succflag", -1);
                // Silent checks skip checkLogin, so a background check never triggers its login
                // handling.
                if( tt.showDialog && !StringUtil.getInstance().checkLogin(this, state, null) )
                    return ;
                if (state == 0) {
                    // Caches the unlocked result so later button clicks open their screens without
                    // asking again.
                    accountState = 1;
                    if (tt.showDialog) {
                        if (tt.action == 0) {
                            Intent intent = new Intent(this, PayPasswordUpdateActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, PayPasswordFindbackActivity.class);
                            startActivity(intent);
                        }
                    }
                    return;
                } else if (state == 50) {
                    accountState = 0;
                    if (tt.showDialog) {
                        showToast(R.string.account_is_locked);
                    }
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // A failed lock check stays silent unless a dialog was requested.
            if (tt.showDialog)
                showToast(R.string.fetch_account_lock_status_failed);
        }
    }
    @Override
	protected void onResume() {
		super.onResume();
        // The silent check runs on every resume and refreshes accountState.
        checkLock(new CheckInfo(false,0));
        if( this.setMode == 0 )
		    releaseCrash();
        else{
            // A new Handler is created on each resume; refreshTask runs 500 ms later.
            new Handler().postDelayed(refreshTask, 500);
        }
	}
	
	private Runnable refreshTask = new PayManagerRefreshTask(this);

	/**
	 * Serializable so it can travel as the request tag and come back in onResult.
	 */
	public static class CheckInfo implements Serializable{
		/*如果显示对话框*/
		public boolean showDialog;
		/*动作 0-修改密码 1-找回密码*/
		public int action;
		
		public CheckInfo(boolean show, int action){
			this.showDialog = show;
			this.action = action;
		}
	}

	/**
	 * Pairs any Serializable tag with an action code.
	 */
	public static class TagAction implements Serializable{
		public Serializable tag;
		public int action;
		
		public TagAction( Serializable tag, int action ){
			this.tag = tag;
			this.action = action;
		}
	}
	
}
