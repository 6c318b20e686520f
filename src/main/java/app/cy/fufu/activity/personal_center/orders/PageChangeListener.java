/*
 * Keeps the highlighted tab button in step with the pager. Only onPageSelected acts, passing the
 * new position to the owner's selectTab; scroll events are ignored.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final OrdersPagerFragment owner;

	PageChangeListener(OrdersPagerFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		owner.selectTab(position);
	}
}
