/*
 * Handles text submitted from the search box by storing it as the keyword, resetting paging to
 * index 0 with 10 items, and starting a list refresh.
 */
package app.cy.fufu.activity.probe;

import app.cy.fufu.callback.TextCallback;

  /**
   * 
   * 搜索输入框的回调
   * 
   *
   */
  class ConnectionListSearchListener implements TextCallback {

    final ConnectionListActivity    activity;

    ConnectionListSearchListener(ConnectionListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onText(String text) {
      activity.loadingMore = true;
      activity.keyword = text;
      activity.beginIndex = 0;
      activity.pageSize = 10;
      activity.listView.startRefresh();// 会刷新

    }

  }
