/*
 * Service order screen built on PagerTabActivity: tabs come from a string array, each backed by a
 * MyServiceOrderFragment, and this class provides the layout, pager and tab indicator. A search
 * icon swaps the navigation bar for a search bar with two opposite 500 ms slides, and cancel swaps
 * them back, with searchMode tracking the state. setupViews returns the query only in search mode,
 * and the search button asks the visible page's fragment to reload through loadOrders. Back
 * presses are offered to that fragment before the activity handles them.
 */
package app.cy.fufu.activity.personal_center;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import app.cy.fufu.R;
import app.cy.fufu.activity.message.PagerTabActivity;
import app.cy.fufu.data.message.PagerTab;
import app.cy.fufu.fragment.personal_center.AnimationCallback;
import app.cy.fufu.fragment.personal_center.MyServiceOrderFragment;
import app.cy.fufu.fragment.personal_center.TranslationAnimator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.ViewFinder;
import app.cy.fufu.view.TopNavView;
import app.cy.fufu.view.message.PagerTabIndicator;

import java.util.ArrayList;
import java.util.List;

public class MineServiceActivity extends PagerTabActivity implements View.OnClickListener
{
    private ViewPager viewPager5;

    private TopNavView topNav;

    private PagerTabIndicator tabIndicator3;

    private List tabs3;

    private int screenWidth;// 手机屏幕总宽度

    private final int tabsArrayId = R.array.arr_service;// arrays.xml中标签数组的id

    /**
     * Every tab created by createTabs uses this class, so all pages share one fragment type.
     */
    private final Class fragmentClass = MyServiceOrderFragment.class;

    // 动画的监听
    AnimationCallback slideListener = new ServiceAnimListener(
            MineServiceActivity.this);

    public MineServiceActivity()
    {
        super();
    }

    final void notifyFragment()
    {
        AppLogger.logInfo("Content", "doNotifyKey");
        // Uses the pager position as the list index, which holds because createTabs adds tabs in
        // index order; the tab's fragment must already exist.
        PagerTab pagerTab = (PagerTab) tabs3
                .get(viewPager5.getCurrentItem());
        MyServiceOrderFragment Frag = (MyServiceOrderFragment) pagerTab.fragment;
        Frag.loadOrders();
    }

    private void findViews()
    {
        topNav = (TopNavView) ViewFinder.findView(this, R.id.navigation_bar);
        tabIndicator3 = (PagerTabIndicator) ViewFinder.findView(this,
                R.id.st_indicator);
        viewPager5 = (ViewPager) ViewFinder.findView(this, R.id.vp_service_pages);
    }

    private void bindClickListeners()
    {
        topNav.getLeftView().setOnClickListener(new ServiceBackClickListener(MineServiceActivity.this));
        viewHolder.setOnClickListener(R.id.ditails_check, this);// 点击放大镜
        viewHolder.setOnClickListener(R.id.demand_check_cansel, this);// 放大镜中取消
        viewHolder.setOnClickListener(R.id.demand_IV_search, this);// 点击进行查询
    }

    /*
     * 初始操作
     */
    @Override
    public void releaseCrash()
    {
        // Read before the click handlers can run, since the slide animations use it as their
        // distance.
        screenWidth = getResources().getDisplayMetrics().widthPixels;// 获取屏幕的宽
        findViews();
        bindClickListeners();
        EditText edit_ser = (EditText) viewHolder.findView(R.id.edit_demand_search);
        // Editor actions from the search box go to a ServiceEditorActionListener bound to this
        // activity.
        edit_ser.setOnEditorActionListener(new ServiceEditorActionListener(MineServiceActivity.this));
    }

    @Override
    public ViewPager findViewPager()
    {
        return viewPager5;
    }

    @Override
    public PagerTabIndicator findTabIndicator()
    {
        return tabIndicator3;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_mine_service;
    }

    @Override
    public List createTabs()
    {
        // Lazily built once; repeated calls return the same list, keeping tab objects shared with
        // notifyFragment and onBackPressed.
        if (tabs3 == null)
        {
            tabs3 = new ArrayList();
            String[] tabs = getResources().getStringArray(tabsArrayId);

            if (tabs != null)
            {
                int i = 0;
                for (int l = tabs.length; i < l; ++i)
                {
                    // Index, title and fragment class per tab; an array of two titles gives tabs 0
                    // and 1.
                    PagerTab pt = new PagerTab(i, tabs[i], fragmentClass);
                    tabs3.add(pt);
                }
            }
        }

        return tabs3;
    }

    boolean searchMode = false;// 编辑搜索的状态

    public String setupViews()
    {
        // Gives null outside search mode, so leftover text in the box is ignored.
        if (searchMode)
            return viewHolder.getText(R.id.edit_demand_search);// 返回搜索框中的内容
        else
            return null;
    }

    @Override
    public void onBackPressed()
    {
        PagerTab pagerTab = (PagerTab) tabs3
                .get(viewPager5.getCurrentItem());
        MyServiceOrderFragment Frag = (MyServiceOrderFragment) pagerTab.fragment;
        // The visible fragment decides: true lets the activity handle back, false keeps the screen
        // open.
        if (Frag.onBackPressed())
            super.onBackPressed();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ditails_check:
                // Search mode is switched on before animating. With screenWidth 720, the
                // navigation bar slides from 0 to -720 while the search bar enters from 720 to 0,
                // both over 500 ms.
                searchMode = true;
                // 先将title 向左侧平移至消失
                TranslationAnimator.animateTranslation(
                        viewHolder.findView(R.id.navigation_bar), 0, -screenWidth, 0,
                        0, 500, slideListener, "llt_to_inquiry");
                // 这时，title 向左侧平移至消失后 放大镜的搜索框显示
                TranslationAnimator.animateTranslation(
                        viewHolder.findView(R.id.llt_inquiry), screenWidth, 0, 0, 0, 500,
                        slideListener, "llt_inquiry");
                break;
            case R.id.demand_check_cansel:
                // Cleared before the reverse slides start, so setupViews returns null at once.
                searchMode = false;
                //手动设置，先开始放大镜文本的动画，再开始title的动画
                TranslationAnimator.animateTranslation(
                        viewHolder.findView(R.id.llt_inquiry), 0, screenWidth, 0, 0,
                        500, slideListener, "llt_inquiry");
                TranslationAnimator.animateTranslation(
                        viewHolder.findView(R.id.navigation_bar), -screenWidth, 0, 0,
                        0, 500, slideListener, "llt_to_inquiry");
                break;
            case R.id.demand_IV_search:
                // Reloads only the page currently shown.
                notifyFragment();
                break;
        }
    }
}
