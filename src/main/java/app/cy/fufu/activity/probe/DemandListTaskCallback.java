/*
 * Applies the outcome of a demand list request to DemandListActivity. The raw JSON is cached with
 * primary key id 1 under demandListKey. On success, the static demands list is replaced during a
 * refresh and appended to otherwise. On failure, the list is cleared and a network error toast is
 * shown. Every path ends in activity.finishRefresh.
 */
package app.cy.fufu.activity.probe;

import android.widget.Toast;

import app.cy.fufu.R;
import app.cy.fufu.data.probe.DemandListener;
import app.cy.fufu.db.base.ListLocalStorageBase;

import java.util.List;

class DemandListTaskCallback extends DemandListener {

  final DemandListActivity    activity;

  DemandListTaskCallback(DemandListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void start() {
    super.start();
  }

  /**
   * 请求失败时，返回提示，清空数据
   */
  @Override
  public void failed(Integer errorNumber) {
    super.failed(errorNumber);
    DemandListActivity.demands.clear();
    activity.demandAdapter.notifyDataSetChanged();

    Toast.makeText(activity.activity, R.string.errorNetwork, Toast.LENGTH_LONG).show();

    activity.finishRefresh();
  }

  @Override
  public void listJson(String jsonList) {
    super.listJson(jsonList);

    /**
     * 请求成功时，保存列表数据到本地
     */
    ListLocalStorageBase localStorageBase = new ListLocalStorageBase();
    localStorageBase.setText(jsonList);
    localStorageBase.setType(activity.demandListKey);
    localStorageBase.primaryKeyId = 1;
    activity.localStorage.saveReplacingType(localStorageBase);
  }

  @Override
  public void success(List list) {
    super.success(list);
    if (activity.isRefreshing) {
      DemandListActivity.demands = list;
      activity.demandAdapter.notifyDataSetChanged();
    } else {
      // After a load-more, pageSize becomes the total rows shown; for example, beginIndex 2 gives
      // (2 + 1) * 10 = 30.
      activity.pageSize = (activity.beginIndex + 1) * 10;
      DemandListActivity.demands.addAll(list);
      activity.demandAdapter.notifyDataSetChanged();
    }
    activity.finishRefresh();
  }

  @Override
  public void sessionExpired() {
    super.sessionExpired();
    DemandListActivity.demandListView.onLoadFailed();
    // A session expiry during load-more keeps the existing rows and only marks the load as failed.
    if (activity.isRefreshing) {
      DemandListActivity.demands.clear();
      activity.demandAdapter.notifyDataSetChanged();
      Toast.makeText(activity.activity, R.string.errorNetwork, Toast.LENGTH_LONG).show();
    }
    activity.finishRefresh();
  }
}
