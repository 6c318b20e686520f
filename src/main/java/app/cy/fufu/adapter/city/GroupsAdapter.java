/*
 * Builds group rows from the static GroupsListActivity.groups, showing name with type, a shortened
 * title, administrator, city, avatar and a join button styled by the group's status. getCount
 * refreshes the list reference read by getItem, getView and GroupDetailClickListener. Rows the
 * user administers or has joined open the group chat when clicked. Other rows offer joining
 * through GroupJoinClickListener, and GroupFocusCallback then marks the group pending and redraws
 * the list.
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
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.probe.GroupsListActivity;
import app.cy.fufu.adapter.LoginAwareAdapter;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.probe.Groups;
import app.cy.fufu.display.ImageLoader;
import app.dravonia.utils.ActionCallback;
import app.dravonia.utils.SocialActionRequests;
import app.dravonia.utils.StringUtil;

import java.util.List;

public class GroupsAdapter extends LoginAwareAdapter {

	List groups = null;
	/**
	 * One listener instance shared by all chat-opening rows; it finds the row's position from the
	 * join button's tag.
	 */
	android.view.View.OnClickListener clickListener = new GroupDetailClickListener(
			this);
	Activity activity;
	/**
	 * Supplies the current nickname, which is compared with each group's administrator name to
	 * find groups the user runs.
	 */
	Login login;
	SocialActionRequests helper;
	/**
	 * Shared by every join click; each click sets its data just before sending.
	 */
	ActionCallback focusCallback = new GroupFocusCallback(this);
	private LayoutInflater inflater;

	public GroupsAdapter(Activity activity) {
		this.activity = activity;
		helper = new SocialActionRequests(activity);
		login = Login.getInstance(activity);
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	final void showLoading() {
		((BaseActivity) activity).showLoading();
	}

	/**
	 * Status 0 shows the green join button with a join listener, 1 shows the yellow pending text
	 * with no listener, and 2 shows joined and hides the button. Other values leave the button as
	 * inflated. No case makes the button visible, so a button hidden earlier in getView stays
	 * hidden.
	 */
	private void bindJoinButton(TextView button, int status, Groups group) {
		switch (status) {
		case 0:
			button.setTextAppearance(activity, R.style.style_font_middle_green);
			button.setBackgroundResource(R.drawable.btn_round_green);
			button.setText(R.string.join_group);
			button.setOnClickListener(new GroupJoinClickListener(this,
					group));
			break;
		case 1:
			button.setTextAppearance(activity, R.style.style_font_middle_yello);
			button.setBackgroundResource(R.drawable.btn_round_yello);
			button.setText(R.string.pending_join);
			break;
		case 2:
			button.setTextAppearance(activity, R.style.style_font_middle);
			button.setBackgroundResource(R.drawable.btn_round_green);
			button.setText(R.string.joined);
			button.setVisibility(View.GONE);
			break;

		}
	}

	final void hideLoading() {
		((BaseActivity) activity).dismissLoading();
	}

	@Override
	public int getCount() {
		// Re-read on each call; null means zero rows.
		groups = GroupsListActivity.groups;
		return groups == null ? 0 : groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		// rows are never recycled: every call inflates a fresh view
		convertView = null;
		try {
			if (convertView == null) {
				holder = new GroupViewHolder();
				convertView = inflater.inflate(
						R.layout.item_city_groups, null);

				holder.root = (LinearLayout) convertView
						.findViewById(R.id.layout_item_root);
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.iv_item_avatar);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_item_name);
				holder.joinButton = (TextView) convertView
						.findViewById(R.id.tv_item_button);
				holder.typeText = (TextView) convertView
						.findViewById(R.id.tv_item_type);
				holder.adminText = (TextView) convertView
						.findViewById(R.id.tv_item_admin);
				holder.cityText = (TextView) convertView
						.findViewById(R.id.tv_item_area);
				convertView.setTag(holder);
			} else {
				holder = (GroupViewHolder) convertView.getTag();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (position % 2 == 0) {

			holder.root.setBackgroundColor(activity.getResources().getColor(
					R.color.window_background_gray_light));

		} else {
			holder.root.setBackgroundColor(activity.getResources().getColor(
					R.color.window_background));

		}

		Groups group = (Groups) groups.get(position);
		// An empty title becomes empty text, and titles over 10 characters are cut to 10 plus
		// "...".
		String description = TextUtils.isEmpty(group.getTitle()) ? ""
				: group.getTitle().length() > 10 ? group.getTitle().substring(
						0, 10) + "..." : group.getTitle();

		holder.nameText.setText(activity.getResources().getString(
				R.string.content_group_name,
				StringUtil.getInstance().getDefaultString(activity,
						group.getGroupName()),
				StringUtil.getInstance().getDefaultString(activity,
						group.getGroupTypeName())));
		holder.typeText.setText(activity.getResources().getString(
				R.string.content_group_type, StringUtil.getInstance()
						.getDefaultString(activity, description)));
		holder.adminText.setText(activity.getResources().getString(
				R.string.content_group_admin, StringUtil.getInstance()
						.getDefaultString(activity,
								group.getGroupAdministratorName())));
		holder.cityText.setText(StringUtil.getInstance().getDefaultString(
				activity, group.getCity()));

		String nickname = TextUtils.isEmpty(this.login.getNickname()) ? ""
				: this.login.getNickname();
		try {
			// Administered groups and joined groups (status 2) get the row click that opens chat,
			// with the position in the button's tag for GroupDetailClickListener. An administered
			// group that is not joined also has its button hidden. Other rows tag the button with
			// the group id, which GroupJoinClickListener sends.
			if (group.getGroupAdministratorName().equals(nickname)
					|| StringUtil.getInstance().toInt(group.getStatus()) == 2) {
				if (StringUtil.getInstance().toInt(group.getStatus()) != 2) {
					holder.joinButton.setVisibility(View.GONE);
				}
				holder.joinButton.setTag(position);
				convertView.setOnClickListener(this.clickListener);
			} else {
				holder.joinButton.setTag(group.getGroupId());
			}
		} catch (Exception e) {
			// If the comparison throws, as when the administrator name is null, the row falls back
			// to the join path with the group id as the tag.
			holder.joinButton.setTag(group.getGroupId());
		}
		// Runs after the tag is set; the join listener added for status 0 reads the tag only at
		// click time.
		this.bindJoinButton(holder.joinButton,
				StringUtil.getInstance()
				.toInt(group.getStatus()), group);

		ImageLoader.getInstance().displayImage(
				group.getImg(),
				holder.avatar,
				buildDefaultPanel(R.drawable.picture_group));

		return convertView;
	}
}
