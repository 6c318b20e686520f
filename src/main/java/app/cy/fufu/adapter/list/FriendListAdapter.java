/*
 * Shows a friend list with two panels per row. The left panel is a freshly inflated item filled
 * from a Defriend entry. The right panel is a fixed-width view whose click hands the row's
 * position to FriendRemoveListener. The constructor reads the item height, the inflater and the
 * shared ImageLoader once, and both panels use that height. The list and callback are
 * package-visible because FriendRemoveListener reads the entry, removes it and refreshes this
 * adapter.
 */
package app.cy.fufu.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.adapter.TwoPanelAdapter;
import app.cy.fufu.callback.StringResultCallback;
import app.cy.fufu.data.personal_center.Defriend;
import app.cy.fufu.display.ImageLoader;
import app.dravonia.utils.StringUtil;

import java.util.List;

public class FriendListAdapter extends TwoPanelAdapter {

    List friends;
    StringResultCallback callback;
    private ImageLoader imageLoader;
    private int itemHeight;
    private LayoutInflater inflater;

    public FriendListAdapter(Context context, List friends, StringResultCallback callback) {
        super(context);
        this.friends = friends;
        this.callback = callback;

        imageLoader = ImageLoader.getInstance();
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.friend_icon_height);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected View createLeftView(int position) {
        // convertView starts as null, so the else branch below never runs: every call makes a new
        // holder and inflates a new layout.
        View convertView = null;
		try {
			FriendViewHolder holder;

			if (convertView == null) {
				holder = new FriendViewHolder();
				convertView = inflater.inflate(R.layout.view_friend_item, null);
                convertView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,itemHeight));
                holder.dividerView = convertView.findViewById(R.id.divider);
				holder.nameView = (TextView) convertView.findViewById(R.id.view_common_item_title_long_txt);
                holder.skillView = (TextView) convertView.findViewById(R.id.skill);
				holder.cityView = (TextView) convertView.findViewById(R.id.city);
				holder.sexView = (TextView) convertView.findViewById(R.id.sex);
				holder.avatarView = (ImageView) convertView.findViewById(R.id.friend_default);


				convertView.setTag(holder);
			} else {
				holder = (FriendViewHolder) convertView.getTag();
			}
			Defriend friend = (Defriend) friends.get(position);
			holder.nameView.setText(StringUtil.getInstance().getDefaultString(context, friend.getNick()));
			holder.cityView.setText(StringUtil.getInstance().getDefaultString(context, friend.getCity()));
			// Sex "0" shows the male label. Any other value, including null, shows the female
			// label.
			holder.sexView.setText("0".equals(friend.getSex()) ? R.string.male : R.string.female);
            holder.skillView.setText(context.getString(R.string.skill_prefix, StringUtil.getInstance().getDefaultString(context, friend.getSkillname())));
            // Only the last row hides its divider. For a list of 3, position 2 gets GONE and
            // positions 0 and 1 stay visible.
            holder.dividerView.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
			imageLoader.displayImage(friend.getImg(), holder.avatarView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

    @Override
    protected View createRightView(int position) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.view_common_item_right, null);
        int parWidth = context.getResources().getDimensionPixelSize(R.dimen.kitty_6_8 + 0);
        // The right panel takes its width from a dimension resource and shares the left panel's
        // item height, so the two halves line up.
        convertView.setLayoutParams(new LinearLayout.LayoutParams(parWidth, itemHeight));
        convertView.setOnClickListener(new FriendRemoveListener(this, position));
        return convertView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, but getItem does not make the same check.
        return friends == null ? 0 : friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }


}
