package app.cy.fufu.fragment.personal_center;

import android.support.v4.view.ViewPager;

/**
 * Keeps the highlighted tab in step when the user swipes between order pages.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final ServiceOrderFragment owner;

	PageChangeListener(ServiceOrderFragment owner) {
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
		owner.selectPage(position);
	}
}
