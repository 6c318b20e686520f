package app.cy.fufu.view.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one scrolling child. Dragging down while the child is at its top, or up while it is at
 * its bottom, moves the child with the finger (at half the distance); released beyond the
 * threshold it asks the listener to refresh, then the child slides back. The owner calls
 * onRefreshComplete when done.
 */
public class PullToRefreshBase extends FrameLayout {

	private static final float FRICTION = 2.0F;
	private static final int PULL_THRESHOLD_DP = 60;
	private static final int BACK_DURATION = 200;

	private OnRefreshListener refreshListener;
	private boolean refreshing;
	private boolean dragging;
	private float downY;
	private final int touchSlop;
	private final int threshold;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (PULL_THRESHOLD_DP * context.getResources().getDisplayMetrics().density);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	private View getRefreshableView() {
		return getChildCount() > 0 ? getChildAt(0) : null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		View content = getRefreshableView();
		if (content == null || refreshing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			if (dy > touchSlop && !content.canScrollVertically(-1)) {
				dragging = true;
			} else if (dy < -touchSlop && !content.canScrollVertically(1)) {
				dragging = true;
			}
			break;
		default:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View content = getRefreshableView();
		if (content == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			content.setTranslationY((event.getY() - downY) / FRICTION);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float pulled = content.getTranslationY();
			content.animate().translationY(0).setDuration(BACK_DURATION).start();
			dragging = false;
			if (!refreshing && refreshListener != null && Math.abs(pulled) > threshold) {
				refreshing = true;
				if (pulled > 0) {
					refreshListener.onPullDownToRefresh(this);
				} else {
					refreshListener.onPullUpToRefresh(this);
				}
			}
			return true;
		default:
			return false;
		}
	}
}
