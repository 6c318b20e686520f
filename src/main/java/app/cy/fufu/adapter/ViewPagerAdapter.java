/*
 * Pages a list of pre-built Views in a ViewPager, and the container must be a ViewPager for the
 * casts to work. instantiateItem adds the view at that position and returns the same view as the
 * page key, so isViewFromObject can match by identity. destroyItem removes the view again.
 */
package app.cy.fufu.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List pages;

    public ViewPagerAdapter(List pages) {
        this.pages = pages;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    public ViewPager.LayoutParams createLayoutParams() {
        return new ViewPager.LayoutParams();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView((View) pages.get(position), createLayoutParams());
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // each page is destroyed and re-created from the current list.
        return POSITION_NONE;
    }

}
