/*
 * Keeps the tab indicator in step with swipes by turning the pager's scroll position into one
 * pixel offset; selection and state changes are ignored.
 */
package app.cy.fufu.activity.message;

import android.support.v4.view.ViewPager;

class PagerIndicatorPageListener implements ViewPager.OnPageChangeListener {
    final PagerTabActivity pager;

    PagerIndicatorPageListener(PagerTabActivity pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Total scroll offset in pixels across all pages
        positionOffsetPixels = position * (this.pager.viewPager.getWidth() + this.pager.viewPager.getPageMargin()) + positionOffsetPixels;
        this.pager.tabIndicator.setScrollOffset(positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
