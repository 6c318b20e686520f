/*
 * Applies the outcome of a service list request to ServiceListActivity. The raw JSON is cached
 * through dbHelper with primary key id 0 under cacheKey. On success, the static serviceList is
 * replaced when isRefresh is true and appended to otherwise. Failure clears it. Every path ends
 * with activity.finishRefresh.
 */
package app.cy.fufu.activity.probe;

import app.cy.fufu.data.probe.ServiceListListener;
import app.cy.fufu.db.base.ListLocalStorageBase;

import java.util.List;

class ServiceListTaskCallback extends ServiceListListener {

  final ServiceListActivity    activity;

  ServiceListTaskCallback(ServiceListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void start() {
    super.start();
  }

  @Override
  public void failed(Integer errorNumber) {
    // Unlike the connection and demand callbacks, failure here shows no toast; it just empties the
    // list.
    super.failed(errorNumber);
    ServiceListActivity.serviceList.clear();
    activity.adapter.notifyDataSetChanged();

    activity.finishRefresh();
  }

  @Override
  public void listJson(String jsonList) {
    super.listJson(jsonList);
    ListLocalStorageBase localStorageBase = new ListLocalStorageBase();
    localStorageBase.setText(jsonList);
    localStorageBase.setType(activity.cacheKey);
    localStorageBase.primaryKeyId = 0;
    activity.dbHelper.saveReplacingType(localStorageBase);
  }

  @Override
  public void success(List list) {
    super.success(list);
    if (activity.isRefresh) {
      ServiceListActivity.serviceList = list;
    } else {
      // For a load-more, pageSize becomes the number of rows now shown; for example, pageIndex 1
      // gives (1 + 1) * 10 = 20.
      activity.pageSize = (activity.pageIndex + 1) * 10;
      ServiceListActivity.serviceList.addAll(list);
    }
    activity.adapter.notifyDataSetChanged();
    activity.finishRefresh();
  }

  @Override
  public void sessionExpired() {
    super.sessionExpired();
    activity.listView.onLoadFailed();
    // Only a refresh clears the list; a failed load-more keeps the existing rows.
    if (activity.isRefresh) {
      ServiceListActivity.serviceList.clear();
      activity.adapter.notifyDataSetChanged();
    }
    activity.finishRefresh();
  }
}
