/*
 * Shows the current user's blocked contacts and lets the user remove entries. onCreate looks up
 * the views first. initApplication then asks Defriend.inquiryDefriend for the blocked list, keyed
 * by the chat user name from Login, and hands the reply to defriendListener. Item clicks go to
 * itemClickListener, and onResult removes the user named by the returned string from the Easemob
 * contact blacklist.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.adapter.list.FriendListAdapter;
import app.cy.fufu.callback.StringResultCallback;
import app.cy.fufu.data.personal_center.Defriend;
import app.cy.fufu.data.personal_center.DefriendListener;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.http.RequestParams;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class DefriendActivity extends BaseActivity implements View.OnClickListener,StringResultCallback{
	
	ImageView avatarView;
	TextView titleView;
	Context context;
	ListView listView;
	View emptyView;
	
	
	Login login;
	List<Defriend> friends;
	FriendListAdapter friendAdapter;
	
	AdapterView.OnItemClickListener itemClickListener = new DefriendItemClickListener(this); 
    DefriendListener defriendListener = new DefriendLoadCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_defriend);
		// View lookup must come first, because initApplication and releaseCrash both use these
		// fields.
		registerCrashHandler();
		
		initApplication();
		releaseCrash();
	}
	
	private void registerCrashHandler(){
		avatarView = (ImageView) findViewById(R.id.backImageView);
		titleView = (TextView) findViewById(R.id.titleTextView);
		emptyView = findViewById(R.id.empty_layout);
		listView = (ListView) findViewById(R.id.friend_listview);
	}
	
	private void initApplication(){
		avatarView.setImageResource(R.drawable.back_general_gray);
		titleView.setText(R.string.title_defrined_list_activity);
		// The empty layout is visible from the start, before any reply arrives.
		emptyView.setVisibility(View.VISIBLE);
		
		login = Login.getInstance(this);
		// friends starts empty before the query is issued.
		friends = new ArrayList<Defriend>();
		Defriend.inquiryDefriend(context, new RequestParams(context)
        .put("imUserName", login.getImname()), defriendListener,0);
	}
	

	private void releaseCrash() {
		setClickListener(findViewById(R.id.backLayout), this);
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onResult(String data) {
		try {
			// A failed removal is only printed, and the list on screen is not changed here.
			EMContactManager.getInstance().deleteUserFromBlackList(data);
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back layout is handled, and it finishes the activity.
		switch(v.getId()){
		case R.id.backLayout:
			finish();
			break;
		}
	}
}
