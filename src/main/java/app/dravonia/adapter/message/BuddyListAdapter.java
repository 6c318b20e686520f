/*
 * Shows friends in a list with name, avatar, skill title, sex, address and a check icon per row.
 * The caller's list is held as displayList and rewritten in place by filter, which rebuilds it
 * from the static sharedBuddies. getView recycles rows through BuddyViewHolder and stores each
 * check icon's state and position in its tag, which BuddyCheckListener reads back on tap. The
 * checked state shown comes from BuddyListActivity.selectedNames.
 */
package app.dravonia.adapter.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.message.BuddyListActivity;
import app.cy.fufu.callback.CompleteCallback;
import app.cy.fufu.data.message.BuddyList;
import app.cy.fufu.display.DisplayOptions;
import app.cy.fufu.display.DisplayOptionsBuilder;
import app.cy.fufu.display.ImageLoader;
import app.cy.fufu.display.IndexedPlaceholder;
import app.cy.fufu.view.ptr.FilletImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend list with a check mark per row. A row counts as checked when its IM name is in
 * BuddyListActivity.selectedNames.
 */
public class BuddyListAdapter extends BaseAdapter {
	/**
	 * This is the same list object the caller passed in, so filter's clear and add change the
	 * caller's list too. BuddyCheckListener indexes into it by position.
	 */
	List displayList = null;
	/**
	 * The full friend set is shared across instances, and filter always draws from it, never from
	 * displayList.
	 */
	public static List sharedBuddies = new ArrayList();// 所有的好友
	private List nicknames = new ArrayList();
	private LayoutInflater inflater;
	/**
	 * BuddyCheckListener notifies this after each change to the selection.
	 */
	CompleteCallback loader;
	private ImageLoader imageLoader;
	private Context context;

	public BuddyListAdapter(Context context, List displayList,
			CompleteCallback loader) {

		this.displayList = displayList;
		this.context = context;
		this.loader = loader;
		imageLoader = ImageLoader.getInstance();
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (sharedBuddies != null) {
			for (Object object : sharedBuddies) {
				nicknames.add(((BuddyList) object).getNickname());
			}
		}
	}

	/**
	 * Keeps friends whose nickname contains star as a case-sensitive substring, and a null or
	 * empty star restores every friend. For example, star "an" keeps "Dan" but not "AN".
	 */
	public void filter(String star) {
		displayList.clear();
		if (!TextUtils.isEmpty(star)) {
			for (Object object : sharedBuddies) {
				BuddyList buddy = (BuddyList) object;
				if (buddy.getNickname().indexOf(star) != -1) {
					displayList.add(buddy);
				}
			}
		} else {
			displayList.addAll(sharedBuddies);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return displayList == null ? 0 : displayList.size();
	}

	@Override
	public Object getItem(int position) {
		return displayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes whenever filter shrinks or rebuilds the list.
		return position;
	}

	/**
	 * All three image states use the same loading drawable, and images are cached in memory but
	 * not on disk.
	 */
	DisplayOptions imageOptions = new DisplayOptionsBuilder()
			.showImageOnLoading(R.drawable.svg_icon_loading)
			.showImageForEmptyUri(R.drawable.svg_icon_loading)
			.showImageOnFail(R.drawable.svg_icon_loading).cacheInMemory(true).cacheOnDisk(false)
			.displayer(new IndexedPlaceholder(20)).build();

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		BuddyViewHolder holder = null;
		try {
			// A recycled row already carries its holder in the tag, so the lookups by id run only
			// once per inflated row.
			if (convertView != null) {
				holder = (BuddyViewHolder) convertView.getTag();
			} else {
				holder = new BuddyViewHolder();
				view = inflater.inflate(R.layout.layout_user_list_item_5_5,
						null);
				holder.nameView = (TextView) view
						.findViewById(R.id.user_item_name);
				holder.titleView = (TextView) view
						.findViewById(R.id.user_item_title);
				holder.addressView = (TextView) view
						.findViewById(R.id.user_item_address);
				holder.sexView = (TextView) view.findViewById(R.id.user_sex);
				holder.avatarView = (FilletImageView) view
						.findViewById(R.id.user_item_avatar);
				holder.checkView = (ImageView) view
						.findViewById(R.id.user_item_check);
				view.setTag(holder);
			}

			if (!displayList.isEmpty()) {

				final BuddyList buddy = (BuddyList) displayList.get(position);
				holder.nameView.setText(buddy.getNickname());
				// The avatar location is the service base followed by the buddy's relative image
				// path.
				String imageUrl = "http://service.example/" + buddy.getImgUrl();
				imageLoader.displayImage(imageUrl, holder.avatarView, imageOptions);

				holder.titleView.setText(context.getString(
						R.string.contact_seekskill, buddy.getSkillname()));
				// 性别
				if (buddy.getSex().equals("0")) {
					holder.sexView.setText(context
							.getString(R.string.text_sex_male));
				} else {
					holder.sexView.setText(context
							.getString(R.string.text_sex_female));
				}
				// 地址
				holder.addressView.setText(buddy.getAddress());

				// The tag format "true;<position>" or "false;<position>" must stay in step with
				// the parsing in BuddyCheckListener.
				if (BuddyListActivity.selectedNames.contains(buddy.getImname())) {
					holder.checkView.setImageResource(R.drawable.icon_checked);
					holder.checkView.setTag("true;" + position);
				} else {
					holder.checkView.setImageResource(R.drawable.icon_uncheck);
					holder.checkView.setTag("false;" + position);
				}

				// Each bind makes a fresh listener. It only needs the adapter, because the row's
				// data comes from the tag.
				holder.checkView.setOnClickListener(new BuddyCheckListener(this));
			}
		} catch (Exception e) {

		}
		return view;
	}
}
