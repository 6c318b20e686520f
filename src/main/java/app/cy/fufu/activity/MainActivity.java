package app.cy.fufu.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.callback.SuccessCallback;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;
import app.cy.fufu.im.chatuidemo.activity.ConversationListFragment;
import app.cy.fufu.im.chatuidemo.domain.User;
import app.cy.fufu.im.core.ImManager;
import app.dravonia.fragment.BaseFragment;
import app.dravonia.fragment.HomeFragment;
import app.dravonia.fragment.PersonalCenterFragment;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.ButtonSelectListener;
import app.dravonia.utils.DeviceUtils;
import app.dravonia.utils.TokenManager;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;

/**
 * 主界面：底部五个标签（首页、附近、发布、消息、个人中心），登录聊天服务器并显示未读消息数.
 * 标签 0 首页，1 附近，2 消息，3 个人中心；消息与个人中心需要登录，发布只打开发布选择.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	/** 当前标签 */
	public int currentTab = 0;

	/** 标签切换进行中时不响应点击 */
	boolean switching = false;

	/** 当前登录信息 */
	Login login;

	/** 会话列表（消息标签） */
	ConversationListFragment conversationListFragment;

	/** 群邀请消息加载完成后刷新小秘书 */
	SuccessCallback inviteCallback = new MainCallback(this);

	ButtonSelectListener dialogListener = new MainDialogListener(this);

	private final Fragment[] fragments = new Fragment[4];
	private final int[] tabIds = { R.id.ll_main_tab_scrop, R.id.ll_main_tab_nearby, R.id.ll_main_tab_msg, R.id.ll_main_tab_my };
	private final View.OnClickListener tabClickListener = new TabClickListener(this);
	private ConnectionStateListener connectionListener;
	private GroupEventListener groupListener;
	private DrawerLayout drawerLayout;
	private ViewGroup leftDrawer;
	private View publishPanel;
	private TextView unreadLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setPageName("首页");
		login = Login.getInstance(this);
		receiver = new MainActivityReceiver(this);
		intent.addAction("app.cy.fufu.MessageFragment");

		drawerLayout = (DrawerLayout) findViewById(R.id.main_left_drawer_layout);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		leftDrawer = (ViewGroup) findViewById(R.id.left_drawer);
		publishPanel = findViewById(R.id.rl_main_publish_bg);
		unreadLabel = (TextView) findViewById(R.id.unread_address_number);
		for (int id : tabIds) {
			findViewById(id).setOnClickListener(tabClickListener);
		}
		findViewById(R.id.ll_main_tab_publish).setOnClickListener(this);
		publishPanel.setOnClickListener(this);
		findViewById(R.id.btn_main_publish_service).setOnClickListener(this);
		findViewById(R.id.btn_main_publish_demands).setOnClickListener(this);

		fragments[0] = new HomeFragment();
		fragments[1] = (Fragment) ActivityNavigator.newInstanceOf(ActivityNavigator.getInstance(this).resolveNearByFragmentClass());
		conversationListFragment = new ConversationListFragment();
		fragments[2] = conversationListFragment;
		fragments[3] = new PersonalCenterFragment();
		updateTabs();

		connectionListener = new ConnectionStateListener(this);
		EMChatManager.getInstance().addConnectionListener(connectionListener);
		groupListener = new GroupEventListener(this);
		EMGroupManager.getInstance().addGroupChangeListener(groupListener);
		loginChat();
	}

	/**
	 * 已登录且未连接时登录聊天服务器：本地保存了聊天账号则直接登录，否则先以设备会话登录取回聊天账号.
	 */
	private void loginChat() {
		if (!isLoggedIn(false) || EMChatManager.getInstance().isConnected()) {
			refreshUnread();
			return;
		}
		if (!TextUtils.isEmpty(login.getImname()) && !TextUtils.isEmpty(login.getImpwd())) {
			onImLogin(login.getImname(), login.getImpwd());
		} else {
			RequestParams params = new RequestParams(this).put("imei", DeviceUtils.getDeviceId2(this)).put("devToken", TokenManager.getInstance(this).getToken());
			new HttpClient2().post(this, "http://api.example/service_v/v1/login", params, new MainResponseHandler(this));
		}
	}

	/**
	 * 用聊天账号登录聊天服务器，账号不全时只刷新未读数.
	 */
	void onImLogin(String userName, String password) {
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
			refreshUnread();
			return;
		}
		EMChatManager.getInstance().login(userName, password, new MainLoginCallback(this));
	}

	void onImLoginFailed() {
		refreshUnread();
	}

	/** 在界面线程刷新未读数及会话列表 */
	void refreshUnread() {
		runOnUiThread(new RefreshRunnable(this));
	}

	/** 收到消息广播或群事件后刷新消息 */
	void refreshMessages() {
		refreshUnread();
	}

	/** 小秘书消息变化后刷新 */
	void refreshSecretary() {
		refreshUnread();
	}

	/** 底部消息标签上的未读数 */
	void updateUnreadLabel() {
		int count = EMChatManager.getInstance().getUnreadMsgsCount();
		if (count > 0) {
			unreadLabel.setText(count > 99 ? "99+" : String.valueOf(count));
			unreadLabel.setVisibility(View.VISIBLE);
		} else {
			unreadLabel.setVisibility(View.INVISIBLE);
		}
	}

	/** 记录切换到某标签的统计事件 */
	void showFragment(String event) {
		logEvent(event);
	}

	/**
	 * 显示当前标签的页面并隐藏其余页面，更新底部标签的选中状态.
	 */
	void updateTabs() {
		switching = true;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			Fragment fragment = fragments[i];
			if (i == currentTab) {
				if (fragment.isAdded()) {
					transaction.show(fragment);
				} else {
					transaction.add(R.id.rl_main_container, fragment);
				}
			} else if (fragment.isAdded()) {
				transaction.hide(fragment);
			}
			findViewById(tabIds[i]).setSelected(i == currentTab);
		}
		transaction.commitAllowingStateLoss();
		getSupportFragmentManager().executePendingTransactions();
		switching = false;
	}

	/** 打开左侧抽屉，显示给定的视图 */
	public void openLeftView(View view) {
		if (view.getParent() != leftDrawer) {
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			leftDrawer.removeAllViews();
			leftDrawer.addView(view);
		}
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		drawerLayout.openDrawer(Gravity.LEFT);
	}

	/**
	 * 关闭显示给定视图的左侧抽屉.
	 * 
	 * @return 抽屉原来是打开的则返回真
	 */
	public boolean closeLeftView(View view) {
		if (view != null && view.getParent() == leftDrawer && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
			drawerLayout.closeDrawer(Gravity.LEFT);
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ll_main_tab_publish) {
			publishPanel.setVisibility(publishPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		} else if (id == R.id.rl_main_publish_bg) {
			publishPanel.setVisibility(View.GONE);
		} else if (id == R.id.btn_main_publish_service) {
			publishPanel.setVisibility(View.GONE);
			if (checkLogin()) {
				ActivityNavigator.getInstance(this).openServicePublish(null);
			}
		} else if (id == R.id.btn_main_publish_demands) {
			publishPanel.setVisibility(View.GONE);
			if (checkLogin()) {
				ActivityNavigator.getInstance(this).openDemandsPublish(null);
			}
		}
	}

	@Override
	public void onSelect(int id, int btnId, View btn) {
		dialogListener.onSelect(id, btnId, btn);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateUnreadLabel();
	}

	@Override
	public void onBackPressed() {
		if (publishPanel.getVisibility() == View.VISIBLE) {
			publishPanel.setVisibility(View.GONE);
			return;
		}
		Fragment fragment = fragments[currentTab];
		if (fragment instanceof BaseFragment && !((BaseFragment) fragment).onBackPressed()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		EMChatManager.getInstance().removeConnectionListener(connectionListener);
		EMGroupManager.getInstance().removeGroupChangeListener(groupListener);
		super.onDestroy();
	}

	/** 当前用户的资料已随登录保存，标记为已加载；联系人也已加载时开始接收事件 */
	static void loadUserDetail() {
		ImManager.getInstance().setUserDetailLoaded(true);
		if (ImManager.getInstance().isContactListLoaded()) {
			ImManager.getInstance().startReceivingEvents();
		}
	}

	/** 从服务器加载联系人列表 */
	static void loadContactList() {
		EMContactManager.getInstance().asyncGetContactsFromServer(new ContactLoadCallback());
	}

	/** 从服务器加载黑名单 */
	static void loadBlacklist() {
		EMContactManager.getInstance().asyncGetBlackListUsernamesFromServer(new BlacklistCallback());
	}

	/**
	 * 设置联系人的分组首字母：用户名的首字符，不是字母时为“#”.
	 */
	static void setUserHeader(String username, User user) {
		char first = TextUtils.isEmpty(username) ? '#' : Character.toUpperCase(username.charAt(0));
		user.setHeader(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
	}
}
