/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent pass each incoming intent to the IWXAPI,
 * which calls back onReq or onResp. Requests from WeChat are handed to GetFromWXActivity or
 * ShowFromWXActivity. An auth response whose state matches the stored one starts a bind request
 * with id 1, and its reply is handled in onResult. A pay response shows a dialog and leaves the
 * activity open, while every other response shows a toast and finishes it.
 */
package app.cy.fufu.wxapi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.pay.tenpay.GetFromWXActivity;
import app.cy.fufu.pay.tenpay.ShowFromWXActivity;
import app.cy.fufu.wechat.WeChatAuthHelper;
import app.dravonia.utils.PropertyStore;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.AppLogger;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 微信回调类
 */
public class WXEntryActivity extends NetworkActivity implements IWXAPIEventHandler {
	
	private IWXAPI api;
	
	/**
	 * Read from resources in onCreate and passed as the only element of the int array that
	 * bindAccount gives to request().
	 */
	private int requestSlot;
	
	private final int sourceType = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wxentry);
		
		requestSlot = getResources().getInteger(R.integer.request_slot);
		
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent() current, so releaseCrash copies the extras
		// of the latest WeChat request rather than those of the launch intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
	
	/**
	 * 微信发送请求到第三方应用时，会回调到该方法
	 */
	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			releaseCrash();
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
			showMessage(showReq);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			AppLogger.logInfo("WXEntryActivity", "onPayFinish,errCode=" + resp.errCode);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Only the title is set, and the activity is not finished on this path, so it stays
			// open under the dialog.
			builder.setTitle(R.string.app_tip);
			builder.show();
		} else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			Bundle b = new Bundle();
			resp.toBundle(b);
			// The SDK writes the auth response into the bundle, and this key holds the URL whose
			// state and code query parameters are read below.
			String cont = b.getString("_wxapi_sendauth_resp_url");
			// 返回的地址中带有授权 code，不写入日志
			AppLogger.logInfo("Content", "cont:" + (cont == null ? "null" : "***"));
			// A missing or empty URL means no code, and a URL whose "state" is not the one
			// WeChatAuthHelper.login() kept answers no request of this app; neither is bound. A user
			// cancel gets its own message, and any other case gets the generic auth error. Both
			// paths close the activity.
			Map<String, String> kv = StringUtil.getInstance().parseQuery(cont);
			String state = PropertyStore.getInstance(this).getString(WeChatAuthHelper.STATE_KEY, null);
			if (cont != null && cont.length() > 0 && state != null && state.equals(kv.get("state"))) {
				String code = kv.get("code");
				bindAccount(code);			
			} else {
				
				// Example: a user cancel shows login_cancel, while a state mismatch that arrives
				// with ERR_OK shows third_authError.
				if(BaseResp.ErrCode.ERR_USER_CANCEL == resp.errCode){
					showToast(R.string.login_cancel);
					finish();
					
				}else{
					showToast(R.string.third_authError);
					finish();
				}
			}
			
		} else {
			int ret = 0;
			// Maps the error code to a message. For example, ERR_AUTH_DENIED gives errcode_deny,
			// and any code outside the three listed gives errcode_unknown.
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				ret = R.string.errcode_success;
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				ret = R.string.errcode_cancel;
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				ret = R.string.errcode_deny;
				break;
			default:
				ret = R.string.errcode_unknown;
				break;
			}
			Toast.makeText(this, ret, Toast.LENGTH_LONG).show();
			finish();
		}
	}
	
	/**
	 * @Title: showMessage
	 * @Description: 显示微信传来的消息
	 */
	private void showMessage(ShowMessageFromWX.Req showReq) {
		WXMediaMessage wxMsg = showReq.message;
		// The cast expects the shown message to carry a WXAppExtendObject, so another media type
		// throws ClassCastException here.
		WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
		
		StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
		msg.append("description: ");
		msg.append(wxMsg.description);
		msg.append("\n");
		msg.append("extInfo: ");
		msg.append(obj.extInfo);
		msg.append("\n");
		msg.append("filePath: ");
		msg.append(obj.filePath);
		
		// The title, the composed text and the thumbnail bytes go to ShowFromWXActivity as extras,
		// and finishing this activity keeps it out of the back stack.
		Intent intent = new Intent(this, ShowFromWXActivity.class);
		intent.putExtra("showmsg_title", wxMsg.title);
		intent.putExtra("showmsg_message", msg.toString());
		intent.putExtra("showmsg_thumb_data", wxMsg.thumbData);
		startActivity(intent);
		finish();
	}
	
	/**
	 * @Title: bindAccount
	 * @Description: 绑定微信账号
	 * @param code 微信返回的临时code
	 * @return void
	 */
	private void bindAccount(String code){
		// 授权 code 不写入日志
		AppLogger.logInfo("Content", "code#" + (code == null ? "null" : "***"));
		
		Map<String,String> params = new HashMap<String, String>();
		// String concatenation turns a null code into the text null, so the map never holds a null
		// value.
		params.put("code", ""+code);
		params.put("accType", "2");
		
		// Request id 1 is the id that onResult checks before it parses this reply.
		request(1,false,"http://service.example/service_v/v1/bindAccount",params,true,"",new int[]{requestSlot});
	}
	
	@Override
	public void onResult(int id, boolean success, String info, Throwable error,
			boolean hasNext, Serializable object) {
		super.onResult(id, success, info, error, hasNext, object);
		AppLogger.logInfo("Content", ""+info);
		
		// Only id 1 is handled, which is the bind request sent by bindAccount.
		if(1 == id){			
			try {
				JSONObject json = new JSONObject(info);
				// If _meta or records is absent, optJSONObject returns null and the next call on
				// it throws, so the catch sends control to the error path below.
				JSONObject meta = json.optJSONObject("_meta");
				String status = meta.optString("status");
				
				JSONObject records = json.optJSONObject("records");
				int succflag = records.optInt("succflag",-1);
				
				// When checkLogin returns false, this method returns without finishing and without
				// the error toast.
				if(!StringUtil.getInstance().checkLogin(this,succflag,null)){
					return;
				}
				
				// Only 0 counts as success, so -1 (a missing flag) or any other value falls
				// through to the auth error.
				if(succflag == 0){
					showToast(R.string.thirdLoginSucc);
					finish();
					return;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Reached for any non-zero succflag that passes checkLogin, and after any parsing
			// exception.
			finish();
			showToast(R.string.third_authError);
		}
	}
	
	/**
	 * @Title: releaseCrash
	 * @Description: 转到 GetFromWXActivity 处理微信的请求
	 * @return void
	 */
	private void releaseCrash(){
		Intent intent = new Intent(this, GetFromWXActivity.class);
		// Copies all extras of the current intent, so GetFromWXActivity receives the WeChat
		// request data.
		intent.putExtras(getIntent());
		startActivity(intent);
		finish();
	}
}
