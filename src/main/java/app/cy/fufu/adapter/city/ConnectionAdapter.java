/*
 * Builds the rows of a people list from the static ConnectionListActivity.connections, showing
 * name and skill, description, city, gender, score, distance, avatar and a follow or unfollow
 * button. getCount refreshes the list reference, and getItem and getView read that reference, so
 * they see the list as of the last getCount. A button press hands the row's Connection to
 * FollowClickListener or UnfollowClickListener. Both share one ConnectionFocusCallback, which on
 * success flips the follow flag and calls notifyDataSetChanged so every row is rebound.
 */
package app.cy.fufu.adapter.city;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.probe.ConnectionListActivity;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.adapter.LoginAwareAdapter;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.probe.Connection;
import app.cy.fufu.display.ImageLoader;
import app.dravonia.utils.ActionCallback;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.SocialActionRequests;
import app.dravonia.utils.StringUtil;

import java.util.List;

public class ConnectionAdapter extends LoginAwareAdapter {
	Activity activity;
	private List list = null;
	private LayoutInflater inflater;
	/**
	 * Read once in the constructor; isSelf compares each row's id against this value to hide the
	 * button on the current user's own row.
	 */
	private String currentUserId;
	private final int ACTION_FOLLOW = 1, ACTION_UNFOLLOW = 2;
	SocialActionRequests helper;
	/**
	 * One callback serves every row: each click writes its typeCode and data just before sending,
	 * so the callback acts on whichever click set them last.
	 */
	ActionCallback focusCallback = new ConnectionFocusCallback(this);
	public ConnectionAdapter(Activity activity) {
		this.activity = activity;
		helper = new SocialActionRequests(activity);
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		currentUserId = Login.getInstance(activity).getUserId();
	}

	/**
	 * Requires the activity to be a BaseActivity; any other activity makes this cast throw when a
	 * button is pressed.
	 */
	final void showLoading() {
		((BaseActivity) activity).showLoading();
	}

	/**
	 * Styles the button from the row's follow flag: "0" gives the green follow button and "1" the
	 * yellow unfollow button, each with a listener bound to this Connection. Any other number
	 * leaves the button as inflated with no listener, and a non-numeric flag makes Integer.valueOf
	 * throw.
	 */
	private void bindFollowButton(TextView button, Connection connection) {
		switch (Integer.valueOf(connection.getIsFocusedByMe())) {
		case 0:
			button.setTextAppearance(activity, R.style.style_font_middle_green);
			button.setBackgroundResource(R.drawable.btn_round_green);
			button.setText(R.string.follow);
			button.setOnClickListener(new FollowClickListener(this, connection));
			break;
		case 1:
			button.setTextAppearance(activity, R.style.style_font_middle_yello);
			button.setBackgroundResource(R.drawable.btn_round_yello);
			button.setText(R.string.unfollow);
			button.setOnClickListener(new UnfollowClickListener(this,
					connection));
			break;

		}
	}

	/**
	 * True only when a user id is known and equals the row's id.
	 */
	private boolean isSelf(Connection connection) {
		return currentUserId != null && currentUserId.length() >= 0
				&& currentUserId.equals(connection.getId());
	}

	final void hideLoading() {
		((BaseActivity) activity).dismissLoading();
	}

	@Override
	public int getCount() {
		// The static list is read again on every call so rows follow whatever the activity last
		// stored there; null counts as zero rows.
		list = ConnectionListActivity.connections;
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConnectionViewHolder holder = null;
		// rows are never recycled: every call inflates a fresh view
		convertView = null;
		try {
			if (convertView == null) {
				holder = new ConnectionViewHolder();
				convertView = inflater
						.inflate(R.layout.item_city_connection, null);
				holder.root = (LinearLayout) convertView
						.findViewById(R.id.layout_item_root);
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.iv_item_avatar);
				holder.genderText = (TextView) convertView
						.findViewById(R.id.tv_item_gender);
				holder.infoText = (TextView) convertView
						.findViewById(R.id.tv_item_name);
				holder.cityText = (TextView) convertView
						.findViewById(R.id.tv_item_city);
				holder.distanceText = (TextView) convertView
						.findViewById(R.id.tv_item_distance);
				holder.descriptionText = (TextView) convertView
						.findViewById(R.id.tv_item_description);
				holder.followButton = (TextView) convertView
						.findViewById(R.id.iv_item_button);
				holder.scoreText = (TextView) convertView
						.findViewById(R.id.tv_item_score);
				holder.ratingBar = (RatingBar) convertView
						.findViewById(R.id.rb_item_score);
				convertView.setTag(holder);
			} else {
				holder = (ConnectionViewHolder) convertView.getTag();
			}

		} catch (Exception e) {

		}

		// Even positions get the light gray background and odd ones the plain window color,
		// striping the list.
		if (position % 2 == 0) {

			holder.root.setBackgroundColor(activity.getResources().getColor(
					R.color.window_background_gray_light));

		} else {
			holder.root.setBackgroundColor(activity.getResources().getColor(
					R.color.window_background));

		}

		Connection connection = (Connection) list.get(position);
		// An empty sex field counts as 0; any other non-numeric value makes parseInt throw.
		int gender = TextUtils.isEmpty(connection.getSex()) ? 0 : Integer
				.parseInt(connection.getSex());
		String description = StringUtil.getInstance().getDefaultString(
				activity, connection.getDesc());
		holder.infoText.setText(activity
				.getResources()
				.getString(
						R.string.content_connection_info,
						StringUtil.getInstance().getDefaultString(activity,
								connection.getName()),
						StringUtil.getInstance().getDefaultString(activity,
								connection.getSkillName())));
		// Descriptions longer than 12 characters are cut: a 15-character text shows its first 12
		// followed by "...", while one of exactly 12 shows unchanged.
		holder.descriptionText.setText(description.length() > 12 ? description
				.substring(0, 12) + "..." : description);

		holder.cityText.setText(connection.getCity());
		// Only "0" yields the male label; any other value, including empty, shows the female
		// label.
		holder.genderText.setText(StringUtil.getInstance().getDefaultString(
				activity,
				"0".equals(connection.getSex()) ? activity.getString(R.string.label_male) : activity.getString(R.string.label_female)));
		// The gender code selects one of four small avatar drawables, and the chosen id becomes
		// the placeholder passed to buildDefaultPanel below.
		int placeholder = PublishListAdapter.pickByCondition(gender,
				R.drawable.avatar_male_little, R.drawable.avatar_female_little,
				R.drawable.avatar_male_little_orange,
				R.drawable.avatar_female_little_orange);
		double score = StringUtil.getInstance().toDouble(
				connection.getScore());
		holder.ratingBar.setRating((float) score);
		// One decimal place, so a score of 3.76 shows as "3.8" while the rating bar gets the
		// unrounded value.
		holder.scoreText.setText(String.format("%.1f", score));
		holder.distanceText.setText(StringUtil.getInstance()
				.formatDistanceString(connection.getDistance()));

		if (isSelf(connection)) {
			holder.followButton.setVisibility(View.GONE);
		} else {
			holder.followButton.setVisibility(View.VISIBLE);
			this.bindFollowButton(holder.followButton, connection);
		}
		// The follow listeners read this tag at click time as the user id to send, so it must stay
		// the connection id.
		holder.followButton.setTag(connection.getId());
		ImageLoader.getInstance().displayImage(connection.getImg(), holder.avatar,
				buildDefaultPanel(placeholder));
		AppLogger.logInfo("ConnectionListAdapter", position + "getView");

		return convertView;
	}

}
