/*
 * Pages a caller-supplied list of fragments through FragmentPagerAdapter. The page count is the
 * list size, and each page is the list element at that index. The adapter keeps the list reference
 * it was given, so changes to that list show up here.
 */
package app.cy.fufu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Elements are untyped, so an element that is not a Fragment throws ClassCastException
        // here.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

}
