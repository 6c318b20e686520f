/*
 * Binds each MyServiceInfo to a list_item_my_service row: text fields, a thumbnail, one action
 * panel chosen by status, and click listeners on that panel's buttons. The row and each wired
 * button get a listener from createHolderFor, so taps reach the item listener that
 * MyServiceOrderFragment registers, which tells them apart by view id. getStatusText maps a status
 * code to its label and serves the submitted and completed groups, while statuses 7 to 9 format
 * their labels inline with the item's count.
 */
package app.cy.fufu.fragment.personal_center;

import android.content.Context;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.data.personal_center.Config;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;

/** 服务订单列表适配器 */
public class ServiceOrderAdapter extends PublishListAdapter {

    private String userId;

    public ServiceOrderAdapter(Context context) {
        super(context);
        // The image loader is set up here, before bindServiceItem calls loadImage for each
        // thumbnail.
        initImageLoader();
    }

    private boolean isServiceOrder(MyServiceInfo item){
        // Same rule as in MyServiceOrderFragment: a serviceId resolving to "0" marks a demand
        // order.
        return !"0".equals(StringUtil.getInstance().getStringOr(item.serviceId, "0"));
    }

    /**
     * Statuses 1 and 2 share the submitted label, and -1 and any unlisted code give the closed
     * label. Statuses 7 to 9 insert the duration with one decimal place in the default locale,
     * plus the formatted price; e.g. duration 1.5 gives "1.5" and 3 gives "3.0". Statuses 8 and 9
     * share the started label.
     */
    public String getStatusText(int status,double duration,int price){
        String text;
        switch (status) {
            case -1:
                text = context.getString(R.string.status_closed);
                break;
            case 1:
            case 2:
                text = context.getString(R.string.status_submit);
                break;
            case 3:
                text = context.getString(R.string.status_complete);
                break;
            case 4:
                text = context.getString(R.string.status_paid);
                break;
            case 5:
                text = context.getString(R.string.status_evaluated);
                break;
            case 6:
                text = context.getString(R.string.status_invalid);
                break;

            case 7:
                text = context.getString(R.string.status_starting,
                        String.format("%.1f",duration),
                        StringUtil.getInstance().formatPrice(price));
                break;
            case 8:
                text = context.getString(R.string.status_started,
                        String.format("%.1f",duration),
                        StringUtil.getInstance().formatPrice(price));
                break;
            case 9:
                text = context.getString(R.string.status_started,
                        String.format("%.1f",duration),
                        StringUtil.getInstance().formatPrice(price));
                break;
            default:
                text = context.getString(R.string.status_closed);
                break;
        }
        return text;
    }

    /**
     * 提供服务订单列表当前视图需要的数据
     */
    protected void bindServiceItem(ViewHolder holder, MyServiceInfo item, int i){
        // Category text is the Config.configMap entry for the classify key, passed through
        // getDefaultString. priceType 1 shows the quote suffix, and any other value shows the
        // buyout suffix.
        holder.setText(R.id.title, StringUtil.getInstance().
                getDefaultString(context,item.title));
        holder.setTextRes(R.id.tag, item.instant == 1 ? R.string.tag_now : R.string.tag_future);
        holder.setText(R.id.category,StringUtil.getInstance().
                getDefaultString(context,(String) Config.configMap.get(item.classify)));
        holder.setText(R.id.price, context.getString(R.string.format_price,
                StringUtil.getInstance().formatPrice(item.price)));
        holder.setTextRes(R.id.price_suffix, item.priceType == 1 ?
                R.string.suffix_quote : R.string.suffix_buyout);
        // Row taps use the same listener factory as the buttons; the fragment tells them apart by
        // comparing parent and child.
        holder.getRootView().setOnClickListener(createHolderFor(holder,i));

        // All five panels are hidden first because row views are reused; without this step a
        // recycled row could show the previous item's panel next to the new one.
        holder.setVisibility(R.id.padding_starting, View.GONE);
        holder.setVisibility(R.id.padding_started, View.GONE);
        holder.setVisibility(R.id.padding_start, View.GONE);
        holder.setVisibility(R.id.padding_finished, View.GONE);
        holder.setVisibility(R.id.padding_finish, View.GONE);

        int status = item.status;
        // A demand order past status 2 with isBid below 1 is shown as -1, which puts it in the
        // submitted panel with the closed label; e.g. status 4, isBid 0 and serviceId "0" give -1.
        if(status > 2 && item.isBid < 1 && !isServiceOrder(item)){
            status = -1;
        }

        int colorRes = R.color.text_color_black;
        String statusText;
        int statusMsg;

        // -1, 1 and 2 open the start panel with complaint, cancel and contact buttons. 3 to 5 open
        // the finished panel with contact, cancel and start. 7 opens the starting panel with
        // remind-pay, and 8 and 9 open the started and finish panels with cancel-order and
        // appraise. Only 9 turns the status orange.
        switch (status) {
            case -1:
            case 1:
            case 2:
                holder.setVisibility(R.id.padding_start, View.VISIBLE);
                statusMsg = R.string.status_submit_msg;
                statusText = getStatusText(status,0,0);
                holder.setOnClickListener(R.id.button_start_complain, createHolderFor(holder,i));
                holder.setOnClickListener(R.id.button_start_cancel, createHolderFor(holder,i));
                holder.setOnClickListener(R.id.button_start_concat_author, createHolderFor(holder,i));
                break;
            case 3:
            case 4:
            case 5:
                holder.setVisibility(R.id.padding_finished, View.VISIBLE);
                statusMsg = R.string.status_complete_msg;
                statusText = getStatusText(status,0,0);
                holder.setOnClickListener(R.id.button_finished_concat_author, createHolderFor(holder,i));
                holder.setOnClickListener(R.id.button_finished_cancel, createHolderFor(holder,i));
                holder.setOnClickListener(R.id.button_finished_start, createHolderFor(holder,i));
                break;
            case 7:
                holder.setVisibility(R.id.padding_starting, View.VISIBLE);
                statusMsg = R.string.status_starting_msg;
                // Here item.count, not item.price, fills the price slot of the label.
                statusText = context.getString(R.string.status_starting,
                        String.format("%.1f",item.duration),
                        StringUtil.getInstance().formatPrice(item.count));
                holder.setOnClickListener(R.id.button_starting_complain, createHolderFor(holder,i));
                holder.setOnClickListener(R.id.button_starting_concat_author, createHolderFor(holder,i));
                holder.setOnClickListener(R.id.button_starting_remind_pay, createHolderFor(holder,i));
                break;
            case 8:
                holder.setVisibility(R.id.padding_started, View.VISIBLE);
                statusMsg = R.string.status_started_msg;
                statusText = context.getString(R.string.status_started,
                        String.format("%.1f",item.duration),
                        StringUtil.getInstance().formatPrice(item.count));
                holder.setOnClickListener(R.id.button_started_complain, createHolderFor(holder,i));
                holder.setOnClickListener(R.id.button_started_cancel_order, createHolderFor(holder,i));
                holder.setOnClickListener(R.id.button_started_appraise, createHolderFor(holder,i));
                break;
            case 9:
                holder.setVisibility(R.id.padding_finish, View.VISIBLE);
                colorRes = R.color.text_color_orange;
                statusMsg = R.string.status_finished_msg;
                statusText = context.getString(R.string.status_started,
                        String.format("%.1f",item.duration),
                        StringUtil.getInstance().formatPrice(item.count));
                holder.setOnClickListener(R.id.button_finish_complain, createHolderFor(holder,i));
                holder.setOnClickListener(R.id.button_finish_cancel_order, createHolderFor(holder,i));
                holder.setOnClickListener(R.id.button_finish_appraise, createHolderFor(holder,i));
                break;
            // Any other status leaves every panel hidden and wires no buttons, but still shows the
            // started label; the fragment already drops 0 and 6.
            default:
                AppLogger.logInfo("Content","status:"+ status);
                statusMsg = R.string.status_started_msg;
                statusText = context.getString(R.string.status_started,
                        String.format("%.1f",item.duration),
                        StringUtil.getInstance().formatPrice(item.count));
                break;
        }
        // The status view gets the message resource, while status_msg gets the formatted label.
        holder.setTextRes(R.id.status, statusMsg);
        holder.setTextColorRes(R.id.status, colorRes);
        holder.setText(R.id.status_msg, statusText);
        loadImage(item.pic,holder.getImageView(R.id.thumbnail));
    }

    @Override
    protected void bindItem(ViewHolder holder, Object item,int i) {
        bindServiceItem(holder, (MyServiceInfo) item, i);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected int getPlaceholderRes(int p) {
        // The same placeholder drawable serves every position.
        return R.drawable.ic_publish_story;
    }

    @Override
    public int getLayoutRes(int pos) {
        // Every position shares one layout, so any recycled row can be rebound by bindServiceItem.
        return R.layout.list_item_my_service;
    }
}
