/*
 * Binds PublishItem rows into one row layout for both published lists. Mode, set from the
 * fragment's list type, decides how the rating line and the status tag are worded. Each row's root
 * view gets a click listener built by createHolderFor.
 */
package app.cy.fufu.activity.personal_center.mypublish;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.StringUtil;

public class PublishAdapter extends PublishListAdapter
{
    /**
     * Defaults to 0, so rows are bound in services mode unless setMode is called.
     */
    private int mode;//0.发布的服务，1.发布的需求
    public PublishAdapter(Context context)
    {
        super(context);

        // Set up here so loadImage can be used by every bindItem call.
        initImageLoader();
    }
    public void setMode(int mode)
    {
        this.mode = mode;
    }
    protected void bindItem(ViewHolder holder, PublishItem item, int position)
    {
        super.bindItem(holder, item, position);
        loadImage(item.previewImage, holder.getImageView(R.id.iv_logo));
        holder.getRootView().setOnClickListener(createHolderFor(holder, position));
        // Even and odd positions alternate backgrounds, striping the list.
        holder.getRootView().setBackgroundResource((position % 2 == 0 ? R.drawable.auction_item_bg : R.drawable.auction_2_item_bg));
        holder.setBold(new int[] {R.id.tv_price, R.id.tv_value});
        // instanceOrnot 1 shows the instant label; any other value shows non-instant.
        holder.setTextRes(R.id.tv_service_mode, 1==item.instanceOrnot?R.string.service_mode_instant:R.string.service_mode_noninstant);
        holder.setText(R.id.tv_service_type, context.getString(R.string.tip_service_type, item.orderType));
        holder.setText(R.id.tv_service_title, item.title+"");
        holder.setText(R.id.tv_price, context.getString(R.string.tip_service_price, StringUtil.getInstance().formatPrice(item.price)));
        holder.setTextRes(R.id.tv_value, item.priceType == 1 ? R.string.tip_value_added : R.string.tip_value_once);
        if (mode==0)
        {
        // The rating is formatted to one decimal, so 3.76 shows as "3.8", followed by the bid
        // count.
        holder.setText(R.id.tv_bid_status,
                context.getString(R.string.tip_publish_service, String.format("%.1f", item.evaluation), item.bidNum + ""));
        // In services mode, putOn 1 shows tag_off and marks the tag selected; any other value
        // shows tag_on.
        holder.setTextRes(R.id.tv_jiedan, item.putOn==1?R.string.tag_off:R.string.tag_on);
        holder.setSelected(R.id.tv_jiedan, item.putOn==1);
        }else if (mode==1)
        {
            holder.setText(R.id.tv_bid_status,
                    context.getString(R.string.tip_publish_demand, String.format("%.1f", item.evaluation), item.bidNum + ""));
            // In demand mode, putOn 2 shows canceled and 1 shows transaction_present, selected.
            // Anything else, such as 0, shows transaction_success.
            if (item.putOn==2)
            {
                holder.setTextRes(R.id.tv_jiedan, R.string.transaction_canceled);
            }else
            {
                holder.setTextRes(R.id.tv_jiedan, item.putOn==1?R.string.transaction_present:R.string.transaction_success);
            }
            holder.setSelected(R.id.tv_jiedan, item.putOn==1);
        }
        
    }

    @Override
    protected void bindItem(ViewHolder holder, Object item, int position)
    {
        // Rows must be PublishItem objects; any other type fails this cast.
        bindItem(holder, (PublishItem) item, position);
    }
    
    @Override
    protected int getPlaceholderRes(int position)
    {
        return app.cy.fufu.R.drawable.ico_default;
    }
    
    @Override
    public int getLayoutRes(int position)
    {
        return R.layout.app_content_item_order_service;
    }

}
