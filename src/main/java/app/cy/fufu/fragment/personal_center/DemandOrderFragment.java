/*
 * Shows demand orders as five MyDemandsFragment pages in a ViewPager, built in initData with
 * statuses 0 to 4. A tab click moves the pager to the matching index in tabIds, and the page
 * listener marks that tab selected, so tabIds and pages must keep the same length and order. pages
 * is null until initData runs.
 */
package app.cy.fufu.fragment.personal_center;

import android.support.v4.view.ViewPager;
import android.view.View;

import app.cy.fufu.R;

import java.util.ArrayList;
import java.util.List;

public class DemandOrderFragment extends BaseOrderListFragment implements View.OnClickListener {

	private ViewPager pager;
	private List pages;
	
	@Override
	public int getLayoutId() {
		return R.layout.order_refund_layout;
	}
	
	/**
	 * Both arguments are ignored; only the visible page reloads its consume orders.
	 */
	@Override
	public void applyFilter(final String filter, final boolean finish ) {
		((MyDemandsFragment)this.pages.get( this.pager.getCurrentItem())).loadConsumeOrders();
	}

	/**
	 * Reloads the neighbours of the visible page, not the page itself: at index 0 only page 1
	 * reloads, and at index 4 only page 3.
	 */
	public void refreshPages(boolean bFinish) {
		if (this.pages != null) {
			int start = this.pager.getCurrentItem();
			if (start > 0) {
				((MyDemandsFragment) this.pages.get(start - 1)).reloadOrders(bFinish);
			}
			if (start < this.pages.size() - 1) {
				((MyDemandsFragment) this.pages.get(start + 1)).reloadOrders(bFinish);
			}
		}
	}
	
	@Override
	public List createTabItems() {
		return pages;
	}

	@Override
	protected ViewPager.OnPageChangeListener createPageListener() {
		return this.pageChangeListener;
	}
	
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener () {

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// An index past the last page falls back to the first page before the pager and tab
			// are updated.
			if( position >= pages.size() ) {
				position = 0;
			}
			
			pager.setCurrentItem(position);
			selectTab(position);
		}
		
	};

	private int[] tabIds = { R.id.all, R.id.obligation, R.id.wait_time_start, R.id.doing, R.id.complete };
	
	@Override
	public ViewPager findViewPager() {
		return this.pager;
	}

	@Override
	public void initData() {
		super.initData();
		this.pager = (ViewPager) this.viewHolder.findView(R.id.order_refund_pager);

		this.pages = new ArrayList();
		for(int i = 0; i < 5; ++ i) {
			MyDemandsFragment page = new MyDemandsFragment();
			page.setStatus(i);
			this.pages.add(page);
		}

		for(int i = 0; i < tabIds.length; ++ i) {
			this.viewHolder.setOnClickListener(tabIds[i], this);
		}
		this.selectTab(this.getStartPage());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.all:
			this.pager.setCurrentItem(0);
			break;
		case R.id.obligation:
			this.pager.setCurrentItem(1);
			break;
		case R.id.wait_time_start:
			this.pager.setCurrentItem(2);
			break;
		case R.id.doing:
			this.pager.setCurrentItem(3);
			break;
			
		case R.id.complete:
			this.pager.setCurrentItem(4);
			break;
		}
	}

	private void selectTab(int position) {
		this.viewHolder.selectOnly(this.tabIds[position], this.tabIds);
	}
}
