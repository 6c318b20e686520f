/*
 * Test screen for WeChat pay. Tapping the root layout posts an order request with id 2, and the
 * JSON reply is copied field by field into a TenPayInfo. TenPay is then started with request id 1
 * and this activity as its callback. requestCode ties the reply to its request, and payInfo keeps
 * the last parsed order. onCreate must build titleBar before registerCrashHandler wires up the
 * back and root clicks.
 */
package app.cy.fufu.pay.tenpay;

import android.os.Bundle;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.pay.PayCallback;
import app.cy.fufu.pay.tenpay.TenPay.TenPayInfo;
import app.dravonia.utils.AppLogger;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 微信支付测试界面
 * @see NetworkActivity
 * @see View.OnClickListener
 * @see PayCallback
 */
public class TenPayDemoActivity extends NetworkActivity implements View.OnClickListener, PayCallback
{
	private ViewHolder titleBar;
	private TenPayInfo payInfo;
	
	/**
	 * Must equal the id that releaseCrash sends, or onResult ignores the reply.
	 */
	private final int requestCode = 2;
	
	/**
	 * <属性: 构造>
	 */
	public TenPayDemoActivity() {}
	
	/**
	 * <属性: 微信支付>
	 * @see #startWeChatPay(TenPayInfo)
	 */
	private void startWeChatPay(final TenPayInfo payInfo)
	{
		final TenPay payer = new TenPay();
		payer.setCallback(this);
		
		// Request id 1 and an empty-string extra are passed back through the callbacks.
		payer.startPay(1, this, payInfo, "");
	}
	
	/**
	 * <属性: 请求订单信息>
	 * @see #releaseCrash()
	 */
	private void releaseCrash()
	{
		// Uses id 2 so that the reply matches requestCode.
		request(2, true,  "http://192.168.1.105/wxpayAPI3/example/uniOrder.php",
				new HashMap<String, String>(), "");
	}
	
	/**
	 * <属性: 异步回调>
	 * @see NetworkActivity#onResult(int, boolean, String, Throwable, boolean, Serializable)
	 */
	@Override
	public void onResult(int whichRequest, boolean isSuccess,
			String content, Throwable error, boolean isUsingCache, Serializable extra)
	{
		// The base class handles every reply first, whatever its request id.
		super.onResult(whichRequest, isSuccess, content, error, isUsingCache, extra);
		AppLogger.logInfo("Content", "" + content);
		
		if (requestCode == whichRequest)
		{
			// A fresh TenPayInfo is made for each reply, so fields from an earlier order never
			// carry over.
			payInfo = new TenPayInfo();
			
			try
			{
				final JSONObject json = new JSONObject(content);
				
				// A missing key becomes null rather than an error. The keys must match the reply
				// exactly: packageValue is in camel case while the others are all lower case.
				payInfo.nonceStr = json.optString("noncestr", null);
				payInfo.partnerId = json.optString("partnerid", null);
				payInfo.packageValue = json.optString("packageValue", null);
				payInfo.prepayId = json.optString("prepayid", null);
				payInfo.sign = json.optString("sign", null);
				payInfo.timeStamp = json.optString("timestamp", null);
				
				// Payment starts only if the body parsed as JSON; a null or non-JSON body ends in
				// the catch and shows the error toast.
				startWeChatPay(payInfo);
			}
			
			catch (Exception exception)
			{
				exception.printStackTrace();
				showToastText("返回错误");
			}
		}
	}

	/**
	 * <属性: 注册>
	 * @see NetworkActivity#registerCrashHandler()
	 */
	@Override
	public void registerCrashHandler()
	{
		titleBar.setImageResource(R.id.title_icon,
				R.drawable.ic_title_back_white);
		
		titleBar.setOnClickListener(R.id.title_back, this);
		// The whole root layout is clickable and starts the order request.
		titleBar.setOnClickListener(R.id.abs_layout, this);
		titleBar.setText(R.id.title_text,
				"微信支付测试");
		
		super.registerCrashHandler();
	}

	/**
	 * <属性: 点击>
	 * @see View.OnClickListener#onClick(View)
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
	    {
	    case R.id.title_back:
	    	onBackPressed();
	    	break;
	    	
    	case R.id.abs_layout:
    		releaseCrash();
    		break;
    		
    	default:
    		break;
	    }}

	/**
	 * <属性: 创建>
	 * @see NetworkActivity#onCreate(Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		View layout = getLayoutInflater().inflate(R.layout.abs_layout, null);
		titleBar = new ViewHolder(layout);
		
		setContentView(layout);
		
		// Runs only after titleBar has been built, because registerCrashHandler dereferences it.
		registerCrashHandler();
		initApplication();
	}

	/**
	 * <属性: 支付结果>
	 * @see PayCallback#onPayResult(int, int, int, Serializable)
	 */
	@Override
	public void onPayResult(int whichRequest, int payType, int result, Serializable extra) {}

	/**
	 * <属性: 支付完成>
	 * @see PayCallback#onPayFinished(int, int, boolean, Serializable)
	 */
	@Override
	public void onPayFinished(int whichRequest, int payType, boolean isSuccess,
			Serializable extra) {}
}
