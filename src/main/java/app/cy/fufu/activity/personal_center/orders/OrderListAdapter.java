/*
 * Binds one service order row. Each list item is cast to ServiceOrderInfo, and the fields shared
 * by every order row are filled in: the other user's avatar and nickname, the picture, title,
 * price, price type, time, gender icon, address and leave-words note. The chat button and the
 * whole row get listeners from createHolderFor. Subclasses add status-specific views by overriding
 * bindExtra, which runs after all common fields are set. Rows use the item_service_order layout
 * and the p_8 placeholder.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.StringUtil;
import app.cy.fufu.activity.publish.PublishListAdapter;

public class OrderListAdapter extends PublishListAdapter{
	/**
	 * initImageLoader runs once in the constructor, so it has run before the first bindItem call
	 * reaches loadImage.
	 */
	public OrderListAdapter(Context context) {
		super(context);
		initImageLoader();
	}
	
	@Override
	protected void bindItem(ViewHolder holder, Object item, int position) {
		// Items are assumed to be ServiceOrderInfo; any other type fails here with a
		// ClassCastException.
		bindOrderFields(holder, (ServiceOrderInfo)item, position);
	}

	/**
	 * 绑定每项的特殊view
	 * */
	protected void bindExtra(ViewHolder holder, ServiceOrderInfo orderInfo, int position) {}

	/**
	 * 绑定订单公共字段，之后交给bindExtra绑定特殊view
	 * */
	protected void bindOrderFields(ViewHolder holder, ServiceOrderInfo orderInfo, int position) {
		// The gender value and four drawable ids go to pickByCondition, and its result is passed
		// to loadImage together with the avatar URL.
		loadImage(StringUtil.getInstance().toFullUrl(orderInfo.otherUserIcon), holder.getImageView(R.id.item_icon), 
				pickByCondition(orderInfo.otherUserGender, 
						R.drawable.p_1, R.drawable.p_2,
						R.drawable.p_13, R.drawable.p_23));

		loadImage(StringUtil.getInstance().toFullUrl(orderInfo.pic), holder.getImageView(R.id.item_demand_order_in_image));

		holder.setText(R.id.item_demand_order_icon_name, StringUtil.getInstance().getDefaultString(context, orderInfo.otherUserNick));
		holder.setText(R.id.item_demand_order_title, "" + orderInfo.title);

		holder.setText(R.id.item_demand_order_1, context.getString(R.string.perhour_, StringUtil.getInstance().formatPrice(orderInfo.price)));
		// priceType 1 shows the pactprice label; any other value, including 0, shows hourprice.
		holder.setTextRes(R.id.item_demand_order_2, 
				orderInfo.priceType == 1 ? R.string.pactprice : R.string.hourprice);
		holder.setText(R.id.item_demand_order_3, orderInfo.getTimeString(context));
		// Only gender 1 gets the male icon; every other value gets the female one.
		holder.setImageResource(R.id.item_demand_order_sex, orderInfo.otherUserGender == 1 ? R.drawable.male : R.drawable.female);
		holder.setText(R.id.item_demand_order_4, "" + StringUtil.getInstance().getDefaultString(context, orderInfo.address));
		// Blank leave-words show the ordertype1 text in grey; otherwise the words are shown in
		// black.
		if (!StringUtil.getInstance().isBlank(orderInfo.leaveWords)) {
			holder.setText(R.id.item_demand_order_5, "" + orderInfo.leaveWords);
			holder.setTextColorRes(R.id.item_demand_order_5, R.color.black);
		} else {
			holder.setTextRes(R.id.item_demand_order_5, R.string.ordertype1);
			holder.setTextColorRes(R.id.item_demand_order_5, R.color.grey);
		}
		holder.setText(R.id.item_demand_order_5, "" + StringUtil.getInstance().getStringOr(orderInfo.leaveWords, context.getString(R.string.ordertype1)));
		// The chat button and the row root each get their own listener, both built from the same
		// holder and position.
		holder.setOnClickListener(R.id.item_demand_order_btn_to_chat, createHolderFor(holder, position));
		holder.getRootView().setOnClickListener(createHolderFor(holder, position));
		
		// Runs last so a subclass's extra views and status label can replace what was set above.
		bindExtra(holder, orderInfo, position);
	}
	
	@Override
	protected int getPlaceholderRes(int position) {
		return R.drawable.p_8;
	}
	
	@Override
	public int getLayoutRes(int position) {
		return R.layout.item_service_order;
	}
}
