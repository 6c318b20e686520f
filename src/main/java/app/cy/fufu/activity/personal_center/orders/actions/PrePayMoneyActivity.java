/*
 * Screen where the buyer picks a prepayment amount for an order. registerCrashHandler reads the
 * Params from the "key_param" extra and shows the price and cycle. It also puts a suggested amount
 * in the input's hint. Pressing the pay button reads the typed amount, or the hint when the input
 * is empty, checks that it is a positive number and opens the payment list with the amount in
 * hundredths and the order id.
 */
package app.cy.fufu.activity.personal_center.orders.actions;

import android.os.Bundle;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.StringUtil;

import java.util.HashMap;
import java.util.Locale;

/**
 * 选择预付款
 * */
public class PrePayMoneyActivity extends NetworkActivity implements View.OnClickListener {
	private ViewHolder views;
	private PrePayMoneyActivity$Params params;

	private void releaseCrash() {
		logEvent("advancePaymentBtn");
		String editMoney = views.getText(R.id.to_pay_moeny);
		
		// An empty input means the suggested hint amount is used.
		if (editMoney.length() == 0) {
			editMoney = views.getTextView(R.id.to_pay_moeny).getHint().toString();
		}
		
		double moneyD;
		try {
			// Non-numbers show pay_invalid_money; zero or negative amounts show
			// pay_invalid_money2.
			moneyD = Double.valueOf(editMoney);
			if (moneyD <= 0.0D) {
				showToast(R.string.pay_invalid_money2);
				return;
			}
		} catch (Exception exc) {
			showToast(R.string.pay_invalid_money);
			return;
		}
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", this.params.orderId);
		// The 0.0001 absorbs float error before truncation: 0.29 × 100 is 28.999999999999996 and
		// would become 28, while (0.29 + 0.0001) × 100 becomes 29.
		ActivityNavigator.openPayList(PrePayMoneyActivity.this, (long)((moneyD + 0.0001) * 100), 4, params);
	}

	@Override
	public void registerCrashHandler() {
		super.registerCrashHandler();
		
		// The extra must be present, because the lines below read its fields without a null check.
		params = (PrePayMoneyActivity$Params) getIntent().getSerializableExtra("key_param");
		
		views.setTextRes(R.id.output_middle_ok_text, R.string.move_ok);
		views.setImageResource(R.id.output_middle_ok, R.drawable.btn_ok);
		views.setOnClickListener(R.id.output_left_cancel, this);
		
		views.setText(R.id.go_payed_money, 
				getString(params.priceType == 1 ? R.string.service_price_2_ : R.string.service_price_on_demand_,
						StringUtil.getInstance().formatPrice(params.price)));
		views.setText(R.id.go_client_moeny2, getString(R.string.pre_during_cycle_, String.format("%.2f", (params.cycle + 0.0001))));
		// A pact price suggests the full price; otherwise price × cycle × 2 is used, so price 3000
		// and cycle 1.5 give 9000, shown as 90.00.
		double prePayMoney = params.priceType == 1 ? params.price : params.price * params.cycle * 2;
		// Locale.US keeps a dot as the decimal separator, so Double.valueOf can parse the hint
		// when it is used as the amount.
		views.setHint(R.id.to_pay_moeny, String.format(Locale.US, "%.2f", (prePayMoney / 100 + 0.0001)));
		views.setOnClickListener(R.id.go_payout, this);
	}

	@Override
	public void initApplication() {
		super.initApplication();
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.output_left_cancel:
			onBackPressed();
			break;
			
		case R.id.go_payout:
			releaseCrash();
			break;
		
		default:break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		View rootView = getLayoutInflater().inflate(R.layout.activity_pay_money, null);
		views = new ViewHolder(rootView);
		setContentView(rootView);
		// Runs after views is created because registerCrashHandler uses it.
		registerCrashHandler();
		initApplication();
	}
}
