/*
 * Receives WeChat pay results and turns them into an in-app broadcast. Each intent is passed to
 * IWXAPI, onResp reports pay responses, and a back press reports ERR_COMM. sendResultBroadcast
 * maps the SDK code to one of the results listed in its comment.
 */
package app.cy.fufu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.cy.fufu.R;
import app.dravonia.utils.AppLogger;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI api;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// ERR_COMM matches none of the three checked codes, so leaving with back reports 3.
		sendResultBroadcast(BaseResp.ErrCode.ERR_COMM);
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trans_page);
		
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}
	
	/**
	 * Requests from WeChat are ignored, and only responses are handled here.
	 */
	@Override
	public void onReq(BaseReq req) {
	}
	
	@Override
	public void onResp(BaseResp resp) {
		AppLogger.logInfo("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			sendResultBroadcast(resp.errCode);
			finish();
		}
	}
	
	/**
	 * @Title: sendResultBroadcast @Description: 发送支付结果广播 @param code @return void
	 * 
	 * 1-成功，3-未确认，4-取消，5-失败
	 */
	private void sendResultBroadcast(int code) {
		Intent intent = new Intent("app.cy.fufu.pay.tenpay.callback");
		
		int result = 3;// 未确认
		// Example: ERR_SENT_FAILED gives 5, while ERR_AUTH_DENIED matches no branch and stays 3.
		if (code == BaseResp.ErrCode.ERR_OK) {
			result = 1;// 成功
		} else if (code == BaseResp.ErrCode.ERR_USER_CANCEL) {
			result = 4;// 取消
		} else if (code == BaseResp.ErrCode.ERR_SENT_FAILED) {
			result = 5;// 失败
		}
		
		intent.putExtra("result", result);
		// Setting the package limits delivery to receivers inside this app.
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}
}
