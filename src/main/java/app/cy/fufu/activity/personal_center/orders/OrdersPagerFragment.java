/*
 * Hosts five order pages in a ViewPager, one per status tab; orderType picks the page class and
 * each page's status is its tab index. setOrderType has to run before initData, which builds the
 * pages and the tab titles. Tab button clicks move the pager, and PageChangeListener moves the tab
 * highlight back when the page changes.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.support.v4.view.ViewPager;
import android.view.View;

import app.cy.fufu.R;

import java.util.ArrayList;
import java.util.List;

public class OrdersPagerFragment extends OrderSearchFragment implements View.OnClickListener {

	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

	private List pages;

	private int orderType;

	final void selectTab(int position) {
		viewHolder.selectOnly(tabButtonIds[position], tabButtonIds);
	}

	private final int[] normalTabTitles = { R.string.no_accept, R.string.doing_orders, R.string.no_pay, R.string.complete, R.string.refunding };

	private final int[] alternateTabTitles = { R.string.no_accept, R.string.inquiry, R.string.no_pay, R.string.complete, R.string.refunding };

	private int[] tabButtonIds = { R.id.btn_tab1, R.id.btn_tab2, R.id.btn_tab3, R.id.btn_tab4, R.id.btn_tab5, };

	private ViewPager viewPager6;

	/**
	 * Maps orderType 0 to 3 to a page class; any other value returns null, and initData then fails
	 * when it calls setStatus on that null.
	 */
	private OrderListFragment createPage() {
		OrderListFragment result = null;
		switch (orderType) {
		case 0:
			result = new BoughtServiceOrdersFragment();
			break;
		case 1:
			result = new SoldServiceOrderListFragment();
			break;
		case 2:
			result = new DemandOrderListFragment();
			break;
		case 3:
			result = new MyBidedOrdersFragment();
			break;
		}
		return result;
	}

	@Override
	public int getLayoutId() {

		return R.layout.tab_pager_with_res;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	/**
	 * Both arguments are ignored; the page at the current pager position reloads and reads the
	 * keyword itself through setupPager.
	 */
	@Override
	public void onSearch(String keyword, boolean force) {
		((OrderListFragment) pages.get(viewPager6.getCurrentItem())).loadData();
	}

	/**
	 * Refreshes only the pages directly left and right of the current one: at position 0 only page
	 * 1 is refreshed, and at the last position only the page before it.
	 */
	public void refreshAdjacentPages(boolean reload) {

		if (pages != null) {

			int pos = viewPager6.getCurrentItem();

			if (pos > 0)
				((OrderListFragment) pages.get(pos - 1)).refreshData(reload);

			if (pos < pages.size() - 1)
				((OrderListFragment) pages.get(pos + 1)).refreshData(reload);
		}
	}

	@Override
	public List createTabItems() {

		return pages;
	}

	/**
	 * Works because each page's status equals its tab index, so status 2 is current only while the
	 * third tab is shown.
	 */
	public boolean isCurrentPage(int status) {
		return status == viewPager6.getCurrentItem();
	}

	@Override
	protected ViewPager.OnPageChangeListener createPageListener() {
		return pageChangeListener;
	}

	@Override
	public ViewPager findViewPager() {

		return viewPager6;
	}

	@Override
	public void initData() {
		super.initData();

		viewPager6 = (ViewPager) viewHolder.findView(R.id.vpr_order);

		pages = new ArrayList();

		// order types 2 and 3 use the alternate tab titles
		final int[] tabTitles = orderType / 2 > 0 ? alternateTabTitles : normalTabTitles;

		int type;
		for (int i = 0; i < tabButtonIds.length; ++i) {
			type = i;

			viewHolder.setTextRes(tabButtonIds[i], tabTitles[type]);
			viewHolder.setOnClickListener(tabButtonIds[i], this);

			OrderListFragment olf = createPage();

			olf.setStatus(type);
			pages.add(olf);
		}

		selectTab(getStartPage());
	}

	/**
	 * Overrides the inherited lookup so the search text comes from an OrdersActivity host instead.
	 */
	@Override
	public String setupPager() {
		return ((OrdersActivity) getActivity()).getSearchText();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_tab1:
			viewPager6.setCurrentItem(0);
			break;

		case R.id.btn_tab2:
			viewPager6.setCurrentItem(1);
			break;

		case R.id.btn_tab3:
			viewPager6.setCurrentItem(2);
			break;

		case R.id.btn_tab4:
			viewPager6.setCurrentItem(3);
			break;

		case R.id.btn_tab5:
			viewPager6.setCurrentItem(4);
			break;
		}
	}
}
