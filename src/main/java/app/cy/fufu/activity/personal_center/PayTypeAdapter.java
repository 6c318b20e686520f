/*
 * Binds payment-method rows. bindItem casts each item to PayTypeInfo, and bindPayType picks an
 * icon by type, sets the title and bind text, and shows the balance layout for type 1 or the
 * method layout for any other type. balanceLimit, set by the caller, decides whether the balance
 * block is shown.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Context;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.StringUtil;

/**
 * 功能：支付方式适配器
 */
public class PayTypeAdapter extends PublishListAdapter {

	/**
	 * Stays 0 until setBalanceLimit is called.
	 */
	private double balanceLimit;

	public PayTypeAdapter(Context context) {
		super(context);
	}

	public void setBalanceLimit(double balanceLimit) {
		this.balanceLimit = balanceLimit;
	}

	@Override
	public int getLayoutRes(int type) {
		return 2130968859;
	}

	protected void bindPayType(ViewHolder holder, PayTypeInfo item, int pos) {

		// The default for types outside 1 to 4, equal to the type 1 value.
		int iconRes = 2130903494;
		switch (item.type) {
		case 1:		
			iconRes = 2130903494;
			break;
		case 2:
			iconRes = 2130903497;
			break;
		case 3:
			iconRes = 2130903496;
			break;
		case 4:
			iconRes = 2130903495;
			break;
		}

		holder.setImageResource(2131559781, iconRes);
		holder.setText(R.id.textName, item.title);
		holder.setText(R.id.textNameBalance, item.title);
		// The description text depends only on item.bind.
		holder.setTextRes(R.id.textDesc,  item.bind ? 2131166121 : 2131166120);
		
		if (item.type == 1) {
			holder.setVisibility(R.id.layoutBalance, View.VISIBLE);
			holder.setVisibility(R.id.layoutPayMethod, View.GONE); 
			holder.setText(R.id.textBalance, context.getString(2131166117,  StringUtil.getInstance().formatPrice(item.money)));

			// balanceLayout is hidden when money is greater than balanceLimit and shown when money
			// is equal or lower. For example, with the default limit of 0, any positive balance
			// hides it.
			if(item.money > balanceLimit) {
				holder.setVisibility(R.id.balanceLayout, View.GONE);
			} else {
				holder.setVisibility(R.id.balanceLayout, View.VISIBLE);
			}
		} else {
			holder.setVisibility(R.id.layoutBalance, View.GONE);
			holder.setVisibility(R.id.layoutPayMethod, View.VISIBLE); 
		}
		
	}

	@Override
	protected void bindItem(ViewHolder holder, Object item, int position) {
		bindPayType(holder, (PayTypeInfo) item, position);
	}
}
