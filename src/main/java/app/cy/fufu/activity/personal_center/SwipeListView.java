/*
 * A ListView whose rows slide left to reveal a right-side button rightViewWidth wide, by scrolling
 * the row's own content. onInterceptTouchEvent records the down point and swaps the row under it
 * into currentView, keeping the last one as previousView. onTouchEvent fixes the gesture as
 * horizontal or vertical on its first clear move, drags the row while horizontal, and on release
 * opens or closes it using half the button width as the cut-off. Opening and closing go through
 * SwipeScrollHandler messages that carry the view, its current scrollX and the target scroll.
 * isRightViewOpen is changed when the message is sent.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import app.cy.fufu.R;

public class SwipeListView extends ListView {

    private float downX;
    private float downY;
    private final int minSwipeDistance = 100;
    private final int touchSlop = 10;
    private int rightViewWidth;// 删除按钮宽度
    /**
     * null means undecided, true horizontal, false vertical. It is reset on each ACTION_DOWN.
     */
    private Boolean swipeDirection;
    private boolean isRightViewOpen;

    private View currentView;
    private View previousView;


    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.swipelistviewstyle);
        // Falls back to 200 px when the attribute is absent.
        rightViewWidth = (int) array.getDimension(0, 200);
        array.recycle();
    }

    /**
     * Clears the pressed highlight so a swiped row does not stay shown as pressed.
     */
    private void resetPressedState() {
        if (currentView != null) {
            currentView.setPressed(false);
        }
        setPressed(false);
        refreshDrawableState();
    }

    /**
     * 是否在删除按钮区域之外
     */
    private boolean isInRightArea(float x) {
        // E.g. a list 1080 wide with a 200 button gives true for x < 880.
        return x < getWidth() - rightViewWidth;
    }

    private boolean resolveSwipeDirection(float mDeltaX, float mDeltaY) {
        // Decides once one axis has moved more than 30 px and at least twice the other. E.g. dx
        // -60, dy 20 is horizontal. dx 40, dy 25 stays undecided because 40 < 50.
        if (Math.abs(mDeltaX) > 30.0F
                && Math.abs(mDeltaX) > Math.abs(mDeltaY) * 2) {
            swipeDirection = true;
            return true;
        } else if (Math.abs(mDeltaY) > 30.0F
                && Math.abs(mDeltaY) > Math.abs(mDeltaX) * 2) {
            swipeDirection = false;
            return true;
        }
        return false;
    }

    private void openRightView(View view) {
        if (view != null) {
            // A new handler is used per call. arg1 is the start scroll and arg2 the target
            // (rightViewWidth to open, 0 to close).
            SwipeScrollHandler mHander = new SwipeScrollHandler(this);
            Message msg = mHander.obtainMessage();
            msg.obj = view;
            msg.arg1 = view.getScrollX();
            msg.arg2 = rightViewWidth;
            msg.sendToTarget();
            isRightViewOpen = true;
        }
    }

    private void closeRightView(View view) {
        if (view != null) {
            SwipeScrollHandler mHander = new SwipeScrollHandler(this);
            Message msg = mHander.obtainMessage();
            msg.obj = view;
            msg.arg1 = view.getScrollX();
            msg.arg2 = 0;
            msg.sendToTarget();
            isRightViewOpen = false;
        }
    }


    public void closeItem(View view) {
        closeRightView(view);
    }


    public int getRightViewWidth() {
        return rightViewWidth;
    }

    public void setRightViewWidth(int rightViewWidth) {
        this.rightViewWidth = rightViewWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                swipeDirection = null;
                downX = x;
                downY = y;

                int position = pointToPosition((int) downX, (int) downY);
                if (position >= 0) {
                    // pointToPosition gives an adapter position, so the first visible position is
                    // subtracted to get the child index.
                    View view = getChildAt(position - getFirstVisiblePosition());
                    previousView = currentView;
                    currentView = view;
                } else {
                    previousView = currentView;
                    currentView = null;
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (isRightViewOpen) {
                    // 收起删除按钮
                    if (previousView != currentView || isInRightArea(x))
                        closeRightView(previousView);
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                float dertaX = x - downX;
                float dertaY = y - downY;
                // The event is intercepted only when both deltas reach 5 px. Otherwise the child
                // views keep receiving it.
                if (Math.abs(dertaX) < 5 || Math.abs(dertaY) < 5)
                    break;
                else
                    return true;
            }
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With no row under the finger or an empty adapter, the default list handling
                // applies.
                if (currentView == null || getAdapter() == null || getAdapter().getCount() == 0) {
                    return super.onTouchEvent(ev);
                }
                resetPressedState();
                // Releasing while a row is open closes the previous row. With no previous row it
                // stops here and lets super handle the event.
                if (isRightViewOpen) {
                    if (previousView != null) {
                        closeRightView(previousView);
                    } else {
                        break;
                    }
                }
                // Only horizontal gestures go on to the open or close decision.
                if (swipeDirection == null || !swipeDirection
                        || currentView == null) {
                    break;
                }

                float dertaX_up = x - downX;
                // With rightViewWidth 200, a 120 px left drag gives 120 > 100 and opens the row.
                // An 80 px drag closes it.
                if (-dertaX_up > rightViewWidth / 2) {
                    openRightView(currentView);
                } else {
                    closeRightView(currentView);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentView == null || getAdapter() == null || getAdapter().getCount() == 0) {
                    return super.onTouchEvent(ev);
                }
                float dertaX = x - downX;
                float dertaY = y - downY;
                // The direction is fixed by the first qualifying move, and later moves skip the
                // check.
                if (swipeDirection == null && !resolveSwipeDirection(
                        dertaX,
                        dertaY)) {
                    break;
                }
                if (swipeDirection) {

                    if (isRightViewOpen && previousView != currentView) {
                        closeRightView(previousView);
                    }

                    if (isRightViewOpen && previousView == currentView) {
                        // Offsets the drag so an already open row continues from its open
                        // position. E.g. dragging it right by 50 gives -150, which is scrolled to
                        // 150.
                        dertaX = dertaX - rightViewWidth;// 已经向左滑动了rightViewWidth
                    }
                    // Only offsets strictly between -rightViewWidth and 0 scroll the row. Others
                    // are still consumed.
                    if (dertaX >= 0 || dertaX <= -rightViewWidth
                            || currentView == null) {
                        return true;
                    }
                    // A positive scrollX moves the content left, uncovering the button.
                    currentView.scrollTo(-(int) dertaX, 0);
                    return true;
                } else {
                    // A vertical gesture closes any open row and leaves the scroll to the list.
                    if (isRightViewOpen) {
                        closeRightView(previousView);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }


}
