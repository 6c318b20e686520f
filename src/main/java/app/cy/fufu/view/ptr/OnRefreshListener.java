package app.cy.fufu.view.ptr;

/**
 * Told when the content of a PullToRefreshBase is pulled down past its top or up past its
 * bottom.
 */
public interface OnRefreshListener {

	void onPullDownToRefresh(PullToRefreshBase refreshView);

	void onPullUpToRefresh(PullToRefreshBase refreshView);
}
