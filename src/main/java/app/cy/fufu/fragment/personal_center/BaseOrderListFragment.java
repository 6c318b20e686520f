/*
 * Gives order-list pager fragments the search text of the hosting OrderManagerViewPagerActivity
 * and makes subclasses apply a query with a submit flag.
 */
package app.cy.fufu.fragment.personal_center;

import app.cy.fufu.activity.message.BasePagerFragment;
import app.cy.fufu.activity.personal_center.OrderManagerViewPagerActivity;

/**
 *  订单列表
 */

public abstract class BaseOrderListFragment extends BasePagerFragment {

    public String setupPager() {
        return ((OrderManagerViewPagerActivity)getActivity()).getSearchText();
    }

    public abstract void applyFilter(String query, boolean submit);

}
