/*
 * Shared base for the app's fragments. It tracks analytics page start and end around resume and
 * pause when a page name is set. For subclasses that opt in through needsLocationUpdates, it
 * registers a local broadcast receiver on resume and removes it on pause, so location changes
 * reach onPositionChanged. It also offers helpers: a lazily built loading dialog, an error dialog,
 * a login check that can open the login screen, a read of the saved position, and detachRootView
 * for reusing a view. The positionRequested flag is shared with the receiver: resume clears it,
 * reading or receiving a position sets it, and the receiver forwards a broadcast only while it is
 * clear.
 */
package app.dravonia.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import app.cy.fufu.R;
import app.cy.fufu.activity.ActivityProvider;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.dialog.SimpleDialog;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppState;
import app.dravonia.utils.MessageDialog;

import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment implements ActivityProvider {


	protected boolean positionRequested = false;
	private View rootView;
	SimpleDialog dialog;
	/**
	 * Created once with the fragment, so the same instance is registered in onResume and
	 * unregistered in onPause; LocalBroadcastManager matches receivers by instance.
	 */
	private LocationChangedReceiver locationReceiver = new LocationChangedReceiver(this);

	public void showErrorDialog(int titleRes, int msgRes) {
		MessageDialog messageDialog = new MessageDialog(getActivity());
		messageDialog.setDialogId(0);
		// -1 means no title was given, so the generic tips title is used instead.
		if(-1 == titleRes){
			titleRes = R.string.title_tips;
		}
		messageDialog.setTitleText(titleRes).setMessage(msgRes)
				.addButton(0,
						R.string.ok).show();
	}

	protected void setRootView(View rootView) {
		this.rootView = rootView;
	}

	public void onPositionChanged(Postion position) {

	}

	public String pageName = "";
	public void setPageName(String name){
		this.pageName=name;
	}

    /**
     * A user counts as logged in only when both a non-empty user id and a non-empty session token
     * exist. The in-memory AppState.sessionId wins over the stored one whenever it is non-null, so
     * an empty but non-null AppState.sessionId makes the check fail. With prompt true, a missing
     * login also opens the login screen, and false is still returned.
     */
    public Boolean isLoggedIn(boolean prompt) {
        Boolean result = false;
        Login login = Login.getInstance(getActivity());
        String user_id = login.getUserId();
        String login_token = AppState.sessionId == null ? login.getSessionId() : AppState.sessionId;
        if ((user_id != null && !"".equals(user_id)) && (login_token != null && !"".equals(login_token))) {
            result = true;
        } else {
			if(prompt){
				ActivityNavigator.getInstance(getActivity()).openLogIn(getActivity());
			}
            result = false;
        }
        return result;
    }

	public void logEvent(String eventId) {
		MobclickAgent.onEvent(getActivity(), eventId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		// Cleared on every resume so that the next location broadcast is forwarded to
		// onPositionChanged.
		positionRequested = false;
		// Page tracking runs only for fragments that set a page name; onPause uses the same check
		// so start and end calls stay paired.
		if (!TextUtils.isEmpty(pageName)) {
			MobclickAgent.onPageStart(pageName);
			MobclickAgent.onResume(getActivity());
		}
		if(needsLocationUpdates()){
			IntentFilter intentFilter = new IntentFilter();// 创建IntentFilter对象
			intentFilter.addAction("app.cy.fufu.tasks.location.changed");
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(locationReceiver, intentFilter);
		}
		super.onResume();
	}

	protected boolean needsLocationUpdates(){
		return false;
	}

	@Override
	public void onPause() {
		if (!TextUtils.isEmpty(pageName)) {
			MobclickAgent.onPageEnd(pageName);
			MobclickAgent.onPause(getActivity());
		}

		// Uses the same condition as onResume so registration and removal of the receiver stay
		// paired.
		if(needsLocationUpdates()){
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(locationReceiver);
		}
		super.onPause();

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Builds the dialog on the first call and reuses it afterwards. Later calls only show it if it
	 * is not already visible. Touching outside it does not close it.
	 */
	public void showLoading() {
		if (dialog == null) {

			// 2131230801: dialog theme
			dialog = new SimpleDialog(getActivity(), 2131230801);
			Window window = dialog.getWindow();
			LayoutParams lp = window.getAttributes();
			window.setAttributes(lp);
			window.setGravity(Gravity.CENTER);
			dialog.setCanceledOnTouchOutside(false);
		}
		if(!dialog.isShowing()){
			dialog.show();
		}
	}

	public void dismissLoading() {

		// Does nothing when no dialog was ever built; any exception thrown by dismiss is ignored.
		try {
			if (dialog != null) {
				dialog.dismiss();
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Reads the position saved in shared storage. When none exists it shows the location error
	 * dialog and returns null, so callers must check for null.
	 */
	protected Postion getCurrentPosition() {
		Postion position = Postion.fromShared(getActivity(), null);
		if (position == null) {
			showErrorDialog(-1, R.string.error_ask_location);
			this.positionRequested = false;
		}
		this.positionRequested = true;
		return position;
	}
	@Override
	public Activity getHostActivity() {
		return super.getActivity();
	}

	public Boolean checkLogin() {
		return isLoggedIn(true);
	}

	/**
	 * Default allows back navigation; subclasses override this to consume the back press.
	 */
	public boolean canGoBack(){
		return true;
	}

	/**
	 * Called by the host on back; true lets the host go back.
	 */
	public boolean onBackPressed() {
		return canGoBack();
	}

	/**
	 * Removes the stored root view from its old parent so onCreateView can return it again; a view
	 * that still has a parent cannot be added to a new container. Returns null when no root view
	 * was stored yet.
	 */
	protected View detachRootView(){
		if(rootView != null){
			ViewParent parent = rootView.getParent();
			if( parent instanceof ViewGroup){
				((ViewGroup) parent).removeView(rootView);
			}
		}
		return rootView;
	}
}
