/*
 * On filter dialog confirmation, rebuilds the base request parameters from the saved filter
 * preferences and starts a service list refresh.
 */
package app.cy.fufu.activity.probe;

import app.cy.fufu.callback.ErrorCallback;

class ServiceListRefreshListener implements ErrorCallback {

  final ServiceListActivity    activity;

  ServiceListRefreshListener(ServiceListActivity activity) {
    this.activity = activity;
  }

  /**
   * 筛选条件确认后重新生成请求参数并刷新
   */
  @Override
  public void onConfirm() {
    activity.buildRequestParams();
    activity.listView.startRefresh();
  }

}
