/*
 * Turns a submitted search keyword into a fresh query: it marks the keyword as pending, stores it,
 * resets paging to the first 10 items and refreshes the demand list.
 */
package app.cy.fufu.activity.probe;

import app.cy.fufu.callback.TextCallback;

class DemandListSearchListener implements TextCallback {

  final DemandListActivity    activity;

  DemandListSearchListener(DemandListActivity activity) {
    this.activity = activity;
  }

  /**
   * 按关键字查询
   * 
   * @param keyword
   */
  @Override
  public void onText(String keyword) {
    activity.keywordPending = true;
    /**赋值 ，将查询的textView中值传递到其他方法中*/
    activity.keyword = keyword;
    /**从第0页开始请求*/
    activity.beginIndex = 0;
    /**每页10条*/
    activity.pageSize = 10;
    /**刷新数据*/
    DemandListActivity.demandListView.startRefresh();
  }

}
