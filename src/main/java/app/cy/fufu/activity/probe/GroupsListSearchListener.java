/*
 * Stores a submitted search keyword on the groups activity, resets paging to index 0 with 10
 * items, and starts a refresh of the groups list.
 */
package app.cy.fufu.activity.probe;

import app.cy.fufu.callback.TextCallback;

class GroupsListSearchListener implements TextCallback {

  final GroupsListActivity    activity;

  GroupsListSearchListener(GroupsListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onText(String keyword) {
    activity.keywordPending = true;
    activity.keyword = keyword;
    activity.beginIndex = 0;
    activity.pageSize = 10;
    activity.groupListView.startRefresh();
  }

}
