/*
 * Shows a screen with a top navigation bar, a search view and a list backed by a
 * FriendListAdapter. onCreate inflates the layout, then finds the views and builds the adapter,
 * then wires the back action, then attaches the adapter; the later steps read the fields set by
 * the first, so this order has to stay.
 */
package app.cy.fufu.activity.personal_center.space;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.personal_center.FriendListAdapter;
import app.cy.fufu.view.TopNavView;
import app.dravonia.utils.ViewFinder;
import app.dravonia.view.widget.SearchView;

public class UserFollowsActivity extends BaseActivity{
	
	private FriendListAdapter adapter;
	/**
	 * rootview
	 */
	private View rootView;
	private TopNavView topNav;
	private SearchView searchView;
	private ListView listView;
	
	/**
	 * 注册页面控件
	 */
	private void registerCrashHandler() {
		topNav = (TopNavView) ViewFinder.findView(this, R.id.top_nav_view);
		searchView = (SearchView) ViewFinder.findView(this,R.id.search_view);
		listView = (ListView) ViewFinder.findView(this,R.id.list_view);
		
		adapter = new FriendListAdapter(this);
	}

	/**
	 * 初始化操作
	 */
	private void initApplication() {
		// The left view of the top bar gets a BackClickListener that holds this activity.
		topNav.getLeftView().setOnClickListener(new BackClickListener(this));
	}

	/**
	 * 绑定列表适配器
	 */
	private void releaseCrash() {
		// The adapter only exists after registerCrashHandler, and nothing in this screen adds
		// items to it, so the list shows whatever the adapter holds when it is created.
		listView.setAdapter(this.adapter);
	}

	

	/**
	 * 重写 onCreate 函数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_user_follows, null);
		setContentView(rootView);
		registerCrashHandler();
		initApplication();
		releaseCrash();
	}
	
}
