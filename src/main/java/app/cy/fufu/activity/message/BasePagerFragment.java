/*
 * Base fragment that inflates a subclass layout only once. On every onCreateView it runs initData,
 * builds the ViewPager with the child fragment manager and calls onViewsReady. The root view and
 * the adapter outlive view recreation, so the same tab list is reattached rather than rebuilt.
 */
package app.cy.fufu.activity.message;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cy.fufu.adapter.FragmentListPagerAdapter;
import app.cy.fufu.fragment.detail.BaseHttpFragment;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagerFragment extends BaseHttpFragment
{
    private View rootView;
    private FragmentListPagerAdapter adapter;
    private ViewPager viewPager;
    protected ViewHolder viewHolder;

    public BasePagerFragment()
    {
    }

    private void setupPager() {
        // The child fragment manager is used because the pages are nested inside this fragment,
        // and createTabItems runs only while no adapter exists yet.
        if(this.adapter == null) {
            this.adapter = new FragmentListPagerAdapter(this.getChildFragmentManager(), this.createTabItems());
        }

        AppLogger.logInfo("Content", "size:" + this.adapter.getCount());
        this.viewPager = this.findViewPager();
        this.viewPager.setAdapter(this.adapter);
        // createPageListener is called for the check and again to register; a null result skips
        // registration.
        if(this.createPageListener() != null) {
            this.viewPager.addOnPageChangeListener(this.createPageListener());
        }

        this.viewPager.setCurrentItem(this.getStartPage());
    }

    public abstract int getLayoutId();

    public abstract ViewPager findViewPager();

    public List createTabItems() {
        return new ArrayList();
    }

    public int getStartPage() {
        return 0;
    }

    protected ViewPager.OnPageChangeListener createPageListener() {
        return null;
    }


    public void initData() {
    }

    public void onViewsReady() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused on later calls
        if(this.rootView == null) {
            this.rootView = inflater.inflate(this.getLayoutId(), container, false);
            this.viewHolder = new ViewHolder(this.rootView);
        }

        // initData runs before the pager is set up and onViewsReady after it, on every call,
        // including when the cached root view is returned.
        this.initData();
        this.setupPager();
        this.onViewsReady();
        return this.rootView;
    }

}
