/*
 * Applies the outcome of a connection list request to ConnectionListActivity. The raw JSON is
 * cached locally under the activity's cacheKey. A successful list replaces or extends the static
 * connections list, depending on activity.refreshing. A failure clears the list and shows a
 * network error toast. Each outcome ends with activity.onRefreshComplete.
 */
package app.cy.fufu.activity.probe;

import android.widget.Toast;

import app.cy.fufu.R;
import app.cy.fufu.data.probe.ConnectionListener;
import app.cy.fufu.db.base.ListLocalStorageBase;

import java.util.List;

  /**
   * 
   * 请求列表数据的监听器
   * 
   * 
   */
  class ConnectionListTaskCallback extends ConnectionListener {

    final ConnectionListActivity    activity;

    ConnectionListTaskCallback(ConnectionListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void start() {
      super.start();
    }

    @Override
    public void failed(Integer errorNumber) {
      super.failed(errorNumber);
      ConnectionListActivity.connections.clear();
      activity.adapter.notifyDataSetChanged();

      Toast.makeText(activity.activity, R.string.errorNetwork, Toast.LENGTH_LONG).show();

      activity.onRefreshComplete();
    }

    @Override
    public void listJson(String jsonList) {
      super.listJson(jsonList);

      ListLocalStorageBase localStorageBase = new ListLocalStorageBase();
      localStorageBase.setText(jsonList);
      localStorageBase.setType(activity.cacheKey);
      // The cached record carries primary key id 2, with cacheKey as its type.
      localStorageBase.primaryKeyId = 2;
      activity.localStorage.saveReplacingType(localStorageBase);
    }

    @Override
    public void success(List list) {
      super.success(list);
      if (activity.refreshing) {
        // On a refresh, the received list replaces the shared list outright instead of being
        // appended.
        ConnectionListActivity.connections = list;
      } else {
        // 收到请求之后显示的list总条数 和 加载更多
        activity.pageSize = (activity.beginIndex + 1) * 10;
        ConnectionListActivity.connections.addAll(list);
      }
      activity.adapter.notifyDataSetChanged();
      activity.onRefreshComplete();
    }

    @Override
    public void sessionExpired() {
      super.sessionExpired();
      activity.listView.onLoadFailed();
      // Only a refresh clears the list; a session expiry during load-more keeps the rows already
      // shown and just marks the load as failed.
      if (activity.refreshing) {
        ConnectionListActivity.connections.clear();
        activity.adapter.notifyDataSetChanged();
        Toast.makeText(activity.activity, R.string.errorNetwork, Toast.LENGTH_LONG).show();
      }
      activity.onRefreshComplete();
    }
  }
