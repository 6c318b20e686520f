package app.cy.fufu.activity.personal_center;

import android.support.v4.view.ViewPager;

/**
 * Switches the tab highlight and the panel below the pager when the user swipes between the graph and the rank page.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final LastMonthBillListActivity activity;

	PageChangeListener(LastMonthBillListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.switchTab(position);
	}
}
