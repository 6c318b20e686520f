package app.cy.fufu.refresh;

/**
 * Receives the requests of an XListView: a refresh (pulled down or started by startRefresh) and
 * the next page (pulled up or the footer tapped).
 */
public interface XListViewListener {

	public void onRefresh();

	public void onLoadMore();
}
