package app.cy.fufu.activity.message;

import android.support.v4.view.ViewPager;

/**
 * Records the page the user swiped to as the current tab and highlights its tab button.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final FriendsListActivity activity;

	PageChangeListener(FriendsListActivity activity) {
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
		activity.currentTab = position;
		activity.selectTab(position);
	}
}
