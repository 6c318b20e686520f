package app.cy.fufu.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import app.cy.fufu.R;

/**
 * ListView with a pull-to-refresh header (always the first row, so item positions start at 1)
 * and a load-more footer. Pulling the header past its height, or startRefresh, asks the listener
 * for onRefresh; pulling the footer up, or tapping it, asks for onLoadMore. A page load never
 * starts while a refresh or another page load runs. The owner ends them with stopRefresh and
 * stopLoadMore.
 */
public class XListView extends ListView {

	/**
	 * True while the running refresh was started by the user's pull, false when it came from
	 * startRefresh. Listeners read it in onRefresh.
	 */
	public static boolean pullRefreshing = false;

	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;
	private static final int STATE_FAILED = 3;

	private static final int SCROLLBACK_HEADER = 0;
	private static final int SCROLLBACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	// A pull moves the header or footer by the finger's distance divided by this.
	private static final float OFFSET_RADIO = 1.8F;
	// How far (dp) the footer must be pulled up to load the next page.
	private static final int PULL_LOAD_MORE_DELTA = 50;

	private float lastY = -1;
	private Scroller scroller;
	private int scrollBack;
	private XListViewListener listener;

	private LinearLayout headerView;
	private LinearLayout headerContent;
	private ProgressBar headerProgress;
	private TextView headerHint;
	private TextView headerTime;
	private int headerHeight;

	private LinearLayout footerView;
	private LinearLayout footerContent;
	private ProgressBar footerProgress;
	private TextView footerHint;
	private int pullLoadDelta;

	private boolean enablePullRefresh = true;
	private boolean refreshing = false;
	private boolean enablePullLoad = false;
	private boolean loadingMore = false;
	private boolean loadFailed = false;

	private final View.OnClickListener footerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			startLoadMore();
		}
	};

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		float density = getResources().getDisplayMetrics().density;
		int padding = (int) (10 * density);
		pullLoadDelta = (int) (PULL_LOAD_MORE_DELTA * density);

		// header: progress + hint + last refresh time, inside a container whose height is pulled
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerProgress.setVisibility(View.GONE);
		headerHint = new TextView(context);
		headerHint.setGravity(Gravity.CENTER);
		TextView timeLabel = new TextView(context);
		timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		timeLabel.setText(R.string.xlistview_header_last_time);
		headerTime = new TextView(context);
		headerTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		LinearLayout timeRow = new LinearLayout(context);
		timeRow.setOrientation(LinearLayout.HORIZONTAL);
		timeRow.addView(timeLabel);
		timeRow.addView(headerTime);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		texts.addView(headerHint);
		texts.addView(timeRow);
		headerContent = new LinearLayout(context);
		headerContent.setOrientation(LinearLayout.HORIZONTAL);
		headerContent.setGravity(Gravity.CENTER);
		headerContent.setPadding(padding, padding, padding, padding);
		LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		progressParams.rightMargin = padding;
		headerContent.addView(headerProgress, progressParams);
		headerContent.addView(texts);
		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.BOTTOM);
		headerView.addView(headerContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		setHeaderState(STATE_NORMAL);
		headerContent.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerContent.getMeasuredHeight();
		addHeaderView(headerView, null, false);

		// footer: progress + hint; its bottom margin grows while it is pulled up
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerProgress.setVisibility(View.GONE);
		footerHint = new TextView(context);
		footerHint.setGravity(Gravity.CENTER);
		footerContent = new LinearLayout(context);
		footerContent.setOrientation(LinearLayout.HORIZONTAL);
		footerContent.setGravity(Gravity.CENTER);
		footerContent.setPadding(padding, padding, padding, padding);
		LinearLayout.LayoutParams footerProgressParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		footerProgressParams.rightMargin = padding;
		footerContent.addView(footerProgress, footerProgressParams);
		footerContent.addView(footerHint);
		footerView = new LinearLayout(context);
		footerView.addView(footerContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addFooterView(footerView, null, false);
		setPullLoadEnable(false);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows or hides the header; with it off a pull does nothing.
	 */
	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Shows or hides the footer; with it off no page load starts.
	 */
	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (enable) {
			loadingMore = false;
			footerContent.setVisibility(View.VISIBLE);
			setFooterState(loadFailed ? STATE_FAILED : STATE_NORMAL);
			footerView.setOnClickListener(footerClickListener);
		} else {
			footerContent.setVisibility(View.GONE);
			footerView.setOnClickListener(null);
		}
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	/**
	 * Refreshes without a pull: shows the header in its loading state and calls onRefresh, even
	 * if a refresh is already running (the caller's query changed).
	 */
	public void startRefresh() {
		pullRefreshing = false;
		if (enablePullRefresh) {
			setHeaderVisibleHeight(headerHeight);
		}
		beginRefresh();
	}

	public void stopRefresh() {
		pullRefreshing = false;
		if (refreshing) {
			refreshing = false;
			setHeaderState(STATE_NORMAL);
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
		}
		setFooterState(loadFailed ? STATE_FAILED : STATE_NORMAL);
	}

	/**
	 * Ends both a refresh and a page load.
	 */
	public void stopLoading() {
		stopRefresh();
		stopLoadMore();
	}

	/**
	 * The load did not succeed: the footer says so until a page arrives (resetFooter) or the
	 * next load starts. A tap on the footer tries again.
	 */
	public void onLoadFailed() {
		loadFailed = true;
		if (!loadingMore) {
			setFooterState(STATE_FAILED);
		}
	}

	/**
	 * A page arrived: the footer leaves the failed state.
	 */
	public void resetFooter() {
		loadFailed = false;
		if (!loadingMore) {
			setFooterState(STATE_NORMAL);
		}
	}

	private void beginRefresh() {
		refreshing = true;
		loadFailed = false;
		setHeaderState(STATE_LOADING);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!enablePullLoad || loadingMore || refreshing) {
			return;
		}
		loadingMore = true;
		loadFailed = false;
		setFooterState(STATE_LOADING);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void setHeaderState(int state) {
		headerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		switch (state) {
		case STATE_READY:
			headerHint.setText(R.string.xlistview_header_hint_ready);
			break;
		case STATE_LOADING:
			headerHint.setText(R.string.xlistview_header_hint_loading);
			break;
		default:
			headerHint.setText(R.string.xlistview_header_hint_normal);
			break;
		}
	}

	private void setFooterState(int state) {
		footerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		switch (state) {
		case STATE_READY:
			footerHint.setText(R.string.xlistview_footer_hint_ready);
			break;
		case STATE_LOADING:
			footerHint.setText(R.string.xlistview_footer_hint_loading);
			break;
		case STATE_FAILED:
			footerHint.setText(R.string.xlistview_footer_hint_failed);
			break;
		default:
			footerHint.setText(R.string.xlistview_footer_hint_normal);
			break;
		}
	}

	private int getHeaderVisibleHeight() {
		return headerView.getLayoutParams().height;
	}

	private void setHeaderVisibleHeight(int height) {
		ViewGroup.LayoutParams params = headerView.getLayoutParams();
		params.height = Math.max(0, height);
		headerView.setLayoutParams(params);
	}

	private int getFooterBottomMargin() {
		return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterBottomMargin(int margin) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
		params.bottomMargin = Math.max(0, margin);
		footerContent.setLayoutParams(params);
	}

	private void updateHeaderHeight(float delta) {
		if (!enablePullRefresh) {
			return;
		}
		setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
		if (!refreshing) {
			setHeaderState(getHeaderVisibleHeight() > headerHeight ? STATE_READY : STATE_NORMAL);
		}
		setSelection(0);
	}

	/**
	 * Slides the header back: to its full height while refreshing, else out of sight.
	 */
	private void resetHeaderHeight() {
		int height = getHeaderVisibleHeight();
		if (height == 0 || (refreshing && height <= headerHeight)) {
			return;
		}
		int finalHeight = refreshing ? headerHeight : 0;
		scrollBack = SCROLLBACK_HEADER;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		if (!enablePullLoad) {
			return;
		}
		int margin = getFooterBottomMargin() + (int) delta;
		if (!loadingMore) {
			setFooterState(margin > pullLoadDelta ? STATE_READY : (loadFailed ? STATE_FAILED : STATE_NORMAL));
		}
		setFooterBottomMargin(margin);
	}

	private void resetFooterHeight() {
		int margin = getFooterBottomMargin();
		if (margin > 0) {
			scrollBack = SCROLLBACK_FOOTER;
			scroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (getFirstVisiblePosition() == 0 && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (getLastVisiblePosition() == getCount() - 1 && (getFooterBottomMargin() > 0 || deltaY < 0)) {
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				if (enablePullRefresh && !refreshing && getHeaderVisibleHeight() > headerHeight) {
					pullRefreshing = true;
					beginRefresh();
				}
				resetHeaderHeight();
			} else if (getLastVisiblePosition() == getCount() - 1) {
				if (getFooterBottomMargin() > pullLoadDelta) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (scrollBack == SCROLLBACK_HEADER) {
				setHeaderVisibleHeight(scroller.getCurrY());
			} else {
				setFooterBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}
}
