/*
 * Hosts a two-tab pager of group lists, joined groups first and created groups second, under a nav
 * bar whose left and right buttons get close and create listeners. Views are found before
 * listeners are bound. createTabs builds the tab list once and reuses it. When request 1 returns
 * RESULT_OK, the fragment on the visible tab reloads its groups.
 */
package app.cy.fufu.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import app.cy.fufu.R;
import app.cy.fufu.data.message.PagerTab;
import app.cy.fufu.fragment.social.CreatedGroupsFragment;
import app.cy.fufu.fragment.social.JoinedGroupsFragment;
import app.cy.fufu.view.TopNavView;
import app.cy.fufu.view.message.PagerTabIndicator;
import app.dravonia.utils.DeviceUtils;
import app.dravonia.utils.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class AddGroupActivity extends PagerTabActivity {
    // 框架的设定
    private final int tabCount = 1;
	/**
	 * Parallel arrays read by the same index in createTabs: title 0 pairs with
	 * JoinedGroupsFragment, title 1 with CreatedGroupsFragment.
	 */
	private final int[] tabTitleIds = { R.string.title_all,R.string.title_joined}; 
	private final Class [] tabFragmentClasses = { JoinedGroupsFragment.class,
			           CreatedGroupsFragment.class} ;
    private List pagerTabs;
    
    private TopNavView topNavView;
    private PagerTabIndicator pagerTabIndicator;
    private ViewPager viewPager3;
    
    private void setupViews() {
        topNavView = (TopNavView)ViewFinder.findView(this, R.id.topnav_add_friends2);
        pagerTabIndicator = (PagerTabIndicator)ViewFinder.findView(this, R.id.community_tabindicator);
        viewPager3 = (ViewPager)ViewFinder.findView(this, R.id.community_viewpager);
    }
    
    private void bindListeners() {
        topNavView.getLeftView().setOnClickListener(new AddGroupCloseListener(this));
        topNavView.getRightView().setOnClickListener(new AddGroupCreateListener(this));
    }
    
    @Override
    public void releaseCrash() {
        setupViews();
        bindListeners();
    }
    
    @Override
    public ViewPager findViewPager() {
        return viewPager3;
    }
    
    @Override
    public PagerTabIndicator findTabIndicator() {
        return pagerTabIndicator;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_group;
    }

	@Override
	public List createTabs() {
        // Cached after the first build, so onActivityResult's lookup through createTabs gets the
        // same PagerTab objects as every earlier call.
        if (pagerTabs == null) {
            pagerTabs = new ArrayList<PagerTab>();
            pagerTabs.add(new PagerTab(0, DeviceUtils
                    .getStringResourceOr(this, tabTitleIds[0], ""),  tabFragmentClasses[0]));
            pagerTabs.add(new PagerTab(1, DeviceUtils
                    .getStringResourceOr(this, tabTitleIds[1], ""),  tabFragmentClasses[1]));
        }
        return pagerTabs;
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK triggers a reload. The pager's current index picks
        // the tab, and the instanceof checks call the matching loadGroups; if that tab's fragment
        // is null or of another type, nothing happens.
        switch(requestCode) {
            case 1: {
                if (Activity.RESULT_OK == resultCode) {
                    Fragment fragment = ((PagerTab) createTabs().get(viewPager3.getCurrentItem())).fragment;
                    if (fragment instanceof CreatedGroupsFragment) {
                        ((CreatedGroupsFragment) fragment).loadGroups();
                    } else if (fragment instanceof JoinedGroupsFragment) {
                        ((JoinedGroupsFragment) fragment).loadGroups();
                    }
                }
            }
        }
    }
}
