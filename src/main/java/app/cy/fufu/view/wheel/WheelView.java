package app.cy.fufu.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import app.cy.fufu.view.wheel.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Vertical picker: shows visibleItems rows of its adapter around the current item, which sits in
 * the middle. Dragging or flinging scrolls it; when the scroll stops the nearest item is moved to
 * the middle. Every change of the current item is reported to the changing listeners.
 */
public class WheelView extends View {

	private static final int DEF_VISIBLE_ITEMS = 5;
	private static final int DEF_ITEM_HEIGHT_DP = 40;
	private static final int SCROLL_DURATION = 400;
	// Offsets at or below this (px) are not animated back.
	private static final int MIN_DELTA_FOR_SCROLLING = 1;

	private WheelAdapter viewAdapter;
	private int currentItem = 0;
	private final int visibleItems = DEF_VISIBLE_ITEMS;
	private int itemHeight = 0;
	private boolean cyclic = false;

	// item views by (unwrapped) position, and the parent they are made for
	private final Map<Integer, View> itemViews = new HashMap<Integer, View>();
	private FrameLayout itemParent;

	// pixels the items are moved down from their resting place
	private int scrollingOffset;
	private boolean justifying;
	private float lastTouchedY;
	private int lastScrollY;
	private GestureDetector gestureDetector;
	private Scroller scroller;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final Runnable scrollTicker = new Runnable() {
		@Override
		public void run() {
			onScrollTick();
		}
	};

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		itemParent = new FrameLayout(context);
		scroller = new Scroller(context, new DecelerateInterpolator());
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				startFling((int) velocityY);
				return true;
			}
		});
		gestureDetector.setIsLongpressEnabled(false);
	}

	public void setViewAdapter(WheelAdapter adapter) {
		this.viewAdapter = adapter;
		invalidateWheel(true);
	}

	/**
	 * Redraws the wheel; with clearCaches the item views are made anew from the adapter and a
	 * scroll in progress is dropped.
	 */
	public void invalidateWheel(boolean clearCaches) {
		if (clearCaches) {
			itemViews.clear();
			itemHeight = 0;
			scrollingOffset = 0;
			scroller.forceFinished(true);
			removeCallbacks(scrollTicker);
		}
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidateWheel(false);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Makes item index the current one, wrapping it on a cyclic wheel; an index outside a wheel
	 * that is not cyclic is ignored. Animated, the wheel scrolls there (the shorter way round on a
	 * cyclic wheel) and the listeners hear of every item passed.
	 */
	public void setCurrentItem(int index, boolean animated) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			while (index < 0) {
				index += count;
			}
			index %= count;
		}
		if (index == currentItem) {
			return;
		}
		if (animated) {
			int itemsToScroll = index - currentItem;
			if (cyclic) {
				int other = itemsToScroll > 0 ? itemsToScroll - count : itemsToScroll + count;
				if (Math.abs(other) < Math.abs(itemsToScroll)) {
					itemsToScroll = other;
				}
			}
			startScroll(-itemsToScroll * getItemHeight() - scrollingOffset);
		} else {
			scrollingOffset = 0;
			int old = currentItem;
			currentItem = index;
			notifyChangingListeners(old, currentItem);
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onValueChanged(this, oldValue, newValue);
		}
	}

	/**
	 * The height of one row: that of an item view, or before any is measured the wheel's height
	 * shared among the visible rows.
	 */
	public int getItemHeight() {
		if (itemHeight != 0) {
			return itemHeight;
		}
		if (getHeight() > 0 && visibleItems > 0) {
			return getHeight() / visibleItems;
		}
		return (int) (DEF_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	/**
	 * The view of position index (not wrapped): an item, the adapter's empty view beyond the ends
	 * of a wheel that is not cyclic, or null.
	 */
	private View getItemView(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return null;
		}
		View cached = itemViews.get(index);
		View view;
		if (index >= 0 && index < count) {
			view = viewAdapter.getItemView(index, cached, itemParent);
		} else if (cyclic) {
			int wrapped = index % count;
			if (wrapped < 0) {
				wrapped += count;
			}
			view = viewAdapter.getItemView(wrapped, cached, itemParent);
		} else {
			view = viewAdapter.getEmptyView(cached, itemParent);
		}
		if (view != null) {
			itemViews.put(index, view);
		} else {
			itemViews.remove(index);
		}
		return view;
	}

	/**
	 * Measures one item to learn the row height.
	 */
	private void measureItemHeight(int width) {
		View sample = getItemView(currentItem);
		if (sample == null) {
			return;
		}
		int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		sample.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemHeight = sample.getMeasuredHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int innerWidth = widthMode == MeasureSpec.UNSPECIFIED ? 0 : widthSize - getPaddingLeft() - getPaddingRight();
		measureItemHeight(innerWidth);
		View sample = itemViews.get(currentItem);

		int width;
		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else {
			width = (sample != null ? sample.getMeasuredWidth() : 0) + getPaddingLeft() + getPaddingRight();
			width = Math.max(width, getSuggestedMinimumWidth());
			if (widthMode == MeasureSpec.AT_MOST) {
				width = Math.min(width, widthSize);
			}
		}

		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
			height = Math.max(height, getSuggestedMinimumHeight());
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		itemHeight = 0;
		measureItemHeight(w - getPaddingLeft() - getPaddingRight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getItemsCount() == 0) {
			return;
		}
		int rowHeight = getItemHeight();
		if (rowHeight <= 0) {
			return;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		// the current item's row is centred; one extra row each side fills the gap while scrolling
		int centerTop = (getHeight() - rowHeight) / 2 + scrollingOffset;
		int rowsAbove = Math.max(0, centerTop) / rowHeight + 1;
		int rowsBelow = Math.max(0, getHeight() - centerTop) / rowHeight + 1;
		int first = currentItem - rowsAbove;
		int last = currentItem + rowsBelow;

		for (Iterator<Integer> it = itemViews.keySet().iterator(); it.hasNext();) {
			int position = it.next();
			if (position < first || position > last) {
				it.remove();
			}
		}

		int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY);
		canvas.save();
		canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
		for (int position = first; position <= last; position++) {
			View view = getItemView(position);
			if (view == null) {
				continue;
			}
			int top = centerTop + (position - currentItem) * rowHeight;
			view.measure(widthSpec, heightSpec);
			view.layout(0, 0, width, rowHeight);
			canvas.save();
			canvas.translate(getPaddingLeft(), top);
			view.draw(canvas);
			canvas.restore();
		}
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchedY = event.getY();
			scroller.forceFinished(true);
			removeCallbacks(scrollTicker);
			justifying = false;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int distance = (int) (event.getY() - lastTouchedY);
			if (distance != 0) {
				lastTouchedY = event.getY();
				doScroll(distance);
			}
			break;
		default:
			break;
		}
		gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			// no fling started: settle on the nearest item
			justify();
		}
		return true;
	}

	/**
	 * Moves the items by delta pixels (down when positive). Each whole row passed changes the
	 * current item; past the ends of a wheel that is not cyclic the items only move.
	 */
	private void doScroll(int delta) {
		scrollingOffset += delta;
		int rowHeight = getItemHeight();
		int count = getItemsCount();
		if (rowHeight <= 0 || count == 0) {
			invalidate();
			return;
		}
		int rows = scrollingOffset / rowHeight;
		int position = currentItem - rows;
		int rest = scrollingOffset % rowHeight;
		if (Math.abs(rest) <= rowHeight / 2) {
			rest = 0;
		}
		if (cyclic) {
			if (rest > 0) {
				position--;
				rows++;
			} else if (rest < 0) {
				position++;
				rows--;
			}
			while (position < 0) {
				position += count;
			}
			position %= count;
		} else if (position < 0) {
			rows = currentItem;
			position = 0;
		} else if (position >= count) {
			rows = currentItem - count + 1;
			position = count - 1;
		} else if (position > 0 && rest > 0) {
			position--;
			rows++;
		} else if (position < count - 1 && rest < 0) {
			position++;
			rows--;
		}

		int offset = scrollingOffset;
		if (position != currentItem) {
			setCurrentItem(position, false);
		} else {
			invalidate();
		}
		scrollingOffset = offset - rows * rowHeight;
		if (getHeight() > 0 && scrollingOffset > getHeight()) {
			scrollingOffset = scrollingOffset % getHeight() + getHeight();
		} else if (getHeight() > 0 && scrollingOffset < -getHeight()) {
			scrollingOffset = scrollingOffset % getHeight() - getHeight();
		}
	}

	private void startFling(int velocityY) {
		lastScrollY = 0;
		justifying = false;
		scroller.forceFinished(true);
		scroller.fling(0, 0, 0, velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
		removeCallbacks(scrollTicker);
		post(scrollTicker);
	}

	private void startScroll(int distance) {
		lastScrollY = 0;
		scroller.forceFinished(true);
		scroller.startScroll(0, 0, 0, distance, SCROLL_DURATION);
		removeCallbacks(scrollTicker);
		post(scrollTicker);
	}

	/**
	 * Scrolls the nearest item back to the middle.
	 */
	private void justify() {
		if (Math.abs(scrollingOffset) > MIN_DELTA_FOR_SCROLLING) {
			justifying = true;
			startScroll(-scrollingOffset);
		} else {
			finishScrolling();
		}
	}

	private void finishScrolling() {
		justifying = false;
		scrollingOffset = 0;
		invalidate();
	}

	private void onScrollTick() {
		boolean running = scroller.computeScrollOffset();
		int y = scroller.getCurrY();
		int delta = y - lastScrollY;
		lastScrollY = y;
		if (delta != 0) {
			doScroll(delta);
		}
		if (running && !scroller.isFinished() && y != scroller.getFinalY()) {
			post(scrollTicker);
			return;
		}
		scroller.forceFinished(true);
		if (justifying) {
			finishScrolling();
		} else {
			justify();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(scrollTicker);
		super.onDetachedFromWindow();
	}
}
