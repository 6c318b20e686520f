/*
 * Applies the confirmed filter dialog choices through applyFilters, then starts a refresh of the
 * static demand list view.
 */
package app.cy.fufu.activity.probe;

import app.cy.fufu.callback.ErrorCallback;

/**
 * 
 * 刷新Demand列表
 * 
 *
 */
class DemandListRefreshListener implements ErrorCallback {

  final DemandListActivity activity;

  DemandListRefreshListener(DemandListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    activity.applyFilters();

    DemandListActivity.demandListView.startRefresh();
  }

}
