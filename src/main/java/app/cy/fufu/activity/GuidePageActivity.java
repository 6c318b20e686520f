/*
 * First-run guide that pages through four full-screen images with a row of dot indicators.
 * onCreate sets the layout, then findViews locates the pager and dot views, and initPages builds
 * one ImageView and one dot per image and wires the adapter and listeners. Page changes and clicks
 * on the two text dots go to helper listener classes, and loginByDevice sends a session login
 * keyed by the device id and push token with results delivered to loginCallback. initPages must
 * run before loginByDevice because it sets activity.
 */
package app.cy.fufu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.adapter.ViewPagerAdapter;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.personal_center.LoginListener;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.DeviceUtils;
import app.dravonia.utils.TokenManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次进入应用时的引导页面
 */
public class GuidePageActivity extends BaseActivity {
    /**
     * One ImageView per entry of pageImages, in the same order; handed to ViewPagerAdapter.
     */
    private List pageViews;

    private ViewPagerAdapter adapter;

    /**
     * Its length sets both the number of pages and the number of dots.
     */
    private int[] pageImages = {R.drawable.viewpager_view1,
            R.drawable.viewpager_view2, R.drawable.viewpager_view3,
            R.drawable.viewpager_view4};

    private ViewPager pager;

    LinearLayout dotContainer;
    TextView firstDot;
    TextView secondDot;
    Login login;
    Activity activity;
    View.OnClickListener clickListener = new GuideLoginClickListener(this);
    LoginListener loginCallback = new GuideResultCallback(this);
    ViewPager.OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);

    private void findViews() {
        pager = (ViewPager) findViewById(R.id.viewpager);
        dotContainer = (LinearLayout) findViewById(R.id.viewpager_dot_container);
        firstDot = (TextView) findViewById(R.id.viewpager_dot_first);
        secondDot = (TextView) findViewById(R.id.viewpager_dot_second);
    }

    /**
     * Needs findViews first, since it adds dots to dotContainer and sets listeners on the pager
     * and text dots.
     */
    private void initPages() {
        activity = getHostActivity();
        login = Login.getInstance(this);

        pageViews = new ArrayList();
        LinearLayout.LayoutParams dotLp = null;
        for (int i = 0, len = pageImages.length; i < len; i++) {
            // 定义要显示的页
            ImageView iv = new ImageView(getApplicationContext());
            iv.setBackgroundResource(pageImages[i]);
            ImageView dotView = new ImageView(getApplicationContext());
            pageViews.add(iv);
            // Only the first dot starts selected, matching the pager's first page.
            if (i == 0) {// 选中第一个导航图点
                dotView.setBackgroundResource(R.drawable.home_selected_dot);
            } else {// 未选中的导航图点
                dotView.setBackgroundResource(R.drawable.home_unselected_dot);
            }
            // 布局中添加导航图点
            int d = getResources().getDimensionPixelSize(
                    R.dimen.viewpager_dot_width);
            int p = getResources().getDimensionPixelSize(
                    R.dimen.viewpager_dot_padding);
            // Each dot is a d by d square separated from the previous one by a left margin of p
            // pixels.
            dotLp = new LinearLayout.LayoutParams(d, d);
            dotLp.leftMargin = p;
            dotView.setLayoutParams(dotLp);
            // Tags run img0, img1, img2 and img3 for the four pages.
            dotView.setTag("img" + i);
            dotContainer.addView(dotView);
        }
        // 创建适配对象
        adapter = new ViewPagerAdapter(pageViews);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(pageChangeListener);
        firstDot.setOnClickListener(clickListener);
        secondDot.setOnClickListener(clickListener);

    }

    /**
     * Relies on activity and login set in initPages.
     */
    final void loginByDevice() {
        Login.sessionLogin(this, new RequestParams(activity).init()//
                .put("imei",
                        DeviceUtils.getDeviceId2(this)).
                        put("devToken", TokenManager.getInstance(activity).getToken()), loginCallback, 1);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_viewpager);
        findViews();
        initPages();
    }

}
