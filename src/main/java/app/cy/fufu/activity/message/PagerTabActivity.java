/*
 * Base activity that shows subclass tabs in a ViewPager topped by a PagerTabIndicator. onCreate
 * inflates the layout, wraps it in a ViewHolder, calls releaseCrash and then setupViews.
 * setupViews reads the starting tab from the SHOW_GROUP_TYPE_KEY extra and builds the tabs and a
 * GroupPagerAdapter. It then ties pager and indicator together through PagerIndicatorPageListener.
 */
package app.cy.fufu.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.cy.fufu.view.message.PagerTabIndicator;

import java.util.List;

public abstract class PagerTabActivity extends NetworkActivity
{
    /**
     * Package-visible so that PagerIndicatorPageListener can push scroll offsets to it.
     */
    PagerTabIndicator tabIndicator;
    ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    private List tabs;
    protected ViewHolder viewHolder;

    private ViewPager.OnPageChangeListener pageListener;
    /**
     * Index of the tab shown first; it is overwritten from the launching intent when one exists.
     */
    protected int initialTab = 0;

    public PagerTabActivity()
    {
    }

    public abstract void releaseCrash();

    public abstract ViewPager findViewPager();

    public abstract PagerTabIndicator findTabIndicator();

    public abstract int getLayoutId();

    public abstract List createTabs();

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = this.getLayoutInflater().inflate(this.getLayoutId(), null);
        this.viewHolder = new ViewHolder(contentView);
        this.setContentView(contentView);
        this.releaseCrash();
        this.setupViews();
    }

    private void setupViews() {
        Intent intent = this.getIntent();
        if(intent != null) {
            this.initialTab = intent.getIntExtra("SHOW_GROUP_TYPE_KEY", 0);
        }

        // The tabs must exist before the adapter is created, because the adapter keeps this list.
        this.tabs = this.createTabs();
        this.pagerAdapter = this.createPagerAdapter();
        this.viewPager = this.findViewPager();
        this.viewPager.setAdapter(this.pagerAdapter);
        // setOnPageChangeListener replaces any earlier listener instead of adding another.
        this.viewPager.setOnPageChangeListener(this.createPageListener());
        this.tabIndicator = this.findTabIndicator();
        // The indicator gets the starting tab and the pager before the pager moves; an extra of 1,
        // for example, opens on the second tab.
        this.tabIndicator.setupTabs(this.initialTab, this.tabs, this.viewPager);
        this.viewPager.setCurrentItem(this.initialTab);
    }

    protected FragmentPagerAdapter createPagerAdapter() {
        // Created lazily, only once, and GroupPagerAdapter receives this activity both as owner
        // and as Context.
        if(this.pagerAdapter == null) {
            this.pagerAdapter = new GroupPagerAdapter(this, this, this.getSupportFragmentManager(), this.tabs);
        }

        return this.pagerAdapter;
    }

    protected ViewPager.OnPageChangeListener createPageListener() {
        if(this.pageListener == null) {
            this.pageListener = new PagerIndicatorPageListener(this);
        }

        return this.pageListener;
    }



}
