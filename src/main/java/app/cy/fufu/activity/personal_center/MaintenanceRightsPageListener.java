/*
 * Keeps MaintenanceRightsActivity's tab bar in step with its ViewPager; only page selection is
 * handled and scroll callbacks are ignored.
 */
package app.cy.fufu.activity.personal_center;

import android.support.v4.view.ViewPager;

class MaintenanceRightsPageListener implements ViewPager.OnPageChangeListener {

	final MaintenanceRightsActivity activity;

	MaintenanceRightsPageListener(MaintenanceRightsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPx) {
	}

	@Override
	public void onPageSelected(int position) {

		// currentTab is stored first, so selectTab and slideIndicator both act on the newly
		// selected page index.
		activity.currentTab = position;
		activity.selectTab(activity.currentTab);
		activity.slideIndicator(position);
	}

}
