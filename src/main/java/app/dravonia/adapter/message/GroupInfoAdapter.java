/*
 * Binds UserGroupInfo items to message-style rows for PublishListAdapter, showing group name,
 * avatar, category, title, administrator and city. bindItem casts each item and hands it to
 * bindGroupInfo, which first lets the base class bind its shared part.
 */
package app.dravonia.adapter.message;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;

public class GroupInfoAdapter extends PublishListAdapter {

    public GroupInfoAdapter(Context context) {
        super(context);
        initImageLoader();
    }

    protected void bindGroupInfo(ViewHolder holder, UserGroupInfo groupInfo, int position) {

        // The base class binds its shared parts before the group fields are filled below.
        super.bindItem(holder, groupInfo, position);
        holder.setText(R.id.group_item_name, groupInfo.groupName);
        // img_avatar is the placeholder passed to loadImage for this row's avatar view.
        loadImage(groupInfo.img, holder.getImageView(R.id.group_item_avatar), R.drawable.img_avatar);
        // Category, group title and administrator are inserted into format strings rather than
        // shown raw.
        holder.setText(R.id.group_item_category, context.getString(R.string.text_group_category, groupInfo.groupTypeName));
        holder.setText(R.id.group_item_group_text, context.getString(R.string.text_group_group_name, groupInfo.title));
        holder.setText(R.id.group_item_administrator_text, context.getString(R.string.text_group_administrator_name, groupInfo.groupAdministratorName));
        holder.setText(R.id.group_item_location, groupInfo.city);
    }

    @Override
    protected void bindItem(ViewHolder holder, Object object, int position) {
        UserGroupInfo groupInfo = (UserGroupInfo) object;
        bindGroupInfo(holder, groupInfo, position);
    }

    @Override
    protected int getPlaceholderRes(int position) {
        return R.drawable.layer_message_divider;
    }

    @Override
    public int getLayoutRes(int item) {
        return R.layout.layout_message_item;
    }
}
