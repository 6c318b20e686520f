/*
 * Pager-based order management screen: a ViewPager holds a ServiceOrderFragment and a
 * DemandOrderFragment, and the class hands BasePagerActivity its layout id, pager, fragment list,
 * start page and page listener through overrides. The start page comes from the "tab" intent
 * extra, which registerCrashHandler reads before it calls getStartPage. Tab clicks move the pager.
 * The search icon slides the title bar out and the search bar in, cancel reverses this, and a
 * search makes the visible fragment filter its orders by the text in the box.
 */
package app.cy.fufu.activity.personal_center;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.EditText;

import app.cy.fufu.R;
import app.cy.fufu.activity.message.BasePagerActivity;
import app.cy.fufu.fragment.personal_center.AnimationCallback;
import app.cy.fufu.fragment.personal_center.BaseOrderListFragment;
import app.cy.fufu.fragment.personal_center.DemandOrderFragment;
import app.cy.fufu.fragment.personal_center.ServiceOrderFragment;
import app.cy.fufu.fragment.personal_center.TranslationAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */
public class OrderManagerViewPagerActivity extends BasePagerActivity implements View.OnClickListener
{

    private ViewPager viewPager;

    private List fragments;

    private int screenWidth;// 屏幕宽度

    private int[] tabIds = {R.id.tab_service, R.id.tab_demand};

    boolean searchMode = false;

    /**
     * Must be 0 or 1, because it indexes the two-entry tabIds.
     */
    private  int initialTab = 0;// 初始显示的tab

    // 页卡切换监听器
    private OnPageChangeListener pageListener = new OrderPageChangeListener(OrderManagerViewPagerActivity.this);

    // 动画监听器
    AnimationCallback slideListener = new ViewPagerInquiryVisibility(OrderManagerViewPagerActivity.this);

    void selectTab(int id)
    {
        viewHolder.selectOnly(tabIds[id], tabIds);
    }

    /**
     * 通知当前页按搜索框中的文字过滤
     */
    void notifySearch(boolean clearFirst)
    {
        // The pager position equals the list index because createTabItems returns this same list.
        BaseOrderListFragment fragment = (BaseOrderListFragment) fragments.get(
                viewPager.getCurrentItem());
        // Reads the box directly, so the text is passed whatever searchMode holds; getSearchText
        // is the variant that returns null when the bar is hidden.
        fragment.applyFilter(viewHolder.getText(R.id.edit_order_search), clearFirst);
    }

    @Override
    public void registerCrashHandler()
    {
        // Keeps the current value, 0, when the caller sends no "tab" extra; an extra of 1 opens on
        // the demand page.
        initialTab = getIntent().getIntExtra("tab", this.initialTab);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        viewPager = (ViewPager) viewHolder.findView(R.id.vp_order_pages);
        fragments = new ArrayList<>();
        // List order fixes page order: service is page 0 and demand is page 1, matching tabIds.
        fragments.add(new ServiceOrderFragment());
        fragments.add( new DemandOrderFragment());

        viewHolder.setOnClickListener(R.id.txt_back, this);
        viewHolder.setOnClickListener(R.id.info_check, this);
        viewHolder.setOnClickListener(R.id.tab_service, this);
        viewHolder.setOnClickListener(R.id.tab_demand, this);
        viewHolder.setOnClickListener(R.id.order_IV_search, this);
        viewHolder.setOnClickListener(R.id.order_check_cansel, this);

        EditText e = (EditText) viewHolder.findView(R.id.edit_order_search);
        e.setHint(R.string.str_hint_order_search);
        e.setOnEditorActionListener(new ViewPagerSearchListener(OrderManagerViewPagerActivity.this));

        // Highlights the start tab; the intent value must lie in 0..1 or it indexes past tabIds.
        selectTab(getStartPage());
    }

    @Override
    public void initApplication()
    {

        super.initApplication();

    }

    @Override
    protected ViewPager.OnPageChangeListener releaseCrash()
    {
        // Returned to the base class, which receives the listener through this override instead of
        // having it registered here.
        return pageListener;
    }

    @Override
    public List createTabItems()
    {
        return fragments;
    }

    @Override
    public ViewPager findViewPager()
    {
        return viewPager;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_order_manager_pager;
    }

    /**
     * 搜索状态下返回搜索框中输入的文字，否则返回null
     */
    public String getSearchText()
    {
        if (searchMode)
            return viewHolder.getText(R.id.edit_order_search);
        else
            return null;
    }

    @Override
    public int getStartPage()
    {
        return initialTab;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.txt_back:
                onBackPressed();
                break;
            case R.id.tab_service:
                // Only the pager is moved here; this method makes no tab highlight call.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_demand:
                viewPager.setCurrentItem(1);
                break;
            case R.id.info_check:
                // With screenWidth 720, the title moves from 0 to -720 while the search bar enters
                // from 720 to 0, both over 500 ms.
                searchMode = true;
                // 先将title 向左侧平移至消失
                TranslationAnimator.animateTranslation(viewHolder.findView(R.id.llt_to_inquiry),
                        0, -screenWidth, 0, 0, 500, slideListener, "llt_to_inquiry");
                // 这时，title 向左侧平移至消失后 放大镜的搜索框显示
                TranslationAnimator.animateTranslation(viewHolder.findView(R.id.llt_order_inquiry),
                        screenWidth, 0, 0, 0, 500, slideListener, "llt_inquiry");
                break;
            case R.id.order_check_cansel:
                // Cleared before the reverse slides, so getSearchText returns null at once.
                searchMode = false;
                // 手动设置，先开始放大镜文本的动画，再开始title的动画
                TranslationAnimator.animateTranslation(viewHolder.findView(R.id.llt_order_inquiry), 0, screenWidth, 0, 0, 500, slideListener, "llt_inquiry");
                TranslationAnimator.animateTranslation(viewHolder.findView(R.id.llt_to_inquiry), -screenWidth, 0, 0, 0, 500, slideListener, "llt_to_inquiry");
                break;
            case R.id.order_IV_search:
                notifySearch(true);
                break;
        }
    }
}
