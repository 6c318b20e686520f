/*
 * A BaseAdapter base that reports no rows of its own (count zero, null items and views) and
 * forwards the remaining adapter calls unchanged to BaseAdapter. What it adds is a login check and
 * two image display-option builders for subclasses. checkLogin takes the user id from the Login
 * instance and the session id from AppState, falls back to the stored Login session, and opens the
 * login screen when either value is empty. Both builders use one placeholder resource for the
 * loading, empty-URI and failure states and differ only in the displayer.
 */
package app.cy.fufu.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.display.BitmapDisplayer;
import app.cy.fufu.display.DisplayOptions;
import app.cy.fufu.display.DisplayOptionsBuilder;
import app.cy.fufu.display.IndexedPlaceholder;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppState;

public class LoginAwareAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return super.areAllItemsEnabled();
	}

	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	@Override
	public boolean hasStableIds() {
		return super.hasStableIds();
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty();
	}

	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		super.notifyDataSetInvalidated();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
	}

	/**
	 * Returns a boxed Boolean that is never null here. Both values must be non-empty, and
	 * TextUtils.isEmpty counts null as empty. Example: user id "42", AppState.sessionId null and a
	 * stored session of "" opens the login screen and returns false.
	 */
	public Boolean checkLogin(Activity activity) {
		Login login = Login.getInstance(activity);
		String userid = login.getUserId();
		String sessionId = AppState.sessionId;
		// The shared AppState session takes priority, and only a null value falls back to the
		// stored session. An empty AppState session is therefore kept and fails the check below.
		if (sessionId == null) {
			sessionId = login.getSessionId();
		}
		if (TextUtils.isEmpty(userid) || TextUtils.isEmpty(sessionId)) {
			ActivityNavigator.getInstance(activity).openLogIn(activity);
			return false;
		} else {
			return true;
		}
	}

	protected DisplayOptions buildDefaultPanel(int placeholder) {
		return new DisplayOptionsBuilder().showImageOnLoading(placeholder).showImageForEmptyUri(placeholder).showImageOnFail(placeholder).displayer(new BitmapDisplayer()).build();
	}

	/**
	 * Uses the same placeholder for all three states as buildDefaultPanel, but draws the image
	 * through an IndexedPlaceholder built from the given index instead of a BitmapDisplayer.
	 */
	protected DisplayOptions buildIconPanel(int index, int placeholder) {
		return new DisplayOptionsBuilder().showImageOnLoading(placeholder).showImageForEmptyUri(placeholder).showImageOnFail(placeholder).displayer(new IndexedPlaceholder(index)).build();
	}

}
