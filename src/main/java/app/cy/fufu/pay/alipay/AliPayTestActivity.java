/*
 * Test screen for the Alipay flow. Tapping the root layout requests order info, the whole reply
 * text goes to an AliPayTask with request id 2, and the returned status is shown as a toast. The
 * back icon closes the screen. The registerCrashHandler override wires up the title bar, so it
 * must run after onCreate has built titleBar.
 */
package app.cy.fufu.pay.alipay;

import android.os.Bundle;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.pay.PayCallback;
import app.dravonia.utils.AppLogger;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 支付宝测试界面
 * @see NetworkActivity
 * @see View.OnClickListener
 * @see PayCallback
 */
public class AliPayTestActivity extends NetworkActivity implements View.OnClickListener, PayCallback
{
	private ViewHolder titleBar;

	/**
	 * <属性: OnCreate>
	 * @see NetworkActivity#onCreate(Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The same inflated view is both the content view and the root wrapped by titleBar, so
		// titleBar's ids refer to views on screen.
		View layout = getLayoutInflater().inflate(R.layout.abs_layout, null);
		titleBar = new ViewHolder(layout);
		
		setContentView(layout);
		
		// Runs after titleBar exists, because the override below dereferences it.
		registerCrashHandler();
		initApplication();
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
		titleBar.setOnClickListener(R.id.abs_layout, this);
		titleBar.setText(R.id.title_text,
				"支付宝支付测试");
		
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
    		// A click anywhere on the root layout starts the test order request.
    		releaseCrash();
    		break;
    		
    	default:
    		break;
	    }
    }
	
	/**
	 * <属性: 支付宝支付>
	 * @see #payWithAlipay(String)
	 */
	private void payWithAlipay(final String orderInfo)
	{
		final AliPayTask task = new AliPayTask();
		task.setCallback(this);
		
		// onPayResult checks for request id 2; the extra here is an empty string.
		task.startPay(this, orderInfo, 2, "");
	}
	
	/**
	 * <属性: 请求订单信息>
	 * @see #releaseCrash()
	 */
	private void releaseCrash()
	{
		// Request id 1 is the one onResult turns into a payment.
		request(1, true,  "http://192.168.1.102/php_utf8/getOrderInfo.php",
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
		AppLogger.logInfo("Content", content);
		
		// The whole response body is used as the Alipay order string. A null body is ignored, with
		// no message shown.
		if (whichRequest == 1 && content != null)
			payWithAlipay(content);
	}

	/**
	 * <属性: 支付结果>
	 * @see PayCallback#onPayResult(int, int, int, Serializable)
	 */
	@Override
	public void onPayResult(int whichRequest, int payType, int result,
			Serializable extra)
	{
		// Only results 1, 2 and 3 show a toast; 4, 5 and any other value show nothing.
		if (whichRequest == 2)
		{
			if (result == 1)
				showToastText("支付成功");
			
			else if (result == 2)
				showToastText("确认中");
			
			else if (result == 3)
				showToastText("确认失败");
		}
	}

	/**
	 * <属性: 支付完成>
	 * @see PayCallback#onPayFinished(int, int, boolean, Serializable)
	 */
	@Override
	public void onPayFinished(int whichRequest, int payType,
			boolean isSuccess, Serializable extra)
	{
		// Shows a dialog with no title; null is cast to String to pick that overload.
		showMessage((String) null, isSuccess ? "成功" : "失败");
	}
}
