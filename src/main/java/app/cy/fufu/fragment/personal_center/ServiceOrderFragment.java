/*
 * Holds five order pages in a ViewPager, one MyServiceOrderFragment per tab, with each page's
 * status filter equal to its tab index. Tapping a tab moves the pager, selectPage highlights the
 * tab for a page, applyFilter reloads the page in view, and updateAdjacentPages refreshes the
 * pages on either side. initData must run first, because it builds the pages and finds the pager
 * that the other methods read.
 */
package app.cy.fufu.fragment.personal_center;

import android.support.v4.view.ViewPager;
import android.view.View;

import app.cy.fufu.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceOrderFragment extends BaseOrderListFragment implements View.OnClickListener {

	private ViewPager viewPager7;
	private List pages;

	/**
	 * The order here fixes each page's index and status, and the tab that onClick maps to it.
	 */
	private int[] tabIds = new int[] { R.id.tv_all, R.id.tv_wait_confirm, R.id.tv_wait_service,
			R.id.tv_wait_accept, R.id.tv_finish };

	@Override
	public int getLayoutId() {
		return R.layout.fragment_service_order;
	}

	// Highlights the tab that belongs to the given page
	void selectPage(int pos) {
		viewHolder.selectOnly(tabIds[pos], tabIds);
	}

	@Override
	public void applyFilter(String key, boolean showError) {
		MyServiceOrderFragment orderFragment = (MyServiceOrderFragment) pages
				.get(viewPager7.getCurrentItem());
		orderFragment.loadOrders();
	}

	/**
	 * Only the neighbouring pages are refreshed: at page 0 just page 1, at page 4 just page 3, and
	 * at page 2 pages 1 and 3. Before initData nothing happens.
	 */
	public void updateAdjacentPages(boolean today) {
		if (pages != null) {
			int pos = viewPager7.getCurrentItem();
			if (pos > 0) {
				MyServiceOrderFragment orderFragment = (MyServiceOrderFragment) pages.get(pos - 1);
				orderFragment.refreshOrders(today);
			}
			if (pos < pages.size() - 1) {
				MyServiceOrderFragment orderFragment = (MyServiceOrderFragment) pages.get(pos + 1);
				orderFragment.refreshOrders(today);
			}
		}
	}

	/**
	 * Built at construction with this fragment and handed out by createPageListener.
	 */
	private ViewPager.OnPageChangeListener pageListener = new PageChangeListener(this);

	@Override
	public List createTabItems() {
		return pages;
	}

	@Override
	protected ViewPager.OnPageChangeListener createPageListener() {
		return pageListener;
	}

	@Override
	public ViewPager findViewPager() {
		return viewPager7;
	}

	@Override
	public void initData() {
		super.initData();

		viewPager7 = (ViewPager) viewHolder.findView(R.id.view_pager);

		pages = new ArrayList();
		for (int i = 0; i < tabIds.length; i++) {
			MyServiceOrderFragment orderFragment = new MyServiceOrderFragment();
			orderFragment.setStatus(i);
			pages.add(orderFragment);
		}

		for (int i = 0; i < tabIds.length; i++) {
			viewHolder.setOnClickListener(tabIds[i], this);
		}

		// A start page outside 0 to 4 throws inside selectPage.
		selectPage(getStartPage());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_all:
			viewPager7.setCurrentItem(0);
			break;
		case R.id.tv_wait_confirm:
			viewPager7.setCurrentItem(1);
			break;
		case R.id.tv_wait_service:
			viewPager7.setCurrentItem(2);
			break;
		case R.id.tv_wait_accept:
			viewPager7.setCurrentItem(3);
			break;
		case R.id.tv_finish:
			viewPager7.setCurrentItem(4);
			break;
		default:
			break;
		}
	}
}
