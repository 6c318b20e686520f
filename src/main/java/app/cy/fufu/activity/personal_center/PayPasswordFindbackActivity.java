/*
 * Resets the payment password using a verification code sent to the user's phone or email.
 * onCreate binds the two password widgets and reads phone and email from Login to choose
 * accountType and usePhone. It then wires the buttons and creates the SmsCodeTimer. requestCode
 * asks for a code under id typeOne, and a successful reply starts the timer. submitReset checks
 * the new password, its confirmation and the code before posting them under id typeTwo. A
 * locked-account reply sets resetLocked, and releaseCrash then disables the reset button.
 */
package app.cy.fufu.activity.personal_center;

import android.os.Bundle;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.Md5Util;
import app.dravonia.utils.SmsCodeTimer;
import app.dravonia.utils.StringUtil;
import app.dravonia.view.widget.PayPwdTextLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayPasswordFindbackActivity extends NetworkActivity implements View.OnClickListener{
	private ViewHolder viewHelper;
	private PayPwdTextLayout newPwdLayout, confirmPwdLayout;
	private SmsCodeTimer codeTimer;
	/**
	 * Request ids that onResult uses to tell the code request from the reset submission.
	 */
	private final int typeOne = 1;
	private final int typeTwo = 2;
	private AccountInSecurityActivity.AccountInfo accountInfo;
	private boolean usePhone = true;
	/**
	 * Set by loadAccount to 0 for no phone or email, 1 for phone only, 2 for email only and 3 for
	 * both; only 3 lets the switcher toggle usePhone.
	 */
	private int accountType = 0;
	private boolean unusedFlag = false;
	/**
	 * Once true, releaseCrash greys out the reset button and makes it unclickable.
	 */
	public boolean resetLocked = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(R.layout.pay_password_findback_page, null);
		viewHelper = new ViewHolder(view);
		
		setContentView(view);
		bindViews();
		loadAccount();
		
		initCodeTimer();
	}
	
	@Override
	protected void onDestroy() {
		// codeTimer is created in onCreate through initCodeTimer, so it is non-null here.
		codeTimer.stop();
		super.onDestroy();
	}

	private void bindViews(){
		newPwdLayout = (PayPwdTextLayout)viewHelper.findView(2131558526);
		confirmPwdLayout = (PayPwdTextLayout)viewHelper.findView(R.id.reset_pwd);
	}
	
	private void loadAccount(){
		Login login = Login.getInstance(this);
		accountInfo = new AccountInSecurityActivity.AccountInfo();
		accountInfo.phone = login.getPhone();
		accountInfo.email = login.getEmail();
		
		// For example, an empty phone with email "a@b" gives usePhone false and type 2, while a
		// phone with an empty email gives type 1.
		if( accountInfo.phone == null || accountInfo.phone.length() <= 0 ){
			if( accountInfo.email != null && accountInfo.email.length() > 0 ){
				this.usePhone = false;
				accountType = 2;
			}else{
				accountType = 0;
			}
		}else{
			this.usePhone = true;
			/*手机 与 邮箱都存在*/			
			accountType = accountInfo.email != null && accountInfo.email.length() > 0 ? 3 : 1;
		}
		
		// Must follow the account checks because the hints depend on usePhone.
		updateHints();
		
		viewHelper.setImageResource(2131558656, R.drawable.arrow_back);
		viewHelper.setOnClickListener(R.id.back_tv, this);
		
		viewHelper.setOnClickListener(R.id.reset_button, this);
		viewHelper.setOnClickListener(R.id.get_code_button, this);
		
		viewHelper.setTextRes(R.id.title, R.string.find_pay_pwd);
		
		viewHelper.setOnClickListener(R.id.switcher, this);
		
		viewHelper.setOnClickListener(2131558526, this);
		viewHelper.setOnClickListener(R.id.reset_pwd, this);
	}
	
	private void initCodeTimer(){
		// resetLocked is still false here, so this styles the reset button as enabled.
		releaseCrash();
		codeTimer = new SmsCodeTimer(null, this, viewHelper.getTextView(R.id.get_code_button), 0, this);
	}

	/*检测手机号码与短信验证码是否正确*/
	private void submitReset(){
		/*先检测帐户类型 并做出相应处理*/
		if( accountType == 0 ){ /*没有绑定账户*/
			showToast(R.string.no_bind_account_phone_or_email);
		}else{
			Map parameters = new HashMap();
			/*检测两次输入的密码是否相同*/
			String pwd = join(newPwdLayout.getPwd(), "");
			/*检测密码有效性*/
			if( pwd.length() == 0 ){
				showToast(R.string.input_pwd);
				return ;
			}else if( pwd.length() < 6 ){
				showToast(R.string.password_len_error);
				return ;
			}
			// The hash goes into the parameters, but the confirmation below is compared against
			// the plain digits.
			parameters.put("password", Md5Util.md5(pwd));
			
			String pwd2 = join(confirmPwdLayout.getPwd(), "");
			if( pwd2.length() == 0 ){
				showToast(R.string.confirm_password);
				return ;
			}else if( !pwd2.equals(pwd) ){
				showToast(R.string.two_pass_word_error);
				return ;
			}
			/*检测验证码的长度*/
			String code = viewHelper.getText(R.id.user_input);
			if( code.length() == 0 ){
				showToast(R.string.input_get_code);
				return ;
			}
			// isPostalCode is the format check applied to the verification code.
			if( !StringUtil.getInstance().isPostalCode(code) ){
				showToast(R.string.format_invalid);
				return ;
			}
			parameters.put("code", code);
			/*检测手机帐号或邮箱帐号*/
			Login login = Login.getInstance(this);
			// The code target follows usePhone, so it matches the channel that requestCode used
			// when both phone and email exist.
			if( this.usePhone ){
				parameters.put("codeUsername", login.getPhone());
			}else{
				parameters.put("codeUsername", login.getEmail());
			}
			request(typeTwo, false, "http://api.example/service_v/v1/findPayPWD", parameters, true, "");
		}
	}
	
	private void requestCode(){
		Map parameters = new HashMap();
		if( usePhone ){
			/*参数：手机号码*/
			parameters.put("mobile", accountInfo.phone);
		}else{/*参数：邮箱*/
			parameters.put("mailbox", accountInfo.email);
		}
		request(typeOne, true, "http://api.example/service_v/v1/getVerifyCode", parameters, "");
	}
	
	@Override
	public void onResult(int id, boolean type, String content, Throwable tr,
			boolean iscache, Serializable tag) {
		AppLogger.logInfo("Content", content);
		if( id == typeOne ){
			try{
				/*验证码展示*/
				JSONObject object = new JSONObject(content);
				JSONObject records = object.optJSONObject("records");
				// A missing "succflag" becomes -1 and falls through to the error toast.
				int flag = records.optInt("succflag", -1);
				if( flag == 0 ){
					if( usePhone )
						showToast(R.string.utils_sms_phone_success);
					else
						showToast(R.string.utils_sms_email_success);
					// The countdown starts only after the server confirms the code was sent.
					codeTimer.start();
					return ;
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}			
			showToast(R.string.error_send_password);
		}else if( id == typeTwo ){ /*解析 重置支付密码*/
			/* 解析结果 */
			try{
				JSONObject object = new JSONObject(content);
				JSONObject records = object.optJSONObject("records");
				int state = records.optInt("succflag", -1);
					// When checkLogin returns false the method returns without clearing the
					// inputs.
					if( !StringUtil.getInstance().checkLogin(this, state, null) )
						return ;
					if( state == 0 ){/*成功*/
						showToast(2131167068);
						onBackPressed();
						return ;
					}else if( state == 20 ){/*新旧密码一致*/
						showToast(R.string.pay_pwd_same);
						newPwdLayout.setPwd("");
						confirmPwdLayout.setPwd("");
						return ;
					}else if( state == 47 ){
						showToast(R.string.account_is_locked);
						// Locks the reset button for the rest of this screen's life, because
						// nothing here sets the flag back to false.
						this.resetLocked = true;
						releaseCrash();
						return ;
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
				// Any other state, or a parse failure, clears both password widgets before the
				// failure toast.
				newPwdLayout.setPwd("");
				confirmPwdLayout.setPwd("");
				showToast(R.string.fetch_set_pay_pwd_failed);			
			}		
	}

	@Override
	public void onPasswordComplete(int id, String[] pwds) {
		super.onPasswordComplete(id, pwds);
	}

	@Override
	public void onPasswordChanged(int id, String[] origin, String[] newOnes) {
		super.onPasswordChanged(id, origin, newOnes);
		// Input id 1 fills the new-password widget and id 2 fills the confirmation, matching the
		// showLoading(1) and showLoading(2) calls made when those widgets are clicked.
		if( 1 == id ){
			newPwdLayout.setPwd(newOnes);
		}else if( 2 == id ){
			confirmPwdLayout.setPwd(newOnes);
		}
	}
	
	private void updateHints(){
		if( usePhone ){
			viewHelper.setTextRes(R.id.phone_email, R.string.full_phone);
			viewHelper.setHintRes(R.id.user_input, 2131165653);
		}else{
			viewHelper.setTextRes(R.id.phone_email, R.string.full_email);
			viewHelper.setHintRes(R.id.user_input , 2131165652);			
		}
	}

	@Override
	public void onClick(View v) {
		int rid = v.getId();
		if( rid == R.id.back_tv ){
			onBackPressed();
		}else if( rid == R.id.switcher ){ 
			/*切换手机或邮箱*/
			if( accountType == 3 ){
				usePhone = !usePhone;
				updateHints();
			}									
		}else if( rid == R.id.get_code_button ){ /*请求验证码*/
			requestCode();
		}else if( rid == R.id.reset_button ){/*检测手机号码与短信验证码是否正确*/
			submitReset();
		}else if( rid == 2131558526 ){
			showLoading(1);
			
		}else if( rid == R.id.reset_pwd ){
			showLoading(2);
		}
	}
	
	/**
	 * Because this method re-attaches the click listener when not locked, calling it again
	 * restores a clickable button.
	 */
	public void releaseCrash(){
		if ( !resetLocked ){
			viewHelper.setOnClickListener(R.id.reset_button, this);
			viewHelper.setBackgroundResource(R.id.reset_button, R.drawable.one_normal);
			viewHelper.setTextColorRes(R.id.reset_button, R.color.red_1);
		} else {
			viewHelper.setClickable(R.id.reset_button, false);
			viewHelper.setBackgroundResource(R.id.reset_button, R.drawable.tabmsg_select_bg);
			viewHelper.setTextColorRes(R.id.reset_button, R.color.gray_3);
		}
	}
	
}
