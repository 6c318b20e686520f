/*
 * Shows the payment methods for an amount passed in the intent, then starts a payment through a
 * PayUtil once the user picks a method and enters a password. onCreate inflates the page.
 * registerCrashHandler reads totalFee, payType and the order map from the intent, shows the split
 * amount and attaches an empty PayTypeAdapter. Every onResume requests the account record, and
 * onResult fills the adapter from it. selectPayType stores the chosen entry as the tag of
 * loadingDialog2, and onPasswordComplete with id 1 reads it back, so the tag must be set before
 * that password completes.
 */
package app.cy.fufu.activity.personal_center;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.cy.fufu.pay.PayCallback;
import app.cy.fufu.pay.PayUtil;
import app.cy.fufu.pay.PayUtilFactory;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class PayListActivity extends NetworkActivity implements View.OnClickListener, PayCallback{
    /**
     * Passed as the last startPay argument by payWithPassword, where startPayment passes the
     * chosen PayTypeInfo instead.
     */
    private final int fixedType = 1;
	private ViewHolder viewHelper;
	private ListView listView;
	private PayTypeAdapter adapter;
	/**
	 * Both default when the intent lacks the extras; payType decides which order fields go into
	 * the payment bundle and is converted by PayUtil.PayType.fromType.
	 */
	int totalFee = 0, payType = 2;
	/**
	 * Dereferenced whenever payType is 2 or 4, so callers using those types must supply it with an
	 * "orderId" key, and for type 2 also an Integer "fee".
	 */
	HashMap orderData;
	@Override
	public void initApplication() {
		super.initApplication();
	}
	@Override
	public void registerCrashHandler() {
		super.registerCrashHandler();
		// The amount arrives as an int through getIntExtra, and 0 is used when the extra is
		// absent.
		totalFee = getIntent().getIntExtra("key_pay_money_double", 0);
		payType = getIntent().getIntExtra("pay_type", 2);
        orderData = (HashMap)getIntent().getSerializableExtra("data");
		viewHelper.setImageResource(2131558656, R.drawable.arrow_back);
		viewHelper.setTextRes(R.id.title, R.string.choose_pay_method);
		viewHelper.setOnClickListener(R.id.back_tv, this);
		
		listView = (ListView)viewHelper.findView(R.id.list);
		listView.setOnItemClickListener(new PayTypeClickListener(this));
		
		// Must follow the intent reads above, because releaseCrash formats totalFee into the two
		// price labels.
		releaseCrash();
		adapter = new PayTypeAdapter(this);
		// The amount is handed to the adapter before it holds any items; items arrive later from
		// onResult.
		adapter.setBalanceLimit(totalFee);
		listView.setAdapter(adapter);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(R.layout.pay_list_page, null);
		viewHelper = new ViewHolder(view);
		setContentView(view);
		
		// Runs after setContentView because it uses viewHelper, which is assigned just above.
		registerCrashHandler();
		initApplication();
	}
	
	@Override
	public void onClick(View v) {
		int rid = v.getId();
		if( rid == R.id.back_tv ){
			onBackPressed();
		}		
	}
	
	/**
	 * Keeps the picked entry on loadingDialog2 so onPasswordComplete can recover it once the
	 * password is entered.
	 */
	void selectPayType(PayTypeInfo typeInfo){
		showLoading(1);
		loadingDialog2.setTag(typeInfo);	
	}
	
	void startPayment(PayTypeInfo typeInfo, String password){
		// Entry type 3 (built from the "tenpay" field) selects pay way 2; types 1 and 2 select pay
		// way 1.
		int payWay = typeInfo.type == 3 ? 2 : 1;
		PayUtil payUtil = PayUtilFactory.getInstance().createPayUtil(this, payWay, this);
		Bundle bundle = new Bundle();
		bundle.putInt("total_fee", totalFee);
        if(payType == 2){
            bundle.putString("orderId", orderData.get("orderId")+"");
            // The cast requires the order map to hold an Integer under "fee".
            bundle.putInt("tip", (Integer) orderData.get("fee"));
            bundle.putString("pwd", password);
        } else if(payType == 4){
            bundle.putString("orderId", orderData.get("orderId") + "");
        }
		// The first argument 2 is the only type onPayResult reacts to.
		payUtil.startPay(2, PayUtil.PayType.fromType(payType), bundle, typeInfo);
	}
	
	private void payWithPassword(String password){
		PayUtil payUtil = PayUtilFactory.getInstance().createPayUtil(this, 5, this);
		Bundle bundle = new Bundle();
		bundle.putInt("total_fee", totalFee);
        if(payType == 2){
            bundle.putString("orderId", orderData.get("orderId")+"");
            bundle.putInt("tip", (Integer) orderData.get("fee"));
        } else if(payType == 4){
            bundle.putString("orderId", orderData.get("orderId") + "");
            // Repeats the value already stored under "total_fee" above, so the bundle is unchanged
            // by it.
            bundle.putInt("total_fee", totalFee);
        }
		bundle.putString("pwd", password);
		payUtil.startPay(2, PayUtil.PayType.fromType(payType), bundle, fixedType);
	}
	
	@Override
	public void onPayResult(int type, int methodType, int state, Serializable params) {
		// Results carrying any type other than 2 are ignored.
		if( type != 2 )
			return ;
		if( state == 1 ){
			showToast(R.string.pay_success);
			// PaySuccessTask runs 500 ms later, which gives the success toast time to show first.
			handler.postDelayed(new PaySuccessTask(this), 500);			
		}else if( state == 2 ){
			showToast(2131166897);
		}else if( state == 3 ){
			showToast(2131166916);
		}else if( state == 4 ){
			showToast(2131166896);
		}else if( state == 5 ){
			showToast(2131166899);
		}else if( state == 6 ){
			showToast(2131166900);
		}else if( state == 7 ){
			/*该状态不提示*/
		}else if( state == 8 ){
			// State 8 acts only for methodType 2; other method types get no feedback.
			if( methodType == 2 ){
				showToast(R.string.wexin_pay_auth);
				openWeChatMarket();
			}
		}else if( state == 10 ){
			// State 10 only records pendingCheck and shows nothing.
			this.pendingCheck = true;
		}else if( state == 9 ){
			ActivityNavigator.openPayManager(this, true, 2);
		}
	}
	
	@Override
	public void onPayFinished(int type, int tag, boolean cancelled, Serializable params) {
				
	}
	
	private void releaseCrash(){
		// Only the first two parts returned by splitPrice are shown.
		String[] splits = StringUtil.getInstance().splitPrice(totalFee);
		viewHelper.setText(R.id.crash, splits[0]);
		viewHelper.setText(R.id.crash2, splits[1]);		
	}
	
	private void reloadAccount(){
		requestAccountInfo();
	}
	
	private void requestAccountInfo(){
		// Request id 1 is the only id handled in onResult.
		request(1, true, "http://api.example/service_v/v1/myAccount", new HashMap(), "");
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balance and bindings after the user returns from
        // another screen.
        reloadAccount();
    }
    @Override
	public void onResult(int id, boolean type, String content, Throwable tr,
			boolean iscache, Serializable tag) {
		AppLogger.logInfo("Content", content);
		try{
			if( id == 1 ){
				JSONObject object = new JSONObject(content);
				// A response without "_meta" throws a NullPointerException here, which the catch
				// below swallows, leaving the adapter unchanged.
				boolean flag = "SUCCESS".equals(object.optJSONObject("_meta").optString("status", "fail"));
				ArrayList<PayTypeInfo> items = new ArrayList<PayTypeInfo>();
				
				if( flag ){
					JSONObject recordsJsonObject = object.optJSONObject("records");
					// A missing "money" field shows a balance of 0.
					int crash = recordsJsonObject.optInt("money", 0);
					
					PayTypeInfo typeInfo = new PayTypeInfo();
					typeInfo.type = 1;
					typeInfo.account = ""+crash;
					typeInfo.money = crash;
					typeInfo.icon = R.mipmap.crash_pay;
					typeInfo.title = getString(R.string.fuslhpay);
					// The balance entry is always marked bound; the alipay and tenpay entries are
					// bound only when getStringOr yields a non-null account.
					typeInfo.bind = true;
					items.add(typeInfo);
					
					String account = recordsJsonObject.optString("alipay");
					account = StringUtil.getInstance().getStringOr(account, null);
					PayTypeInfo alipayInfo = new PayTypeInfo();
					alipayInfo.type = 2;
					alipayInfo.account = account;
					alipayInfo.icon = R.mipmap.alipay;
					alipayInfo.title = getString(R.string.alipay);
					items.add(alipayInfo);
					alipayInfo.bind = account != null;

					account = recordsJsonObject.optString("tenpay");
					String tenpay = StringUtil.getInstance().getStringOr(account, null);
					PayTypeInfo weixinPayInfo = new PayTypeInfo();
					weixinPayInfo.type = 3;
					weixinPayInfo.account = tenpay;
					weixinPayInfo.icon = R.mipmap.weixin_pay;
					weixinPayInfo.title = getString(R.string.weixinpay);
					items.add(weixinPayInfo);
					weixinPayInfo.bind = tenpay != null;
					
					account = recordsJsonObject.optString("paypal", null);
					account = StringUtil.getInstance().getStringOr(account, null);
					PayTypeInfo paypalPayInfo = new PayTypeInfo();
					paypalPayInfo.type = 4;
					paypalPayInfo.account = account;
					paypalPayInfo.icon = R.mipmap.paypal_icon;
					paypalPayInfo.title = getString(R.string.paypal_pay);
					paypalPayInfo.bind = account != null; 					
					
				}else{
					// When checkLogin returns false the method returns and the list keeps its old
					// items; otherwise the empty list below replaces them.
					if(! StringUtil.getInstance().checkLogin(this, -1, object) ) //未登录
						return ;
				}
				// After a successful reply the list holds three entries in this order: balance,
				// alipay and tenpay.
				adapter.setItems(items);
				adapter.notifyDataSetChanged();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}		
	}
    @Override
    public void onPasswordComplete(int id, String[] pwd) {
        super.onPasswordComplete(id, pwd);
        // Id 1 pays with the entry stored by selectPayType; any other id pays through
        // payWithPassword and keeps the raw digits in lastResult.
        if( id == 1 ) {
             startPayment((PayTypeInfo)loadingDialog2.getTag(), join(pwd, ""));
        } else {
           this.lastResult = pwd;
           this.payWithPassword(join(pwd, ""));
        }
    }

    public boolean pendingCheck = false;
    private Handler handler = new Handler();;
    private String[] lastResult;

}
