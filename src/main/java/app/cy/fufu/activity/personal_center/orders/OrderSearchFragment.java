/*
 * Pager base that adds a search callback and reads the search text from the host activity. This
 * default setupPager needs the host to be an OrderManagerViewPagerActivity.
 */
package app.cy.fufu.activity.personal_center.orders;

import app.cy.fufu.activity.message.BasePagerFragment;
import app.cy.fufu.activity.personal_center.OrderManagerViewPagerActivity;

public abstract class OrderSearchFragment extends BasePagerFragment {

    public abstract void onSearch(String keyword, boolean force);

    public String setupPager() {
        return ((OrderManagerViewPagerActivity) this.getActivity()).getSearchText();
    }
}
