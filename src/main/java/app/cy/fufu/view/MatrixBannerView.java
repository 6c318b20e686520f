/*
 * Same wrapping carousel as a plain banner view, but each page is a ZoomImageView inside a
 * BannerViewPager. The banner list is padded with a copy of the last item in front and the first
 * at the end. Scroll-state changes jump from those padding pages to their real twins. Images load
 * lazily for the selected page and its neighbours. A Handler runs switchTask every 3 seconds,
 * guarded by the running flag, and touch, visibility, attach and detach events pause or resume it.
 * Each page reports to the pager as its moving listener and to this view as its single-tap
 * listener.
 */
package app.cy.fufu.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.cy.fufu.R;
import app.cy.fufu.adapter.ViewPagerAdapter;
import app.cy.fufu.data.Banner;
import app.cy.fufu.display.DisplayOptions;
import app.cy.fufu.display.DisplayOptionsBuilder;
import app.cy.fufu.display.ImageLoader;
import app.cy.fufu.display.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class MatrixBannerView extends RelativeLayout implements
        ViewPager.OnPageChangeListener, View.OnTouchListener, OnSingleTapListener {

    /**
     * Each page is given this pager as its moving listener in populateViews.
     */
    BannerViewPager viewPager;

    private LinearLayout indicatorLayout;

    private boolean scaleToFit = true, autoSwitch = true;

    /**
     * True while switchTask is pending on handler. It keeps startAutoSwitch from queuing a second
     * copy.
     */
    boolean running;

    /**
     * After setBanners with several items, this holds the padded list, with indices matching
     * imageViews and pager positions.
     */
    List banners;

    private List imageViews;

    /**
     * startIndex 1 is the first real banner in the padded list. count is the padded size once
     * paging is set up.
     */
    private int startIndex = 1, count;

    private Context context;
    private Resources resources;

    private Handler handler = new Handler();
    private ImageLoader imageLoader;

    BannerClickListener2 bannerClickListener;

    private ViewPagerAdapter pagerAdapter;

    /**
     * One shop placeholder covers loading, an empty URI and failure. It is fixed here because this
     * view offers no setter for it.
     */
    private DisplayOptions displayOptions = new DisplayOptionsBuilder()
            .showImageOnLoading(R.drawable.default_shop_img).showImageForEmptyUri(R.drawable.default_shop_img)
            .showImageOnFail(R.drawable.default_shop_img).bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .cacheOnDisk(true).cacheInMemory(true)
            .build();

    private OnClickListener itemClickListener = new MatrixBannerClickListener(
            this);

    private Runnable switchTask = new BannerSlideTask(this);

    public MatrixBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        resources = context.getResources();
        imageLoader = ImageLoader.getInstance();
        banners = new ArrayList();
        imageViews = new ArrayList();
        // This adapter starts empty and is replaced each time populateViews runs.
        pagerAdapter = new ViewPagerAdapter(imageViews);
        initViewPager();
    }

    private void initViewPager() {
        viewPager = new BannerViewPager(context);
        addView(viewPager);
        viewPager.setOnPageChangeListener(this);
        // 触碰事件
        viewPager.setOnTouchListener(this);
        viewPager.setAdapter(pagerAdapter);
    }

    private void initIndicators() {
        if (indicatorLayout != null) {
            removeView(indicatorLayout);
        }
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.bottomMargin = resources
                .getDimensionPixelSize(R.dimen.viewpager_indicator_botttom_margin);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL, -1);
        addView(indicatorLayout, params);
        int imgSize = resources
                .getDimensionPixelSize(R.dimen.viewpager_indicator_size);
        LinearLayout.LayoutParams mgParam = new LinearLayout.LayoutParams(
                imgSize, imgSize);
        mgParam.leftMargin = mgParam.rightMargin = resources
                .getDimensionPixelSize(R.dimen.viewpager_indicator_margin);
        // Called before padding, so count is the real banner count and there is one dot per
        // banner.
        for (int i = 0; i < count; i++) {
            ImageView imgSelector = new ImageView(context);
            indicatorLayout.addView(imgSelector, mgParam);
        }
    }

    /**
     * Wraps neighbours around the padded list. With count 5 and position 0, pre is 3 and next is
     * 1. Pages that already have a drawable are not fetched again.
     */
    private void loadAdjacentImages(int position) {
        ZoomImageView img;
        int pre = position - 1;
        int next = position + 1;
        if (pre < 0) {
            pre = count - 2;
        }
        if (next >= count) {
            next = 1;
        }
        img = (ZoomImageView) imageViews.get(pre);
        if (img.getDrawable() == null) {
            Banner banner = (Banner) banners.get(pre);
            imageLoader.displayImage(banner.getBannerImage(), img, displayOptions);
        }
        img = (ZoomImageView) imageViews.get(next);
        if (img.getDrawable() == null) {
            Banner banner = (Banner) banners.get(next);
            imageLoader.displayImage(banner.getBannerImage(), img, displayOptions);
        }
    }

    /**
     * Builds one zoom view per padded entry, tagged with its padded index. A single banner is
     * loaded directly because no page selection will fire. Zero banners leave the pager empty.
     */
    private void populateViews() {
        imageViews.clear();
        for (int i = 0; i < count; i++) {
            ZoomImageView view = new ZoomImageView(context);
            view.setOnMovingListener(viewPager);
            view.setOnSingleTapListener(this);
            if (scaleToFit) {
                view.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            view.setTag(Integer.valueOf(i));
            view.setOnClickListener(itemClickListener);
            imageViews.add(view);
        }
        viewPager.removeAllViews();
        // A fresh adapter is made over the refilled list, then attached, so the pager rebuilds all
        // pages.
        pagerAdapter = new ViewPagerAdapter(imageViews);
        viewPager.setAdapter(pagerAdapter);
        if (count > 1) {
            viewPager.setCurrentItem(startIndex, false);
        } else if (count == 1) {
            Banner banner = (Banner) banners.get(0);
            imageLoader.displayImage(banner.getBannerImage(),
                    (ImageView) imageViews.get(0), displayOptions);
        }
    }

    final void startAutoSwitch() {
        // The timer is armed only when there are several pages, switching is on and nothing is
        // pending.
        if (autoSwitch && count > 1 && !running) {
            handler.postDelayed(switchTask, 3000);// 3秒钟切换一张
            running = true;
        }
    }

    private void stopAutoSwitch() {
        if (running) {
            handler.removeCallbacks(switchTask);
            running = false;
        }
    }

    @Override
    public void onSingleTap() {
    }

    public ZoomImageView getCurrentImage() {
        if (imageViews != null && imageViews.size() > viewPager.getCurrentItem()) {
            return (ZoomImageView) imageViews.get(viewPager.getCurrentItem());
        }
        return null;

    }

    public int getCurrentIndex() {
        return viewPager.getCurrentItem();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoSwitch();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoSwitch();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Dragging (1) or idle (0) on a padding page jumps without animation to its twin: with
        // count 5, position 0 becomes 3.
        if (state == 1 || state == 0) {// 用户开始拖拽viewpager或者viewpager滑动停止
            int cItem = viewPager.getCurrentItem();
            int realCItem = toRealPosition(cItem);
            if (realCItem != cItem) {
                viewPager.setCurrentItem(realCItem, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int j) {

    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator(position);
        ZoomImageView img = (ZoomImageView) imageViews.get(position);
        if (img.getDrawable() == null) {
            Banner banner = (Banner) banners.get(position);
            imageLoader.displayImage(banner.getBannerImage(), img, displayOptions);
        }
        // 加载左右图片
        loadAdjacentImages(position);
        // Every selection tries to rearm the timer. startAutoSwitch does nothing if a switch is
        // already pending.
        startAutoSwitch();
    }

    /**
     * Only positions 0 and count - 1 change, to count - 2 and 1. Every other position maps to
     * itself.
     */
    private int toRealPosition(int position) {
        int realPosition = position;
        if (position == 0) {
            realPosition = count - 2;
        } else if (position == count - 1) {
            realPosition = 1;
        }
        return realPosition;
    }

    private void updateIndicator(int position) {
        int count = indicatorLayout.getChildCount();
        // k is the focused dot. With count 5, position 3 is real position 3, so dot 2 lights.
        for (int i = 0, k = toRealPosition(position) - 1; i < count; i++) {
            ImageView img = (ImageView) indicatorLayout.getChildAt(i);
            if (i == k) {
                img.setImageResource(R.drawable.page_indicator_focused);
            } else {
                img.setImageResource(R.drawable.page_indicator);
            }
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A move pauses the timer, and lifting, cancelling or touching outside resumes it.
        // Returning false leaves the gesture to the pager.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                stopAutoSwitch();
                break;
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startAutoSwitch();
                break;
        }
        return false;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == GONE || visibility == INVISIBLE) {
            stopAutoSwitch();
        } else {
            startAutoSwitch();
        }
    }

    public void setAutoSwitch(boolean autoSwitch) {
        this.autoSwitch = autoSwitch;
    }

    /**
     * Copies the list and pads it when it has several items: A, B becomes B, A, B, A, and count
     * goes from 2 to 4. The timer is stopped first and rearmed at the end, even for a null list.
     */
    public void setBanners(List list) {
        stopAutoSwitch();
        if (list != null) {
            banners.clear();
            banners.addAll(list);
            this.count = banners.size();
            if (this.count > 1) {
                initIndicators();// 添加图标
                Banner totalImage = (Banner) banners.get(0);
                int prev = this.count - 1;
                Banner totalImage1 = (Banner) banners.get(prev);
                banners.add(totalImage);
                banners.add(0, totalImage1);
                this.count = banners.size();
            }
            populateViews();
        }
        startAutoSwitch();
    }

    public void setDefaultStartIndex(int start) {
        this.startIndex = start;
    }

    public void setDraw(boolean scaleToFit) {
        this.scaleToFit = scaleToFit;
    }

    public void setOnBannerClickListener(BannerClickListener2 listener) {
        bannerClickListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // Only a real change of visibility pauses or resumes the timer.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            if (visibility == GONE || visibility == INVISIBLE) {
                stopAutoSwitch();
            } else {
                startAutoSwitch();
            }
        }
    }
}
