/*
 * Two-page screen for rights and complaint records. A ViewPager holds two MyComplaintFragment
 * instances that differ only by complaint type, under a pair of tab buttons and a sliding
 * indicator. onCreate builds the view holder, looks up views, creates the fragments and adapter,
 * and only then attaches click listeners, because each step reads fields the step before it set.
 * Tab clicks go through showPage to the pager, and the page listener then highlights the matching
 * tab and animates the indicator. Back presses are offered to the visible fragment first.
 */
package app.cy.fufu.activity.personal_center;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.personal_center.rights.MyComplaintFragment;
import app.cy.fufu.adapter.FragmentListPagerAdapter;
import app.dravonia.fragment.BaseFragment;
import app.cy.fufu.fragment.detail.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 维权与投诉Activity类
 */
public class MaintenanceRightsActivity extends BaseActivity implements View.OnClickListener
{
    private ViewPager viewPager;

    private ViewHolder tabSelector;

    /**
     * Order matches page order: index 0 is the personal tab and index 1 the company tab, so any
     * position used to index this array must be 0 or 1.
     */
    private int[] tabIds = {R.id.btn_personal_info_detail, R.id.btn_company_info_detail};

    MyComplaintFragment firstFragment;

    MyComplaintFragment secondFragment;

    List fragments;

    ImageView titleIcon;
    TextView titleText;
    View indicatorView;
    View leftTab;
    View rightTab;

    int currentTab = 0;

    /**
     * X offset in pixels where the indicator last came to rest; slideIndicator compares the new
     * target against it to choose a direction.
     */
    int indicatorFrom = 0;

    int indicatorTo = 0;

    private int tabWidth;

    private OnPageChangeListener pageListener = new OnPageChangeListener()
    {
        @Override
        public void onPageSelected(int position)
        {
            // Highlights only the tab of the page now shown, whether the page was reached by
            // swiping or through showPage.
            tabSelector.selectOnly(tabIds[position], tabIds);
            slideIndicator(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {

        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
        }
    };

    void selectTab(int index)
    {
        tabSelector.selectOnly(tabIds[index], tabIds);
    }

    private void showPage(int index)
    {
        switch (index)
        {
            case 0:
                getString(R.string.str_service_consultation);
                break;
            case 1:
                getString(R.string.str_demand_answer);
                break;

        }
        // The listener is set again on every call before the item change is requested; when the
        // page changes, the listener updates the tab highlight and indicator, not this method.
        viewPager.setOnPageChangeListener(pageListener);
        viewPager.setCurrentItem(index);
    }

    /**
     * Slides the indicator one tab width toward the target. Example with tabWidth 540: moving to
     * index 1 from rest at 0 gives to = 540 > 0, so it animates 0 to 540; going back to index 0
     * gives to = 0, not above 540, so it animates from (0+1)*540 = 540 to 0. The rest offset is
     * saved at the end for the next comparison.
     */
    final void slideIndicator(int index)
    {
        int to = index * tabWidth;

        if (to > indicatorFrom)
        {
            indicatorFrom = (index - 1) * tabWidth;
            indicatorTo = index * tabWidth;
        }
        else
        {
            indicatorFrom = (index + 1) * tabWidth;
            indicatorTo = index * tabWidth;
        }

        TranslateAnimation anim = new TranslateAnimation(indicatorFrom, indicatorTo, 0, 0);
        // Keeps the view drawn at the end offset after the 300 ms run; without it the indicator
        // snaps back to its layout position.
        anim.setFillAfter(true);
        anim.setDuration(300);
        indicatorView.startAnimation(anim);

        indicatorFrom = to;
    }

    @Override
    public void onBackPressed()
    {
        // The fragment list follows page order, so the current item index picks the visible
        // fragment. super runs only when that fragment returns true; otherwise the press is
        // consumed.
        BaseFragment fragment = (BaseFragment) fragments.get(viewPager.getCurrentItem());
        if (fragment.onBackPressed())
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflated by hand so the same view can back the tab selector helper before it becomes the
        // content view.
        final View view = getLayoutInflater().inflate(R.layout.activity_weiqi_tabs, null);
        tabSelector = new ViewHolder(view);
        setContentView(view);
        // Must run first, because every later step uses the views it looks up.
        registerCrashHandler();
        // Sets the title, computes tabWidth and builds the fragment list that initPagerAdapter
        // hands to the adapter.
        initApplication();
        initPagerAdapter();
        releaseCrash();
        // currentTab starts at 0, matching the page that showPage(0) selected.
        selectTab(currentTab);
    }

    private void registerCrashHandler()
    {
        titleIcon = (ImageView) findViewById(R.id.img_title);
        titleText = (TextView) findViewById(R.id.txt_title);
        indicatorView = findViewById(R.id.v_indicator);
        viewPager = (ViewPager) findViewById(R.id.vp_rights);
        leftTab = findViewById(R.id.btn_personal_info_detail);
        rightTab = findViewById(R.id.btn_company_info_detail);
    }

    private void initApplication()
    {
        titleIcon.setImageResource(R.mipmap.png_back_bottom);
        titleText.setText(R.string.str_rights_replace_and_complain);
        // The two tabs split the display width, so 1080 px gives a tabWidth of 540, the distance
        // one indicator slide covers.
        tabWidth = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 2;
        initFragments();
    }

    private void releaseCrash()
    {
        setClickListener(findViewById(R.id.txt_back), this);
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
    }

    private void initFragments()
    {
        // Type 2 ends up on the second page and type 1 on the first, because the list order below
        // is the page order.
        secondFragment = new MyComplaintFragment();
        secondFragment.setComplaintType(2);
        firstFragment = new MyComplaintFragment();
        firstFragment.setComplaintType(1);
        fragments = new ArrayList();
        fragments.add(firstFragment);
        fragments.add(secondFragment);
    }

    private void initPagerAdapter()
    {
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Also installs the page listener, so swipes update the tabs only after this call.
        showPage(0);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_personal_info_detail:
                showPage(0);
                break;
            case R.id.btn_company_info_detail:
                showPage(1);
                break;
            case R.id.txt_back:
                finish();
                break;
            default:
                break;
        }
    }
}
