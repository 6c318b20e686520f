/*
 * Shows banners as an endlessly wrapping carousel on a ViewPager. setBanners pads the list with a
 * copy of the last banner in front and the first at the end. onPageScrollStateChanged then jumps
 * from those padding pages to their real twins, so the user can keep swiping in either direction.
 * Images load lazily for the selected page and its neighbours. A Handler posts switchTask after 3
 * seconds, and the running flag keeps it from being posted twice. Touch, visibility, attach and
 * detach events pause and resume the timer. Nothing is shown until setBanners is called.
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
import app.cy.fufu.view.cut.CutImageView;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends RelativeLayout implements ViewPager.OnPageChangeListener,
		View.OnTouchListener {

	ViewPager viewPager;

	private LinearLayout indicatorLayout;

	/**
	 * scaleToFit gives pages FIT_XY, autoSwitch gates the timer, and squareCenter picks
	 * CutImageView. All three affect only views built by the next setBanners call.
	 */
	private boolean scaleToFit = true, autoSwitch = true, squareCenter = false;

	/**
	 * True while switchTask is pending on handler. Start and stop both check it, so the task is
	 * never queued twice.
	 */
	boolean running;

	/**
	 * After setBanners with more than one item, this holds the padded list with two extra entries.
	 * Its indices match imageViews and the pager positions.
	 */
	List banners;

	private List imageViews;

	/**
	 * startIndex is the pager position shown first, and 1 is the first real banner in the padded
	 * list. count is the padded size once paging is set up.
	 */
	private int startIndex = 1, count;

	private Context context;
	private Resources resources;

	Handler handler = new Handler();

	private ImageLoader imageLoader;

	BannerItemListener bannerClickListener;

	BannerItemTask pageListener;

	private ViewPagerAdapter pagerAdapter;

	private DisplayOptions displayOptions;
	{
		displayOptions = new DisplayOptionsBuilder()
				.showImageOnLoading(R.drawable.default_banner)
				.showImageForEmptyUri(R.drawable.default_banner)
				.showImageOnFail(R.drawable.default_banner)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheOnDisk(true).cacheInMemory(true).build();
	}

	private OnClickListener itemClickListener = new BannerClickListener(this);

	private Runnable switchTask = new BannerAutoScrollTask(this);

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		resources = context.getResources();
		imageLoader = ImageLoader.getInstance();
		banners = new ArrayList();
		imageViews = new ArrayList();
		// The adapter keeps this same list, so populateViews refills it in place rather than
		// replacing the adapter.
		pagerAdapter = new ViewPagerAdapter(imageViews);
		initViewPager();
	}

	private ImageView createImageView(Context context) {
		ImageView imageView;
		if (squareCenter) {
			imageView = new CutImageView(context);
		} else {
			imageView = new ImageView(context);
		}
		return imageView;
	}

	private void initViewPager() {
		viewPager = new ViewPager(context);
		addView(viewPager);
		viewPager.setOnPageChangeListener(this);
		// 触碰事件
		viewPager.setOnTouchListener(this);
		viewPager.setAdapter(pagerAdapter);
	}

	private void initIndicators() {
		// The old indicator row is removed, so repeated setBanners calls do not stack rows.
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
		// setBanners calls this before padding, so count is still the real banner count and there
		// is one dot per banner.
		for (int i = 0; i < count; i++) {
			ImageView imgSelector = new ImageView(context);
			indicatorLayout.addView(imgSelector, mgParam);
		}
	}

	/**
	 * Loads the neighbours with wrap-around. With count 5 and position 0, pre becomes 3 and next
	 * is 1. With position 4, pre is 3 and next wraps to 1. Pages that already have a drawable are
	 * skipped, so each is fetched once.
	 */
	private void loadAdjacentImages(int position) {
		ImageView img;
		int pre = position - 1;
		int next = position + 1;
		if (pre < 0) {
			pre = count - 2;
		}
		if (next >= count) {
			next = 1;
		}
		img = (ImageView) imageViews.get(pre);
		if (img.getDrawable() == null) {
			Banner banner = (Banner) banners.get(pre);
			imageLoader.displayImage(banner.getBannerImage(), img, displayOptions);
		}
		img = (ImageView) imageViews.get(next);
		if (img.getDrawable() == null) {
			Banner banner = (Banner) banners.get(next);
			imageLoader.displayImage(banner.getBannerImage(), img, displayOptions);
		}
	}

	/**
	 * Builds one view per padded entry, tagged with its padded index. With exactly one banner no
	 * page is ever selected, so its image is loaded directly. With zero banners the pager stays
	 * empty.
	 */
	private void populateViews() {
		imageViews.clear();
		for (int i = 0; i < count; i++) {
			ImageView view = createImageView(context);
			if (scaleToFit) {
				view.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			view.setTag(Integer.valueOf(i));
			view.setOnClickListener(itemClickListener);
			imageViews.add(view);
		}
		// Old pages are cleared and the adapter is set again, so the pager rebuilds from the
		// refilled list.
		viewPager.removeAllViews();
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
		// The timer is armed only with more than one page and only when it is not already pending.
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

	public ImageView getCurrentImage() {
		if (imageViews != null && imageViews.size() > viewPager.getCurrentItem()) {
			return (ImageView) imageViews.get(viewPager.getCurrentItem());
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
		// States 1 and 0 are dragging and idle. Landing on a padding page jumps, without
		// animation, to the real page: with count 5, position 4 (the copy of the first banner)
		// becomes 1.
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
		// Each selection also calls startAutoSwitch. It queues the next switch only if none is
		// pending.
		updateIndicator(position);
		ImageView img = (ImageView) imageViews.get(position);
		if (img.getDrawable() == null) {
			Banner banner = (Banner) banners.get(position);
			imageLoader.displayImage(banner.getBannerImage(), img, displayOptions);
		}
		// 加载左右图片
		loadAdjacentImages(position);
		startAutoSwitch();
	}

	/**
	 * Maps the padding positions to their real twins: 0 becomes count - 2, and count - 1 becomes
	 * 1. Every other position is returned unchanged.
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
		// This local count shadows the field and is the number of dots, which is the real banner
		// count.
		int count = indicatorLayout.getChildCount();
		// k is the dot index of the real page. With count 5, position 4 maps to 1, so dot 0 is
		// focused.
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
		// A move pauses the timer, and lifting or cancelling resumes it. Returning false lets the
		// pager still handle the gesture.
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			stopAutoSwitch();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_OUTSIDE:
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
	 * Replaces the banners and pads them when there are several: A, B, C becomes C, A, B, C, A,
	 * and count goes from 3 to 5. A null list keeps the old content but still restarts the timer.
	 */
	public void setBanners(List list) {
		stopAutoSwitch();
		if (list != null) {
			banners.clear();
			banners.addAll(list);
			count = banners.size();
			if (count > 1) {
				initIndicators();// 添加图标
				Banner totalImage = (Banner) banners.get(0);
				int prev = count - 1;
				Banner totalImage1 = (Banner) banners.get(prev);
				banners.add(totalImage);
				banners.add(0, totalImage1);
				count = banners.size();
			}
			populateViews();
		}
		startAutoSwitch();
	}

	public void setDefaultIcon(int defaultIcon) {
		displayOptions = new DisplayOptionsBuilder().showImageOnLoading(defaultIcon)
				.showImageForEmptyUri(defaultIcon).showImageOnFail(defaultIcon).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheOnDisk(true).cacheInMemory(true).build();
	}

	public void setDefaultStartIndex(int start) {
		this.startIndex = start;
	}

	public void setDraw(boolean scaleToFit) {
		this.scaleToFit = scaleToFit;
	}

	public void setOnBannerClickListener(BannerItemListener listener) {
		bannerClickListener = listener;
	}

	public void setShowSqureCenter(boolean squareCenter) {
		this.squareCenter = squareCenter;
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
