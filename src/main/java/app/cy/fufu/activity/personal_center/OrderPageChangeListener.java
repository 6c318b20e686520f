package app.cy.fufu.activity.personal_center;

import android.support.v4.view.ViewPager;

/**
 * Keeps the highlighted tab (service / demand) in step when the user swipes between pages.
 */
class OrderPageChangeListener implements ViewPager.OnPageChangeListener {

	final OrderManagerViewPagerActivity activity;

	OrderPageChangeListener(OrderManagerViewPagerActivity activity) {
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
		activity.selectTab(position);
	}
}
