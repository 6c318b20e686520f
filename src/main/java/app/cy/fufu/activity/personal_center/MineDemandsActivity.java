/*
 * Demand list screen built on PagerTabActivity: tab titles come from a string array, each tab is
 * backed by a MyDemandsFragment, and this class supplies the layout, pager and indicator that the
 * base class asks for. Tapping the search icon slides the navigation bar off to the left while a
 * search bar slides in from the right, and cancel reverses both; searchMode records which of the
 * two is showing. setupViews exposes the typed query only while searchMode is true, and the search
 * button makes the current page's fragment reload through loadConsumeOrders. Back presses go to
 * the visible fragment first.
 */
package app.cy.fufu.activity.personal_center;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import app.cy.fufu.R;
import app.cy.fufu.activity.message.PagerTabActivity;
import app.cy.fufu.data.message.PagerTab;
import app.cy.fufu.fragment.personal_center.AnimationCallback;
import app.cy.fufu.fragment.personal_center.MyDemandsFragment;
import app.cy.fufu.fragment.personal_center.TranslationAnimator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.ViewFinder;
import app.cy.fufu.view.TopNavView;
import app.cy.fufu.view.message.PagerTabIndicator;

import java.util.ArrayList;
import java.util.List;

public class MineDemandsActivity extends PagerTabActivity implements View.OnClickListener
{
    private ViewPager viewPager4;

    private TopNavView topNav;

    private PagerTabIndicator tabIndicator2;

    private List tabs2;

    private int screenWidth;// 手机屏幕总宽度

    private final int tabsArrayId = R.array.arr_demand;// arrays.xml中标签数组的id

    private final Class fragmentClass = MyDemandsFragment.class;// 标签中的类

    // 动画的监听
    AnimationCallback slideListener = new DemandAnimListener(
            MineDemandsActivity.this);

    public MineDemandsActivity()
    {
        super();
    }

    final void notifyFragment()
    {
        AppLogger.logInfo("Content", "doNotifyKey");
        // The pager position doubles as the list index because createTabs numbers the tabs in list
        // order; tabs2 must already be built and this tab's fragment already set.
        PagerTab pagerTab = (PagerTab) tabs2
                .get(viewPager4.getCurrentItem());
        MyDemandsFragment Frag = (MyDemandsFragment) pagerTab.fragment;
        Frag.loadConsumeOrders();
    }

    private void findViews()
    {
        topNav = (TopNavView) ViewFinder.findView(this, R.id.navigation_bar);
        tabIndicator2 = (PagerTabIndicator) ViewFinder.findView(this,
                R.id.tt_indicator);
        viewPager4 = (ViewPager) ViewFinder.findView(this, R.id.vp_pages);
    }

    private void bindClickListeners()
    {
        topNav.getLeftView().setOnClickListener(new DemandBackClickListener(MineDemandsActivity.this));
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
        // Width in pixels, used as the slide distance so each bar moves exactly one screen width
        // off or on.
        screenWidth = getResources().getDisplayMetrics().widthPixels;// 获取屏幕的宽
        findViews();
        bindClickListeners();
        EditText txt = (EditText) viewHolder.findView(R.id.edit_demand_search);
        // The search box's editor actions go to a DemandEditorActionListener that holds this
        // activity.
        txt.setOnEditorActionListener(new DemandEditorActionListener(MineDemandsActivity.this));
    }

    @Override
    public ViewPager findViewPager()
    {
        return viewPager4;
    }

    @Override
    public PagerTabIndicator findTabIndicator()
    {
        return tabIndicator2;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_mine_demands;
    }

    @Override
    public List createTabs()
    {
        // Built once and cached, so later calls return the same list and the same PagerTab objects
        // that notifyFragment and onBackPressed read from.
        if (tabs2 == null)
        {
            tabs2 = new ArrayList();
            String[] tabs = getResources().getStringArray(tabsArrayId);

            if (tabs != null)
            {
                int i = 0;
                for (int l = tabs.length; i < l; ++i)
                {
                    // Each tab gets its index, its title from the array and the fragment class to
                    // create; a three-item array yields tabs 0, 1 and 2.
                    PagerTab pt = new PagerTab(i, tabs[i], fragmentClass);
                    tabs2.add(pt);
                }
            }
        }

        return tabs2;
    }

    boolean searchMode = false;// 编辑搜索的状态

    public String setupViews()
    {
        // Returns null while the search bar is hidden, even if the box still holds text typed
        // earlier.
        if (searchMode)
            return viewHolder.getText(R.id.edit_demand_search);
        else
            return null;
    }

    @Override
    public void onBackPressed()
    {
        PagerTab pagerTab = (PagerTab) tabs2
                .get(viewPager4.getCurrentItem());
        MyDemandsFragment Frag = (MyDemandsFragment) pagerTab.fragment;
        // super runs only when the fragment returns true; otherwise the press stops at the
        // fragment.
        if (Frag.onBackPressed())
            super.onBackPressed();
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.ditails_check:
                // Set before the animations start. With screenWidth 1080, the bar moves from x 0
                // to -1080 and the search box from 1080 to 0, both over 500 ms, each with the
                // shared slideListener and a tag naming the view.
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
                // Cleared first, so setupViews returns null from here on, even while the search
                // bar is still sliding out.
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
                // Runs the query on the visible page only; other tabs keep their current lists.
                notifyFragment();
                break;
        }

    }
}
