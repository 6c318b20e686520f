/*
 * Binds ItemService entries into a PublishListAdapter list, using one item layout and one
 * placeholder image for every position. bindItem casts each row's data and passes it to
 * bindService. bindService first runs the parent binding, then loads the preview image and fills
 * title, category, skill, praise count, price, unit, thumb icon and the score and sold line. The
 * root view and the thumb icon each get a click listener from createHolderFor.
 */
package app.cy.fufu.adapter.list;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.data.personal_center.Config;
import app.cy.fufu.data.personal_center.ItemService;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.StringUtil;

public class UserListAdapter extends PublishListAdapter {
    private boolean flag = false;

    public UserListAdapter(Context context) {
        super(context);
        initImageLoader();
    }


    private String getTypeLabel(ItemService service) {
        // Concatenating with "" turns type into text, so a type of 1 (number or string) picks the
        // public label and anything else picks the party label.
        if ("1".equals("" + service.type)) {
            return context.getString(R.string.classify_kitty_public);
        } else {
            return context.getString(R.string.classify_kitty_party);
        }
    }

    protected void bindService(ViewHolder holder, ItemService service, int position) {
        super.bindItem(holder, service, position);
        loadImage(service.image_url, holder.getImageView(R.id.preview));

        holder.setBold(new int[]{R.id.price, R.id.unit});

        // Backgrounds alternate by position: 0, 2, 4 get pink and 1, 3, 5 get purple.
        holder.setBackgroundResource(R.id.layout, position % 2 == 0 ? R.drawable.gradient_pink : R.drawable.gradient_purple);

        holder.setText(R.id.title, service.description);
        holder.setText(R.id.category, getTypeLabel(service));
        // The skill line shows the name that Config.configMap holds for service.clazz, passed
        // through getDefaultString.
        holder.setText(R.id.region, context.getString(R.string.skill_prefix, StringUtil.getInstance().getDefaultString(context, (String) Config.configMap.get(service.clazz))));
        holder.setText(R.id.thumb_count, service.praise + "");
        holder.setText(R.id.price, context.getString(R.string.price_prefix, StringUtil.getInstance().formatPrice(service.getPriceDouble())));
        // Unit "1" is per order; anything else is per hour.
        holder.setTextRes(R.id.unit, "1".equals(service.unit + "") ? R.string.unit_order : R.string.unit_hour);
        // Only a thumbUp of exactly 1 shows the "on" icon.
        holder.setImageResource(R.id.icon_thumb, service.thumbUp == 1 ? R.mipmap.icon_thumb_on : R.mipmap.icon_thumb_off);
        // Score is formatted to one decimal in the default locale, e.g. 4.56 becomes "4.6", and
        // sold is shown as plain text.
        holder.setText(R.id.description, context.getString(R.string.service_info,
                String.format("%.1f", service.score), "" + service.sold));
        // The root view and the thumb icon each get a separate listener made from the same holder
        // and position.
        holder.getRootView().setOnClickListener(createHolderFor(holder, position));
        holder.setOnClickListener(R.id.icon_thumb, createHolderFor(holder, position));
        holder.setBoldTypeface(R.id.price);
        holder.setBoldTypeface(R.id.unit);

    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.view_others_list_item;
    }

    @Override
    protected int getPlaceholderRes(int position) {
        return R.mipmap.preset_user_service;
    }

    @Override
    protected void bindItem(ViewHolder holder, Object itemData, int position) {
        // Row data that is not an ItemService throws ClassCastException here.
        bindService(holder, (ItemService) itemData, position);
    }
}
