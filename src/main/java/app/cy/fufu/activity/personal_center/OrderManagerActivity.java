/*
 * Order management screen that keeps two order list fragments declared in the layout, service and
 * demand, and shows one at a time instead of paging. onCreate inflates the layout id that
 * releaseCrash returns, wraps it in the tabHelper view holder and sets it as content;
 * registerCrashHandler then gathers the fragments, binds clicks and highlights tab 0. Tab clicks
 * switch both the visible container and the highlighted tab, keeping currentIndex in step. The
 * search bar slides in over the title, and a search asks the current fragment to filter by
 * getSearchText.
 */
package app.cy.fufu.activity.personal_center;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.fragment.personal_center.AnimationCallback;
import app.cy.fufu.fragment.personal_center.BaseOrderListFragment;
import app.cy.fufu.fragment.personal_center.TranslationAnimator;
import app.cy.fufu.fragment.detail.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderManagerActivity extends NetworkActivity implements View.OnClickListener
{
    private List fragments;

    private ViewHolder tabHelper;

    /**
     * Index into fragments and subTabIds of the container on screen; only selectSubTab changes it.
     */
    private int currentIndex = 0;

    private int screenWidth;

    /**
     * tabIds and subTabIds share indexes: 0 is service, 1 is demand.
     */
    private int[] tabIds = {R.id.tab_service, R.id.tab_demand};
    private int[] subTabIds = {R.id.frag_service_order, R.id.frag_demand_order};

    boolean searchMode = false;

    AnimationCallback slideListener = new OrderInquiryVisibility(OrderManagerActivity.this);

    private void selectTab(int id)
    {
        tabHelper.selectOnly(tabIds[id], tabIds);
    }

    void notifySearch(boolean clearFirst)
    {
        BaseOrderListFragment fragment = (BaseOrderListFragment) fragments.get(currentIndex);
        // getSearchText gives null when searchMode is false, so the fragment then receives a null
        // filter.
        fragment.applyFilter(getSearchText(), clearFirst);
    }

    private void selectSubTab(int id)
    {
        this.tabHelper.showOnly(subTabIds[id], subTabIds);
        currentIndex = id;
    }

    @Override
    public void registerCrashHandler()
    {
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        fragments = new ArrayList<>();
        // Added in subTabIds order so the list index matches the tab index; lookup by id works
        // because onCreate has already called setContentView.
        fragments.add(
                (BaseOrderListFragment) getSupportFragmentManager().findFragmentById(subTabIds[0]));
        fragments.add(
                (BaseOrderListFragment) getSupportFragmentManager().findFragmentById(subTabIds[1]));

        tabHelper.setOnClickListener(R.id.txt_back, this);
        tabHelper.setOnClickListener(R.id.info_check, this);
        tabHelper.setOnClickListener(R.id.tab_service, this);
        tabHelper.setOnClickListener(R.id.tab_demand, this);
        tabHelper.setOnClickListener(R.id.order_IV_search, this);
        tabHelper.setOnClickListener(R.id.order_check_cansel, this);

        EditText e = (EditText) tabHelper.findView(R.id.edit_order_search);
        e.setHint(R.string.str_hint_order_search);
        // The editor actions of the search box are handled by a SearchEditorListener holding this
        // activity.
        e.setOnEditorActionListener(new SearchEditorListener(OrderManagerActivity.this));

        selectTab(0);
    }

    @Override
    public void initApplication()
    {
        super.initApplication();
    }

    /**
     * Returns the layout id that onCreate inflates.
     */
    public int releaseCrash()
    {
        return R.layout.activity_order_manager;
    }

    public String getSearchText()
    {
        if (searchMode)
            return tabHelper.getText(R.id.edit_order_search);
        else
            return null;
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
                // The container is switched first and then the tab highlight, so currentIndex is
                // updated before any later search.
                selectSubTab(0);
                selectTab(0);
                break;
            case R.id.tab_demand:
                selectSubTab(1);
                selectTab(1);
                break;
            case R.id.info_check:
                // With screenWidth 1080, the title moves from 0 to -1080 and the search bar from
                // 1080 to 0 over 500 ms, each passing slideListener and a view tag.
                searchMode = true;
                // 先将title 向左侧平移至消失
                TranslationAnimator.animateTranslation(tabHelper.findView(R.id.llt_to_inquiry), 0, -screenWidth, 0, 0, 500, slideListener, "llt_to_inquiry");
                // 这时，title 向左侧平移至消失后 放大镜的搜索框显示
                TranslationAnimator.animateTranslation(tabHelper.findView(R.id.llt_order_inquiry), screenWidth, 0, 0, 0, 500, slideListener, "llt_inquiry");
                break;
            case R.id.order_check_cansel:
                // Cleared before the slides back, so getSearchText returns null right away.
                searchMode = false;
                //手动设置，先开始放大镜文本的动画，再开始title的动画
                TranslationAnimator.animateTranslation(tabHelper.findView(R.id.llt_order_inquiry), 0, screenWidth, 0, 0, 500, slideListener, "llt_inquiry");
                TranslationAnimator.animateTranslation(tabHelper.findView(R.id.llt_to_inquiry), -screenWidth, 0, 0, 0, 500, slideListener, "llt_to_inquiry");
                break;
            case R.id.order_IV_search:
                // Asks the fragment to clear first, passing true as clearFirst.
                notifySearch(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        final View view = getLayoutInflater().inflate(releaseCrash(), null);
        // Built before registerCrashHandler, which does every view lookup through tabHelper.
        tabHelper = new ViewHolder(view);
        setContentView(view);
        registerCrashHandler();
        initApplication();
    }
}
