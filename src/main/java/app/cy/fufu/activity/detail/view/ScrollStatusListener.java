/*
 * Callback receiving a ScrollView, a position state code and the scroll offset.
 */
package app.cy.fufu.activity.detail.view;

import android.widget.ScrollView;

/**
 * 监听页面在ScroolView页面中的位置
 */
public interface ScrollStatusListener {
    void onScrolled(ScrollView scroll, int state, int top);
}
