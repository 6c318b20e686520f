/*
 * Shows a chat group's details: a member grid, an exit button, and a request chain whose results
 * GroupDetailsCallback receives. onCreate finds views, initialises the shared static state, reads
 * groupId from the launch extras, starts a GroupFetchRunnable thread, and sends request 0. The
 * exit button opens ExitGroupDialog with groupType 2 for owners and 1 for others, and the returned
 * result code picks request 1 or 2. Returning from the buddy list with code 600 adds every entry
 * of the static members list on a new thread.
 */
package app.cy.fufu.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.dravonia.adapter.message.GroupAdapter;
import app.cy.fufu.data.message.GroupCallback;
import app.cy.fufu.data.message.GroupDetails;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.http.RequestParams;
import app.cy.fufu.im.chatuidemo.activity.ExitGroupDialog;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppState;

import com.easemob.chat.EMGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupDetailsActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	ImageView avatarView;
	TextView titleView;

	GridView memberGrid;
	TextView exitButton;
	GroupAdapter memberAdapter;
	Login login;
	String imName;
	/**
	 * Static reference set in initApplication so other code can reach the open screen.
	 */
	public static GroupDetailsActivity instance;
	EMGroup group;
	/**
	 * Decides which groupType and request code the exit dialog is opened with.
	 */
	boolean isOwner = false;
	Handler handler = new GroupOwnerHandler(this);
	String groupName;
	private String groupId;
	/**
	 * Static raw list, reset to empty in initApplication; result code 600 reads its entries as
	 * GroupDetails.
	 */
	public static List members;

	/**
	 * Receives the replies for request codes 0, 1 and 2.
	 */
	GroupCallback callback = new GroupDetailsCallback(this);

	/**
	 * Looks up the views that initApplication and releaseCrash use, so it must run first.
	 */
	private void registerCrashHandler() {
		this.avatarView = (ImageView) findViewById(R.id.topic_logo);
		this.titleView = (TextView) findViewById(R.id.titlebar_label);

		this.exitButton = (TextView) findViewById(R.id.exit_button);
		this.memberGrid = (GridView) findViewById(R.id.memberGrid);
	}

	private void initApplication() {
		GroupDetailsActivity.instance = this;

		avatarView.setImageResource(R.drawable.tab_buddy_active);
		titleView.setText(R.string.chat_group_details_title);

		members = new ArrayList();

		// Requires launch extras; without them getExtras() returns null and this line throws.
		groupId = getIntent().getExtras().getString("groupId");
		groupName = getIntent().getExtras().getString("");
		new Thread(new GroupFetchRunnable(this)).start();

		this.memberAdapter = new GroupAdapter(this);
		this.memberGrid.setAdapter(this.memberAdapter);
		memberAdapter.notifyDataSetChanged();

		// Request code 0 sends type=1 together with the group id.
		GroupDetails.http(new RequestParams(this).put("type", "1").put("groupId", this.groupId), callback, 0);

		this.login = Login.getInstance(this);
		imName = login.getImname();
	}

	/**
	 * Wires the back button, the exit button and grid item taps.
	 */
	private void releaseCrash() {
		setClickListener(findViewById(R.id.titlebar_btn_return), this);
		this.exitButton.setOnClickListener(this);
		this.memberGrid.setOnItemClickListener(this);
	}

	/**
	 * Request code 1 sends the group id and the current user's IM name.
	 */
	private void fetchMemberDetails() {
		String imName = this.login.getImname();

		GroupDetails.http(new RequestParams(this).put("groupId", this.groupId).put("imname", imName), this.callback, 1);
	}

	/**
	 * Request code 2 sends only the group id.
	 */
	private void fetchGroupDetails() {
		GroupDetails.http(new RequestParams(this).put("groupId", this.groupId), this.callback, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode.
		switch (resultCode) {
		case 1:
			
			fetchMemberDetails();
			
			break;
		case 2:
			fetchGroupDetails();
			break;
		case 600:	
			
			// Collects the IM username of every entry in members; an entry that is not a
			// GroupDetails makes the cast fail.
			String[] newAdd = new String[members.size()];
			int i = 0;

			for (Iterator iterator = members.iterator(); iterator
					.hasNext();) {
				GroupDetails u = (GroupDetails) iterator.next();
				newAdd[i] = u.getImUsername();
				i++;
			}
			
			// Runs on a new thread, and the adapter is refreshed without waiting for it to finish.
			new Thread(new AddGroupMembersTask(this, newAdd)).start();
			
			this.memberAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		
		
		switch (v.getId()) {
		case R.id.titlebar_btn_return:

			finish();
			
			break;
		case R.id.exit_button:
			

			if (this.isOwner) {
				startActivityForResult(new Intent(this, ExitGroupDialog.class)
						.putExtra("groupType", 2), 2);
			} else {
				startActivityForResult(new Intent(this, ExitGroupDialog.class)
						.putExtra("groupType", 1), 1);
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.chatting_group_details_activity);
		registerCrashHandler();
		initApplication();

		releaseCrash();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The last grid position opens the buddy list for result 600; any other position opens
		// that user's home page from AppState.pending, which must line up with the adapter
		// positions.
		if (this.memberAdapter.getCount() == position + 1) {
			ActivityNavigator.getInstance((Context) this).openBuddyListForResult(
					GroupDetailsActivity.this, 600, 0);
		} else {
			String userId = ((GroupDetails) AppState.pending.get(position)).getUserId();
			
			ActivityNavigator.getInstance((Context) this);
			ActivityNavigator.openUserHome(
					GroupDetailsActivity.this, userId);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key clears AppState.items before default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppState.items.clear();
		}
		return super.onKeyDown(keyCode, event);
	}
}
