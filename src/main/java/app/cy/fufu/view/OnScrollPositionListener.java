/*
 * Callback receiving a ScrollView together with dx and dy movement amounts.
 */
package app.cy.fufu.view;

/**
 * 用于监听滚动视图滚动状态
 *
 */
public interface OnScrollPositionListener {
	void onScrollMoved(ScrollView view, int dx, int dy);
}
