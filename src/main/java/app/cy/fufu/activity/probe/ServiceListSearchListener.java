package app.cy.fufu.activity.probe;

import app.cy.fufu.callback.TextCallback;

class ServiceListSearchListener implements TextCallback {

  final ServiceListActivity    activity;

  ServiceListSearchListener(ServiceListActivity activity) {
    this.activity = activity;
  }
  /**
   * 点击搜索时 执行的方法
   */
  @Override
  public void onText(String keyword) {
    // isSearching makes onRefresh keep this keyword for the next request instead of clearing
    // it.
    activity.isSearching = true;
    activity.keyword = keyword;
    activity.pageIndex = 0;
    activity.pageSize = 10;
    activity.listView.startRefresh();
  }

}
