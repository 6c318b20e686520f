/*
 * Binds each user row of a people list on top of PublishListAdapter. It casts items to FriendInfo
 * and fills in the avatar, name, completed-orders line, city and phone-verification label. Both
 * the row and its add_interested button get click handlers built by createHolderFor. The follow
 * button's look comes from the item's interested flag, and the button is hidden on the row of the
 * logged-in user.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.fragment.detail.ViewHolder;

public class FriendListAdapter  extends PublishListAdapter {
    /**
     * Read once in the constructor, so a later login change is not seen by this adapter; null
     * means no follow button is ever hidden.
     */
    private String currentUserId;

    public FriendListAdapter(Context context) {
        super(context);

        initImageLoader();
        currentUserId = Login.getInstance(context).getUserId();
    }

    @Override
    protected void bindItem(ViewHolder holder, Object item, int position) {
        bindFriendItem(holder, (FriendInfo)item, position);
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.friend_item;
    }

    @Override
    protected int getPlaceholderRes(int position) {
        return R.mipmap.default_avatar;
    }

    protected void bindFriendItem(ViewHolder holder, FriendInfo item, int position) {
        // pickByCondition picks among the male, female and disabled placeholders using
        // item.gender.
        loadImage(item.icon, (ImageView) holder.findView(R.id.video_image), pickByCondition(item.gender, R.mipmap.male, R.mipmap.female, R.mipmap.male_disabled, R.mipmap.female_disabled));
        holder.setText(R.id.friend_name, firstNonNull(item.title, ""));
        // The completed-orders text is built from item.orderType; for example, orderType 5 is
        // formatted into the itemdesc_completed_orders string as "5".
        holder.setText(R.id.itemdesc_orders, firstNonNull(context.getString(R.string.itemdesc_completed_orders, ""+ item.orderType), ""));
        holder.setText(R.id.contact_city, firstNonNull(item.city, ""));
        // A gender of 0 selects the not-verified label; any other value selects the verified one.
        holder.setTextRes(R.id.contact_phone, item.gender == 0 ? R.string.friend_not_verified_phone : R.string.friend_verified_phone);
        holder.setOnClickListener(R.id.add_interested, createHolderFor(holder, position));

        holder.getRootView().setOnClickListener(createHolderFor(holder, position));

        // the current user cannot follow themselves
        if (currentUserId != null && currentUserId.equals(item.id)) {
            holder.setVisibility(R.id.add_interested, View.GONE);
        } else {
            holder.setVisibility(R.id.add_interested, View.VISIBLE);
        }

        // Each branch sets text, color and background together, so a row never keeps part of the
        // other state's look.
        if (item.interested) {
            holder.setTextRes(R.id.add_interested, R.string.friend_interested);
            holder.setTextColorRes(R.id.add_interested, R.color.interest_pressed);
            holder.setBackgroundResource(R.id.add_interested, R.drawable.interest_pressed);
        } else {
            holder.setTextRes(R.id.add_interested, R.string.friend_uninterested);
            holder.setTextColorRes(R.id.add_interested, R.color.interest_normal);
            holder.setBackgroundResource(R.id.add_interested, R.drawable.interest_normal);
        }
    }
}
