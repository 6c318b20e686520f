/*
 * A ScrollView that decides, once per gesture, whether a drag is vertical or horizontal. It
 * intercepts vertical drags from its children and leaves horizontal ones to them. It also reports
 * scroll changes to two optional listeners. The decision lives in scrollDirection, which is reset
 * on each down, up or cancel.
 */
package app.cy.fufu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

public class ScrollView extends android.widget.ScrollView implements ViewMarker {

	/**
	 * 0 until the first move past touchSlop, then VERTICAL or HORIZONTAL for the rest of the
	 * gesture.
	 */
	private int scrollDirection = 0;

	private static final int VERTICAL = -1;
	private static final int HORIZONTAL = 1;
	private float downY;
	private float downX;
	private int touchSlop;
	private OnScrollExtendedListener scrollListener;

	public ScrollView(Context context) {
		super(context);
		init();
	}

	public ScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE); 
	    Display display = manager.getDefaultDisplay();
	    DisplayMetrics displayMetrics = new  DisplayMetrics();
	    display.getMetrics(displayMetrics);
		// touchSlop is the scaled distance a touch must travel before it counts as a move.
		touchSlop = ViewConfiguration.get(this.getContext())
				.getScaledTouchSlop();
	}

	// 为true时不拦截任何触摸事件
	private boolean disallowIntercept = false;
	 @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
         boolean intercept = false;
	     if(disallowIntercept)
	    	 return intercept;
         final int action = ev.getAction();
         switch (action) {
         case MotionEvent.ACTION_MOVE: {
             // Once decided, horizontal gestures are never intercepted and vertical ones always
             // are.
             if (scrollDirection == HORIZONTAL) {
                 return intercept;
             } else if (scrollDirection == VERTICAL) {
                 return true;
             }

             final float x = ev.getX();
             final int xDiff = (int) Math.abs(x - downX);
             boolean xMoved = xDiff > touchSlop;
             final float y = ev.getY();
             final int yDiff = (int) Math.abs(y - downY);
             boolean yMoved = yDiff > touchSlop;
             // Differences are measured from a reference point that moves each time an axis passes
             // touchSlop, and a tie goes horizontal. With touchSlop 8, dx 10 and dy 6 give
             // HORIZONTAL.
             if (xMoved) {
                 // Scroll if the user moved far enough along the X axis
                 if (xDiff >= yDiff) {
                     scrollDirection = HORIZONTAL;
                 }
                 downX = x;
             }
             if (yMoved) {
                 // Scroll if the user moved far enough along the Y axis
                 if (yDiff > xDiff) {
                     scrollDirection = VERTICAL;
                 }
                 downY = y;
             }

             break;
         }
         case MotionEvent.ACTION_DOWN: {
             scrollDirection = 0;
             final float y = ev.getY();
             downY = y;
             final float x = ev.getX();
             
             downX = x;
             break;
         }

         case MotionEvent.ACTION_CANCEL:
         case MotionEvent.ACTION_UP: {
             // Up and cancel end the gesture without intercepting.
             scrollDirection = 0;
             return intercept;
         }
     }
         // While the direction is undecided, and on down, the default ScrollView logic chooses.
         intercept = super.onInterceptTouchEvent(ev);
     return intercept;
 }

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null)
			scrollListener.onScrollExtended(this, l, t, oldl, oldt);
		// Status 1 means at the top, 2 at the bottom (view height plus t equals the child's
		// measured height), and 0 otherwise. t == 0 is tested first, so content shorter than the
		// view reports 1. With height 800 and a child of 2000, t = 1200 gives 2.
		if (scrollStatusListener != null) {
			if (t == 0)
				scrollStatusListener.onScrollMoved(this, 1, t);
			else if (getHeight() + t == getChildAt(0).getMeasuredHeight())
				scrollStatusListener.onScrollMoved(this, 2, t);
			else
				scrollStatusListener.onScrollMoved(this, 0, t);
		}
	}

	private OnScrollPositionListener scrollStatusListener;

	public void setOnScollStatusListener(OnScrollPositionListener listener) {
		scrollStatusListener = listener;
	}

	public void setOnScrollListener(OnScrollExtendedListener listener) {
		scrollListener = listener;
	}

}
