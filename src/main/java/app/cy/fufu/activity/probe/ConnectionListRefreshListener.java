/*
 * After the filter dialog is confirmed, applies the chosen filters on the activity through
 * applyFilters and then starts a list refresh.
 */
package app.cy.fufu.activity.probe;

import app.cy.fufu.callback.ErrorCallback;

  /**
   * 
   * 筛选弹窗确认后刷新列表
   * 
   *
   */
  class ConnectionListRefreshListener implements ErrorCallback {

    final ConnectionListActivity    activity;

    ConnectionListRefreshListener(ConnectionListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onConfirm() {
      activity.applyFilters();
      activity.listView.startRefresh();
    }

  }
