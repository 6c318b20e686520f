/*
 * List adapter for friend rows, sized from the display width and dimension resources at
 * construction. bindItem casts each element to FriendInfo and passes it to bindFriend. bindFriend
 * loads the portrait, fills the text fields, then sets the widths of the content area, the avatar
 * column and the whole row, and attaches the click holders. The row is made wider than the screen
 * by the avatar width.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;

public class FriendItemAdapter extends PublishListAdapter {

    /**
     * Pixel sizes are read once in the constructor, so binding a row needs no resource lookups.
     */
    private int screenWidth = 0, avatarSize = 0, contentWidth = 0,
            horizontalMargin = 0, itemHeight = 0;

    public FriendItemAdapter(Context context) {
        super(context);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        horizontalMargin = getDimen(R.dimen.validate_margin);
        avatarSize = getDimen(R.dimen.contact_adapter_head_image_size);
        // The content spans the screen minus a margin on each side; e.g. 1080 px with 16 px
        // margins gives 1048 px.
        contentWidth = screenWidth - 2 * horizontalMargin;
        itemHeight = getDimen(R.dimen.contact_adapter_item_height);
        initImageLoader();

    }

    private int getDimen(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    @Override
    protected int getPlaceholderRes(int index) {
        // Every index gets the same blue default portrait as its placeholder.
        return R.drawable.defaut_portrait_blue;
    }

    @Override
    public int getLayoutRes(int position) {

        return R.layout.contact_adapter_item;
    }

    protected void bindFriend(final ViewHolder viewHolder, FriendInfo friend,
                              int index) {
        // pickByCondition picks the fallback portrait from four drawables using the friend's
        // gender.
        loadImage(
                friend.icon,
                (ImageView) viewHolder.findView(R.id.contact_adapter_item_icon),
                pickByCondition(friend.gender, R.drawable.defaut_portrait,
                        R.drawable.default_man, R.drawable.profile_publish2,
                        R.drawable.profile_publish));
        // Missing strings are replaced with empty text, so the fields never show null.
        viewHolder.setText(R.id.contact_adapter_item_name,
                firstNonNull(friend.title, ""));
        // Shows orderType formatted through the amount string resource.
        viewHolder.setText(R.id.contact_adapter_item_backward,
                firstNonNull(context.getString(R.string.amount, friend.orderType + "")
                        , ""));
        viewHolder.setText(R.id.contact_adapter_item_city,
                firstNonNull(friend.city, ""));
        // Gender 0 shows the female label. Any other value, including unexpected codes, shows
        // male.
        viewHolder.setTextRes(R.id.contact_adapter_item_relative,
                friend.gender == 0 ? R.string.female : R.string.male);
        // Sets the content width to the screen width minus both margins, with the margins on each
        // side and vertical centring.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                screenWidth - 2 * horizontalMargin,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = horizontalMargin;
        params.rightMargin = horizontalMargin;
        params.gravity = Gravity.CENTER_VERTICAL;
        viewHolder.findView(R.id.contact_adapter_item_content).setLayoutParams(
                params);
        // The avatar column is avatarSize wide and fills the row height.
        params = new LinearLayout.LayoutParams(avatarSize,
                LinearLayout.LayoutParams.MATCH_PARENT);
        View avatarView = viewHolder.findView(R.id.contact_adapter_item_content_image_layout);
        avatarView.setLayoutParams(params);
        // The row is screenWidth + avatarSize wide; e.g. a 1080 px screen with a 160 px avatar
        // gives 1240 px, past the visible width.
        params = new LinearLayout.LayoutParams(screenWidth + avatarSize,
                itemHeight);
        View coverView = viewHolder.findView(R.id.contact_adapter_item_layout);
        coverView.setLayoutParams(params);
        // Avatar clicks get a holder built from the row's root view. The left button and the row
        // itself get holders built from the ViewHolder. All of them carry the row index.
        avatarView.setOnClickListener(createHolder(viewHolder.getRootView(), index));
        viewHolder.findView(R.id.contact_adapter_item_button_left).setOnClickListener(
                createHolderFor(viewHolder, index));
        bindClick(
                coverView,
                createHolderFor(viewHolder, index));
    }

    /**
     * Elements must be FriendInfo; any other type throws ClassCastException.
     */
    @Override
    protected void bindItem(ViewHolder viewHolder, Object object, int index) {
        bindFriend(viewHolder, (FriendInfo) object, index);
    }

}
