/*
 * Callback receiving a SlidingMenu, its state code 1, 2 or 0, and the offset.
 */
package app.cy.fufu.activity.detail.view;

public interface SlidingMenuScrollListener {
    void onScrolled(SlidingMenu sm, int state, int top);
}
