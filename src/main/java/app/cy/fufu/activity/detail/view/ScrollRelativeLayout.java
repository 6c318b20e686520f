/*
 * A layout that slides its single child in or out vertically by animating its own top and bottom
 * padding, and separately reports vertical swipes. After the first measure the child is given the
 * layout's height and pushed down by a full height. start records the direction, duration and
 * start time. animateStep then redraws the padding and reposts itself through the caller's Handler
 * until the duration has elapsed, with the ScrollListener's onStart and onStop called around the
 * run. Swipes are detected in dispatchTouchEvent and sent to the separate OnScrollListener.
 */
package app.cy.fufu.activity.detail.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.cy.fufu.view.pressedview.RelativeLayout;

import java.io.Serializable;
import java.util.Date;

public class ScrollRelativeLayout extends RelativeLayout {
    /**
     * Passed back unchanged to the listener's onStart and onStop.
     */
    private Serializable payload;
    private Handler handler;
    private boolean measured = false;
    private int height = 0;
    private int duration;
    private long startTime;
    private boolean opening = true;
    /**
     * True from start until animateStep sees that the time is up; while it is true, further start
     * calls skip the animation.
     */
    private boolean running = false;
    private ScrollListener listener;

    /**
     * One runnable is reused for every frame, so postDelayed always reposts the same object.
     */
    private Runnable updater = new ScrollRunnable(this);

    // One animation frame; reschedules itself until the duration has passed
    final void animateStep() {
        if (new Date().getTime() > this.startTime + (long) this.duration) {
            if (this.listener != null) {
                this.listener.onStop(this.payload);
            }
            this.running = false;
        } else {
            this.updatePadding();
            // Frames are duration/10 ms apart, e.g. 300 ms gives a 30 ms delay and about ten
            // frames; integer division means a duration of 6 to 9 gives 0 ms.
            this.handler.postDelayed(this.updater, (long) (this.duration / 10));
        }

    }

    // Slides the content by padding, in proportion to the elapsed time
    private void updatePadding() {
        if (this.opening) {
            float v = (float) (new Date().getTime() - this.startTime) * 1.0F / (float) this.duration;
            if (v < 0.0F) {
                v = 0.0F;
            }

            if (v > 1.0F) {
                v = 1.0F;
            }

            // Opening moves the top padding from height to 0: height 800 at a quarter of the
            // duration gives off 200, so padding top is 600 and bottom is -600.
            int off = (int) ((float) this.height * v);
            this.setPadding(0, this.height - off, 0, off - this.height);
        } else {
            float v1 = (float) (new Date().getTime() - this.startTime) * 1.0F / (float) this.duration;
            if (v1 < 0.0F) {
                v1 = 0.0F;
            }

            if (v1 > 1.0F) {
                v1 = 1.0F;
            }

            int off1 = (int) ((float) this.height * v1);
            // Closing runs the other way: the top padding grows from 0 to the full height, pushing
            // the content back out of view.
            this.setPadding(0, off1, 0, -off1);
        }

    }

    public void start(boolean opening, Handler handler, int durationMS, Serializable payload) {
        // A duration of 5 ms or less, or a call while running, skips the animation: the listener
        // gets onStart and onStop at once with the new payload, and the padding is left as it is.
        if (!this.running && durationMS > 5) {
            this.payload = payload;
            this.handler = handler;
            this.duration = durationMS;
            this.opening = opening;
            this.running = true;
            this.startTime = (new Date()).getTime();
            if (this.listener != null) {
                this.listener.onStart(this.payload);
            }

            this.animateStep();
        } else {
            if (this.listener != null) {
                this.listener.onStart(payload);
            }

            if (this.listener != null) {
                this.listener.onStop(payload);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The body runs only until the first measure that has a positive height and a child; later
        // measures keep that height even if the layout resizes.
        if (!this.measured) {
            this.height = this.getHeight();
            if (this.height > 0) {
                View child = this.getChildAt(0);
                if (child != null) {
                    child.getLayoutParams().height = this.height;
                    // Starts hidden: the child is shifted down by one full height, the same state
                    // a closing run moves toward.
                    this.setPadding(0, this.height, 0, -this.height);
                    this.measured = true;
                }
            }
        }

    }

    public ScrollRelativeLayout(Context context) {
        super(context);
    }

    public ScrollRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    /**
     * Told when the user swipes vertically across the layout; isSwipeUp is true for an upward
     * swipe.
     */
    public interface OnScrollListener {
        void OnScroll(ScrollRelativeLayout view, boolean isSwipeUp);
    }

    private OnScrollListener swipeListener;
    private float downY;

    public void setOnScrollListener(OnScrollListener listener) {
        this.swipeListener = listener;
    }

    /**
     * A vertical move longer than the touch slop, from down to up, is reported as a swipe and not
     * passed on as a click; shorter touches reach the children as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.swipeListener != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Only the down position is kept; moves between down and up pass through
                // untouched.
                this.downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                float dy = ev.getY() - this.downY;
                if (Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // The children get a cancel copy of the up event, so a pressed child drops its
                    // press instead of firing a click; the copy is recycled after use.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    this.swipeListener.OnScroll(this, dy < 0);
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
