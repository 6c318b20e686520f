/*
 * Binds service rows for a list built on PublishListAdapter, casting each item to ServiceInfo. The
 * constructor turns dimension resources and the screen width into pixel sizes. bindServiceItem
 * applies those sizes to every row's panels and fills in title, type, counts, price, rating,
 * distance and praise icon. The chat icon and the praise icon get click handlers from createHolder
 * on the row's root view, while the item panel uses createHolderFor.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.data.zxs.ServiceInfo;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.StringUtil;

public class ServiceListAdapter extends PublishListAdapter {
    /**
     * All values are pixels fixed at construction; a later change of screen width is not
     * reflected.
     */
    private int iconWidth = 0, screenWidth = 0, contentWidth = 0, horizontalPadding = 0, itemHeight = 0, verticalMargin = 0;

    public ServiceListAdapter(Context context) {
        super(context);

        iconWidth = context.getResources().getDimensionPixelSize(R.dimen.video_icon_width);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.item_horizontal_padding);
        // Example: a 1080 px screen with 24 px padding gives a content width of 1080 - 48 = 1032
        // px, so the content panel plus its two margins fills the screen exactly.
        contentWidth = screenWidth - horizontalPadding * 2;
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.service_item_height);
        verticalMargin = context.getResources().getDimensionPixelSize(R.dimen.list_item_vertical_margin);

        initImageLoader();
    }

    @Override
    protected void bindItem(ViewHolder holder, Object item, int position) {
        bindServiceItem(holder, (ServiceInfo)item, position);
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.service_item;
    }

    @Override
    protected int getPlaceholderRes(int position) {
        return R.mipmap.default_icon;
    }

    protected void bindServiceItem(ViewHolder holder, ServiceInfo item, int position) {
        loadImage(item.previewImage, (ImageView)holder.findView(R.id.video_image));

        // New layout params are built on each bind, so every row gets the same sizes whatever its
        // previous state.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(contentWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.leftMargin = horizontalPadding;
        contentParams.rightMargin = horizontalPadding;
        contentParams.topMargin = verticalMargin;

        holder.findView(R.id.content_panel).setLayoutParams(contentParams);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        View iconView = holder.findView(R.id.immediate_chat_icon);
        iconView.setLayoutParams(iconParams);

        // the row is wider than the screen so the icon on its right can be swiped into view
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(screenWidth + iconWidth, itemHeight);
        View itemView = holder.findView(R.id.item_panel);
        // Index 0 gets row_odd, index 1 gets row_even, and the pattern alternates from there.
        itemView.setBackgroundResource(position % 2 == 0 ? R.drawable.row_odd : R.drawable.row_even);
        itemView.setLayoutParams(itemParams);

        iconView.setOnClickListener(createHolder(holder.getRootView(), position));

        holder.setBold(new int[] { R.id.service_price_value, R.id.service_price_unit });

        holder.findView(R.id.video_checkable_icon).setOnClickListener(createHolder(holder.getRootView(), position));
        holder.setText(R.id.video_title, StringUtil.getInstance().getDefaultString(context, item.title));
        // instanceOrnot 1 labels the row as providing a service; any other value labels it as
        // needing one.
        holder.setText(R.id.attribute2, firstNonNull(item.instanceOrnot == 1 ? context.getString(R.string.itemdesc_provide_service) : context.getString(R.string.itemdesc_need_service), ""));
        holder.setText(R.id.attribute3, firstNonNull(context.getString(R.string.itemdesc_completed_orders, "" + item.orderType), ""));
        holder.setText(R.id.video_desc, firstNonNull("" + item.praiseNum, "0"));
        holder.setText(R.id.service_price_value, firstNonNull(context.getString(R.string.itemdesc_price, StringUtil.getInstance().formatPrice(item.price)), "0"));
        // A price type of 0 selects the on-request unit text; any other value selects the
        // fixed-price text.
        holder.setText(R.id.service_price_unit, firstNonNull(context.getString(item.getPriceType() == 0 ? R.string.service_price_based_on_request : R.string.service_price_fixed), ""));
        // Uses one decimal in the default locale; for example, an evaluation of 4.56 shows as
        // "4.6".
        holder.setText(R.id.service_evaluation, firstNonNull(String.format("%.1f", item.evaluation), "0"));
        holder.setText(R.id.service_summary, context.getString(R.string.itemdesc_ranking_and_orders, String.format("%.1f", item.evaluation), "" + item.sold));
        holder.setText(R.id.service_distance, StringUtil.getInstance().formatDistance(item.distance));
        // A service already praised by the current user shows thumbs_down, and otherwise
        // thumbs_up.
        holder.setImageResource(R.id.video_checkable_icon, item.isPraiseByMe ? R.mipmap.thumbs_down : R.mipmap.thumbs_up);
        itemView.setOnClickListener(createHolderFor(holder, position));
    }
}
