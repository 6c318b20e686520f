/*
 * Pager adapter that serves one fragment per PagerTab, letting each tab create or reuse its own
 * fragment. An out-of-range position or a null tab yields a null fragment, and a null or empty tab
 * list yields a count of 0.
 */
package app.cy.fufu.activity.message;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.cy.fufu.data.message.PagerTab;

import java.util.List;

class GroupPagerAdapter extends FragmentPagerAdapter {
    List tabs;
    Context context;
    final PagerTabActivity activity;

    public GroupPagerAdapter(final PagerTabActivity activity, Context context, FragmentManager manager, List tabs) {
        super(manager);
        // The fields are nulled and then reassigned, so their final values are the constructor
        // arguments.
        this.tabs = null;
        this.context = null;
        this.activity = activity;
        this.tabs = tabs;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Object fragment = null;
        // Example: with two tabs, position 1 returns the second tab's fragment and position 2
        // returns null.
        if(this.tabs != null && position < GroupPagerAdapter.this.tabs.size()) {
            PagerTab item = (PagerTab)GroupPagerAdapter.this.tabs.get(position);
            if(item != null) {
                fragment = item.getOrCreateFragment();
            }
        } else {
            fragment = null;
        }

        return (Fragment)fragment;
    }

    @Override
    public int getCount() {
        return this.tabs != null && GroupPagerAdapter.this.tabs.size() > 0?GroupPagerAdapter.this.tabs.size():0;
    }


}
