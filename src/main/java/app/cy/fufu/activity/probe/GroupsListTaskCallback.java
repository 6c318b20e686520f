/*
 * Applies the outcome of a groups list request to GroupsListActivity. The raw JSON is cached with
 * primary key id 3 under groupsListKey. On success, the static groups list is replaced during a
 * refresh and appended to otherwise. Failure and session expiry clear it. Each path ends in
 * activity.finishRefresh.
 */
package app.cy.fufu.activity.probe;

import android.widget.Toast;

import app.cy.fufu.R;
import app.cy.fufu.data.probe.GroupsListener;
import app.cy.fufu.db.base.ListLocalStorageBase;

import java.util.List;

class GroupsListTaskCallback extends GroupsListener {

  final GroupsListActivity    activity;

  GroupsListTaskCallback(GroupsListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void start() {
    super.start();
  }

  @Override
  public void failed(Integer errorNumber) {
    super.failed(errorNumber);
    // Clearing and the error toast happen only when the groups list exists; with a null list, a
    // failure just finishes the refresh.
    if (GroupsListActivity.groups != null) {
      GroupsListActivity.groups.clear();
      activity.groupAdapter.notifyDataSetChanged();

      Toast.makeText(activity.activity, R.string.errorNetwork, Toast.LENGTH_LONG).show();
    }
    activity.finishRefresh();
  }

  @Override
  public void listJson(String jsonList) {
    super.listJson(jsonList);
    ListLocalStorageBase localStorageBase = new ListLocalStorageBase();
    localStorageBase.setText(jsonList);
    localStorageBase.setType(activity.groupsListKey);
    localStorageBase.primaryKeyId = 3;
    activity.localStorage.saveReplacingType(localStorageBase);
  }

  @Override
  public void success(List list) {
    super.success(list);
    if (activity.isRefreshing) {
      // During a refresh, the received list is assigned only when groups is already non-null;
      // otherwise nothing is stored and the adapter is not notified.
      if (GroupsListActivity.groups != null) {
        GroupsListActivity.groups = list;
        activity.groupAdapter.notifyDataSetChanged();
      }
    } else {
      // After a load-more, pageSize becomes the total rows shown; for example, beginIndex 1 gives
      // (1 + 1) * 10 = 20.
      activity.pageSize = (activity.beginIndex + 1) * 10;
      GroupsListActivity.groups.addAll(list);
      activity.groupAdapter.notifyDataSetChanged();
    }
    activity.finishRefresh();
  }

  @Override
  public void sessionExpired() {
    super.sessionExpired();
    activity.groupListView.onLoadFailed();
    if (activity.isRefreshing) {
      GroupsListActivity.groups.clear();
      activity.groupAdapter.notifyDataSetChanged();
      Toast.makeText(activity.activity, R.string.errorNetwork, Toast.LENGTH_LONG).show();
    }
    activity.finishRefresh();
  }
}
