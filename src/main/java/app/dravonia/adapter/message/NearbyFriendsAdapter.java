/*
 * Shows the static friendsList of nearby users. Each row has an avatar, a nickname-and-skill line,
 * an address, a sex label and a follow button. The button's look and click handler follow the
 * friend's followed flag. Clicks go through FocusClickListener or UnfocusClickListener, which
 * prime the one shared focusCallback and send through friendHelper; the callback later flips the
 * flag and redraws. The context must be a BaseActivity, because the loading dialog is shown and
 * hidden through it.
 */
package app.dravonia.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.data.message.NearbyFriends;
import app.cy.fufu.display.DisplayOptions;
import app.cy.fufu.display.DisplayOptionsBuilder;
import app.cy.fufu.display.IndexedPlaceholder;
import app.cy.fufu.display.ImageLoader;
import app.dravonia.utils.ActionCallback;
import app.dravonia.utils.SocialActionRequests;
import app.dravonia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class NearbyFriendsAdapter extends BaseAdapter {

    /**
     * Static, so every adapter instance reads the same list; each element is cast to NearbyFriends
     * when its row is bound.
     */
    public static List friendsList = new ArrayList();
    /**
     * These are the values of the followed flag once it is parsed to an int: 1 means followed and
     * 0 means not followed.
     */
    private final int typeFocused = 1;
    private final int typeUnfocused = 0;
    private Context context;
    /**
     * A single callback covers all rows; each click overwrites its typeCode and data, so it tracks
     * only the friend of the latest request.
     */
    ActionCallback focusCallback = new FocusCallback(this);
    SocialActionRequests friendHelper;
    DisplayOptions imageOptions;
    private LayoutInflater inflater;

    public NearbyFriendsAdapter(Context context) {
        // Avatars show error_square while loading, for an empty URI and on failure; they are
        // cached in memory only and drawn through IndexedPlaceholder(20).
        this.imageOptions = new DisplayOptionsBuilder()
                .showImageOnLoading(R.drawable.error_square)
                .showImageForEmptyUri(R.drawable.error_square)
                .showImageOnFail(R.drawable.error_square).cacheInMemory(true)
                .cacheOnDisk(false).displayer(new IndexedPlaceholder(20))
                .build();
        this.friendHelper = new SocialActionRequests(context);
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    private void bindFocusButton(TextView button, NearbyFriends nearbyFriends) {
        // The flag string goes through Integer.valueOf, so a null or non-numeric value throws. Any
        // number other than 0 or 1 leaves the button with whatever style and listener it already
        // had.
        switch (Integer.valueOf(nearbyFriends.getIsFocusedByMe())) {
        case typeUnfocused:
            button.setTextAppearance(this.context,
                    R.style.all_text_white);
            button.setBackgroundResource(R.drawable.btn_yellow_no_radius);
            button.setText(R.string.focus);
            button.setOnClickListener(new FocusClickListener(this,
                    nearbyFriends));
            break;
        case typeFocused:
            button.setTextAppearance(this.context,
                    R.style.all_text_deep_yellow);
            button.setBackgroundResource(R.drawable.btn_white_no_radius);
            button.setText(R.string.focused);
            button.setOnClickListener(new UnfocusClickListener(this,
                    nearbyFriends));
            break;
        default:
        }
    }

    /**
     * Both this method and showProgress cast the constructor's context to BaseActivity; any other
     * Context throws ClassCastException.
     */
    final void hideProgress() {
        ((BaseActivity) this.context).dismissLoading();
    }

    final void showProgress() {
        ((BaseActivity) this.context).showLoading();
    }

    /**
     * Passes the raw image path through StringUtil.toRawUrl; the result is the URL the loader
     * requests for the avatar.
     */
    public String buildImageUrl(String raw) {
        return StringUtil.getInstance().toRawUrl(raw);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return friendsList == null ? 0 : friendsList.size();
    }

    @Override
    public Object getItem(int position) {
        return friendsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        NearbyViewHolder viewHolder = null;
        View v = null;
        try {
            // v is null here, so the else branch runs on every call and inflates a new row and
            // holder.
            if (v != null) {
                viewHolder = (NearbyViewHolder) v.getTag();
                v = null;
            } else {
                viewHolder = new NearbyViewHolder();
                v = this.inflater.inflate(R.layout.listview_item_nearby, null);
                viewHolder.avatarImage = (ImageView) v
                        .findViewById(2131559549);
                viewHolder.sexText = (TextView) v
                        .findViewById(R.id.sex_text);
                viewHolder.infoText = (TextView) v
                        .findViewById(R.id.info);
                viewHolder.addressText = (TextView) v
                        .findViewById(R.id.address);
                viewHolder.focusButton = (TextView) v
                        .findViewById(R.id.focus);
                v.setTag(viewHolder);
            }
        } catch (Exception e) {
        }
        NearbyFriends friend = (NearbyFriends) friendsList.get(position);
        // The info line fills the nearby_friends_info format with the nickname and the skill, each
        // run through getDefaultString first.
        viewHolder.infoText.setText(this.context.getResources().getString(
                R.string.nearby_friends_info, StringUtil.getInstance()
                        .getDefaultString(context, friend.getNickname()),
                StringUtil.getInstance().getDefaultString(context,
                        friend.getSkill())));
        viewHolder.addressText.setText(friend.getAddress());
        // Sex is compared as text. getSex() + "" equal to "0" shows the female label; anything
        // else, including null (which becomes "null"), shows the male label.
        viewHolder.sexText.setText(StringUtil
                .getInstance()
                .getDefaultString(
                        this.context,
                        "0".equals(friend.getSex() + "") ? this.context
                                .getString(R.string.female) : this.context
                                .getString(R.string.male)));
        // The button is tagged with the friend id; the follow and unfollow listeners read that tag
        // to know which user to send.
        bindFocusButton(viewHolder.focusButton, friend);
        viewHolder.focusButton.setTag(friend.getId());
        ImageLoader.getInstance().displayImage(buildImageUrl(friend.getImgUrl()),
                viewHolder.avatarImage, imageOptions);
        return v;
    }

}
