/*
 * Binds bill entries to list rows on top of PublishListAdapter. bindItem casts each item to
 * BillInfo, and bindBill fills in the title, date, signed amount, unit and icon.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.StringUtil;

/**
 * 功能：明细列表数据适配器
 */
public class BillListAdapter extends PublishListAdapter {
	/**
	 * Picks getDateWithYear or getDateNoYear for every row, and no code in this class changes it
	 * from true.
	 */
	private boolean showYear = true;

	public BillListAdapter(Context context) {
		super(context);
		// Called once in the constructor, before any row is bound and loadImage is used in
		// bindBill.
		initImageLoader();
	}

	@Override
	protected int getPlaceholderRes(int type) {
		return 2130903046;
	}

	@Override
	public int getLayoutRes(int type) {
		return 2130968782;
	}

	@Override
	protected void bindItem(ViewHolder holder, Object item, int position) {
		BillInfo obj = (BillInfo) item;
		bindBill(holder, obj, position);
	}

	protected void bindBill(ViewHolder holder, BillInfo item, int pos) {

		// An empty title shows only the order type; otherwise the row reads "orderType - title".
		if (item.title.length() == 0) {
			holder.setText(R.id.textTitle, item.orderType);
		} else {
			holder.setText(R.id.textTitle, item.orderType + " - " + item.title);
		}
		holder.setText(R.id.textDate, showYear ? item.getDateWithYear() : item.getDateNoYear());
		// Amounts of zero or more get a leading "+" before the formatted price, so 0 also shows
		// "+". Negative amounts are shown as formatPrice returns them.
		holder.setText(R.id.textTradeValue, item.money >= 0 ? "+" + StringUtil.getInstance().formatPrice(item.money) : StringUtil.getInstance().formatPrice(item.money));
		holder.setText(R.id.textPayType, item.moneyUnit);
		loadImage(item.icon, holder.getImageView(R.id.imageIcon));

	}
}
