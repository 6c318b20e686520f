/*
 * Base class for ordinary screens: it ties each activity's lifecycle to two app-wide registries,
 * the CrashApplication stack and the Application activity list, and supplies shared dialogs, login
 * checks, a loading spinner, analytics page tracking and transition animations. onCreate registers
 * the activity in both registries, finish pops it from the stack, and onDestroy removes it from
 * the list. onResume registers the broadcast receiver and onPause unregisters it. The message,
 * kick and loading dialogs are kept in fields and reused, and the login and kick logic reads and
 * writes the static flags in AppState.
 */
package app.cy.fufu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.Window;

import app.cy.fufu.CrashApplication;
import app.cy.fufu.Finishable;
import app.cy.fufu.R;
import app.cy.fufu.dialog.SimpleDialog;
import app.cy.fufu.data.Application;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.zxs.Postion;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.AppState;
import app.dravonia.utils.ButtonSelectListener;
import app.dravonia.utils.Counter;
import app.dravonia.utils.DialogButton;
import app.dravonia.utils.MessageDialog;
import app.dravonia.utils.PropertyStore;
import app.dravonia.utils.TokenManager;

import com.umeng.analytics.MobclickAgent;

/**
 * 所有普通界面的基类.
 */
public class BaseActivity extends FragmentActivity implements ActivityProvider, Finishable, ButtonSelectListener {

	/**
	 * Set only by loadPostion and reset to false on every onResume, so it reflects a lookup made
	 * since the screen last resumed.
	 */
	protected boolean postionValid = false;
	/**
	 * Assigned in onCreate; finish and onDestroy use it without a null check, so they rely on
	 * onCreate having run first.
	 */
	private Application app;
	/**
	 * Registered for three actions in onResume and unregistered in onPause, so it receives
	 * broadcasts only while the screen is in the foreground.
	 */
	public ActivityReceiver receiver = new ActivityReceiver(this);
	public IntentBroadcast intent = new IntentBroadcast(this);
	/**
	 * Holds at most one dialog; showDialogWithButtons dismisses the previous one, and
	 * onBackPressed ignores Back while it is showing.
	 */
	private MessageDialog messageDialog;

	// 被踢示警对话框
	private MessageDialog kickDialog;

	/**
	 * 页面名称，如果代表某个页面，需要统计的话，设置此项
	 */
	public String pageName = "";

	/**
	 * Pushes this activity onto the CrashApplication stack; releaseCrash pops it, and startPage
	 * and back navigate through that stack.
	 */
	private void registerCrashHandler() {

		CrashApplication app = (CrashApplication) getApplication();
		if (app != null) {
			app.pushAct(this);
		}
	}

	private void initApplication() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		app = Application.getInstance(this);
		app.addActivity(this);

	}

	private void releaseCrash() {
		CrashApplication app = (CrashApplication) getApplication();
		app.popAct();
	}

	/**
	 * Returns null and shows an error dialog with the default title when no saved position exists;
	 * otherwise it marks the position valid.
	 */
	protected Postion loadPostion() {

		Postion p = Postion.fromShared(this, null);
		if (p == null) {
			postionValid = false;
			showErrorDialog(-1, R.string.msg_postion_invalid);
			return null;
		}
		postionValid = true;
		return p;
	}

	public void showErrorDialog(int title, int msg) {

		// A title of -1 selects the default error title.
		new MessageDialog(this).setDialogId(0).setTitleText(title == -1 ? R.string.error : title).setMessage(msg).addButton(0, R.string.ok).show();

	}

	public void showDialogWithResources(int id, int title, int msg, boolean cancelable, DialogButton... buttons) {

		showDialogWithButtons(id, getString(title), getString(msg), cancelable, buttons);
	}

	@Override
	public void onSelect(int id, int btnId, View btn) {

		// Only dialog id 0 is handled: either the cancel button (4), or button 0 while the kick
		// dialog is showing. If the loginByOthers flag is "true", the flag is reset and navigation
		// returns to MainActivity. checkLogin then redirects to login once checkAccountKick has
		// cleared the credentials. Clearing kickDialog makes the next showKickedDialog build a
		// fresh dialog.
		if (id == 0) {
			if (btnId == 4 || (btnId == 0 && kickDialog != null && kickDialog.isShowing())) {
				if ("true".equals(PropertyStore.getInstance(getHostActivity()).getString("loginByOthers", "false"))) {
					PropertyStore.getInstance(getHostActivity()).putString2("loginByOthers", "false");
					startPage(MainActivity.class);
				}
				checkLogin();
				kickDialog = null;
			}
		}
	}

	public void showDialogWithRes(int title, int message, boolean cancelable, DialogButton... buttons) {

		showDialogMessage(getString(title), getString(message), cancelable, buttons);
	}

	/**
	 * 显示对话框，使用自定义按钮及注册监听器
	 * 
	 * @param id
	 *            对话框编号
	 * @param title
	 *            标题
	 * @param msg
	 *            内容信息
	 * @param flag
	 *            是否能被取消
	 * @param buttons
	 *            按钮组
	 */
	public void showDialogWithButtons(int id, String title, String msg, boolean flag, DialogButton... buttons) {

		if (messageDialog != null && messageDialog.isShowing()) {
			messageDialog.dismiss();
		}
		// A null title falls back to the error string. Each dialog built here reports clicks to
		// onSelect with the given id.
		messageDialog = new MessageDialog(this).setDialogId(id).setTitleText(title == null ? getString(R.string.error) : title).setMessage(msg).setCancelableFlag(flag).setButtonSelectListener(this);
		// A null or empty button array shows the dialog with no buttons added.
		if (buttons != null && buttons.length > 0) {
			for (int i = 0; i < buttons.length; i++) {
				messageDialog.addButton(buttons[i].id, buttons[i].label);
			}
		}
		messageDialog.show();

	}

	/**
	 * 为<code>View</code>添加一个点击事件处理器<code>OnClickListener</code>.
	 * 
	 * @param v
	 *            <code>View</code>视图
	 * @param l
	 *            <code>View.OnClickListener</code>
	 */
	protected void setClickListener(View v, View.OnClickListener l) {

		if (v != null) {
			v.setClickable(true);
			v.setOnClickListener(l);
		}
	}

	/**
	 * 地点位置回调，默认不做处理
	 * 
	 * @param p
	 *            <code>Postion</code>地点位置对象
	 */
	public void onPostionLoaded(Postion p) {

	}

	/**
	 * 交由CrashApplication切换到指定页面
	 * 
	 * @param hostClass
	 */
	protected void startPage(Class hostClass) {

		CrashApplication app = (CrashApplication) getApplication();
		if (app != null) {
			app.backTo(hostClass);
		}
	}

	/**
	 * 设置统计页面的Title
	 */
	public void setPageName(String pageName) {

		this.pageName = pageName;
	}

	/**
	 * 显示只有确定按钮的消息框
	 * 
	 * @param title
	 *            标题
	 * @param msg
	 *            内容信息
	 */
	public void showMessage(String title, String msg) {
		new MessageDialog(this).setDialogId(0).setTitleText(title == null ? getString(R.string.error) : title).setMessage(msg).setCancelableFlag(false).addButton(0, R.string.ok).show();
	}

	public void showDialogMessage(String title, String message, boolean canceled, DialogButton... buttons) {
		// Always uses id 10, so clicks on these dialogs never match the id 0 branch in onSelect.
		showDialogWithButtons(10, title, message, canceled, buttons);
	}

	/**
	 * 退出当前Activity.
	 */
	@Override
	public void finishActivity(boolean onlyActivity) {
		// True goes through the overridden finish, which also pops the stack and may animate;
		// false pops the stack and calls super.finish directly, with no transition override.
		if (onlyActivity) {
			finish();
		} else {
			releaseCrash();
			super.finish();
		}
	}

	/**
	 * 检查用户是否已登录.
	 * 
	 * @return 如已登录则返回真，否则返回假，并跳转页面
	 */
	public Boolean checkLogin() {

		return isLoggedIn(true);
	}

	/**
	 * 发送一个事件到友盟服务器.
	 * 
	 * @param event
	 *            发送的事件字符串
	 */
	public void logEvent(String event) {
		MobclickAgent.onEvent(getHostActivity(), event);
	}

	/**
	 * 显示被踢向导信息框
	 */
	public void showKickedDialog(String title, String msg) {

		if (kickDialog == null) {
			// Built once and reused; setDismissOnClick(false) keeps it open after a click, and its
			// button ids 0 and 4 are the ones onSelect checks for.
			kickDialog = new MessageDialog(this).setDialogId(0).setTitleText(title == null ? getString(R.string.error) : title).setMessage(msg).setCancelableFlag(false).setDismissOnClick(false)
					.setButtonSelectListener(this).addButton(0, R.string.ok).addButton(4, R.string.cancel);
		}
		if (!kickDialog.isShowing()) {
			kickDialog.show();
		}
	}

	/**
	 * 检查用户是否已登录
	 * 
	 * @param needRedirect
	 *            未登录情况下是否重定向到登录页面
	 */
	public boolean isLoggedIn(boolean needRedirect) {
		Login login = Login.getInstance(this);
		String userId = login.getUserId();
		// The in-memory session takes priority, and the stored one is used only when
		// AppState.sessionId is null. For example, AppState.sessionId "" with a stored "abc"
		// yields "", so the user counts as logged out.
		String sessionId = AppState.sessionId == null ? login.getSessionId() : AppState.sessionId;
		// 会话标识不写入日志
		AppLogger.logInfo("Content", "userId=" + userId + "#sessionId=" + (sessionId == null ? "null" : "***"));
		// A missing user id or session returns false; the redirect to the login screen happens
		// only when needRedirect is true.
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(sessionId)) {
			if (needRedirect) {
				ActivityNavigator.getInstance((Context) this).openLogIn(this);
			}
			return false;
		}
		return true;
	}

	public void back(int step) {
		CrashApplication app = (CrashApplication) getApplication();
		if (app != null) {
			app.back(step);
		}
	}

	/**
	 * 加载过程中提示信息框
	 */
	SimpleDialog loadingDialog;

	public void showLoading() {
		// Created once and reused; later calls only show it again if it is hidden.
		if (loadingDialog == null) {
			loadingDialog = new SimpleDialog(this, R.style.waitingdialog);
			Window window = loadingDialog.getWindow();
			window.setAttributes(window.getAttributes());
			window.setGravity(Gravity.CENTER);
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void checkAccountKick() {
		// Acts only while AppState.flagTwo is false and a user id is stored. It then clears the
		// stored login and token, sets flagOne false, and shows the kick dialog, whose buttons
		// lead to checkLogin through onSelect.
		if (!AppState.flagTwo) {
			AppState.flagTwo = false;
			Login login = Login.getInstance(this);
			if (login != null && login.getUserId() != null) {
				login.clearSp(this);
				TokenManager.getInstance(this).clearToken();
				AppState.flagOne = false;
				showKickedDialog("账号被登录", "是否为本人操作，不是请立即登录并修改密码");
			}
		}
	}

	public void dismissLoading() {
		// Any exception from dismiss is swallowed, so calling this when the spinner is absent or
		// already dismissed has no effect.
		try {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Hides the soft keyboard from the focused view, if any (used after a search is submitted).
	 */
	public void hideKeyboard() {
		// With no focused view there is no window token, so nothing is hidden.
		View focus = getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public Activity getHostActivity() {

		return this;
	}

	@Override
	public void finish() {
		// Pops the crash stack before super.finish, matching the push made in onCreate.
		releaseCrash();
		super.finish();
		// The transition is overridden only when this activity is on top and is not the only one
		// in the app list.
		if (app.isActivityTop(this) && app.getActivitySize() != 1) {
			int count = Counter.count;
			int enterAnim = 0;
			int exitAnim = 0;
			// Counter.count 0 or 1 picks one of two animation pairs; any other value leaves both
			// at 0, which overridePendingTransition treats as no animation.
			switch (count) {
				case 0:
					enterAnim = 2131034116;
					exitAnim = 2131034117;
					break;
				case 1:
					enterAnim = 2131034118;
					exitAnim = 2131034119;
					break;
				default:
					break;
			}
			overridePendingTransition(enterAnim, exitAnim);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes a showing kick dialog; while the message dialog shows, Back does
		// nothing; otherwise default handling runs.
		if (kickDialog != null && kickDialog.isShowing()) {
			kickDialog.dismiss();
		} else if (messageDialog == null || !messageDialog.isShowing()) {
			// 对话框显示时不响应BACK键
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration happens after super.onCreate, and initApplication also locks the screen to
		// portrait.
		registerCrashHandler();
		initApplication();
	}

	@Override
	protected void onDestroy() {
		// Undoes the addActivity call made in initApplication.
		app.removeActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Page-end analytics are sent only when pageName is set, pairing with the page-start call
		// in onResume.
		if (!TextUtils.isEmpty(pageName)) {
			MobclickAgent.onPageEnd(pageName);
			MobclickAgent.onPause(getHostActivity());
		}
		unregisterReceiver(receiver);
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (!TextUtils.isEmpty(pageName)) {
			MobclickAgent.onPageStart(pageName);
			MobclickAgent.onResume(getHostActivity());
		}
		// Any position loaded before the pause counts as stale until loadPostion runs again.
		postionValid = false;
		intent.addAction("app.cy.fufu.tasks.location.changed");
		intent.addAction("app.cy.fufu.again_login");
		intent.addAction("app.cy.fufu.secretary_broadcast");
		// From API 33, the NOT_EXPORTED flag limits the receiver to broadcasts sent by this app;
		// older versions use the two-argument call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, intent, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, intent);
		}
		super.onResume();
	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Uses the same Counter.count selection as finish, applied after every launch started from
		// this screen.
		int count = Counter.count;
		int enterAnim = 0;
		int exitAnim = 0;
		switch (count) {
			case 0:
				enterAnim = 2131034116;
				exitAnim = 2131034117;
				break;
			case 1:
				enterAnim = 2131034118;
				exitAnim = 2131034119;
				break;
			default:
				break;
		}
		overridePendingTransition(enterAnim, exitAnim);

	}
}
