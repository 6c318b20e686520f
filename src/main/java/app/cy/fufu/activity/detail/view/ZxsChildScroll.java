/*
 * An inner ScrollView nested in a ZxsScrollMenu that decides, per move, which of the two scrolls
 * the content. onInterceptTouchEvent blocks the outer menu on touch down and unblocks it on
 * release. On each move, onTouchEvent compares the finger with lastTouchY and hands the gesture to
 * the menu at this view's top edge, at its bottom edge, or while the menu is not yet scrolled to
 * its end. Outside a ZxsScrollMenu it behaves as a plain ScrollView.
 */
package app.cy.fufu.activity.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import app.dravonia.utils.AppLogger;

/**
 * @describe 嵌套在ZxsScrollMenu中的子ScrollView，按滑动方向决定是否让父控件拦截事件；
 * getMeasuredHeight反应控件实际大小，
 * getHeight反应了用户可见屏幕上显示的控件的大小，即用户可见的大小
 */


public class ZxsChildScroll extends ScrollView {

    private int scrollTop;// 当前滚动条距离顶部的距离

    public ZxsChildScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ZxsChildScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZxsChildScroll(Context context) {
        super(context);
    }

    private int getScrollRange() {
        int scrollRange = 0;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            scrollRange = Math.max(0, child.getHeight() - getHeight());
        }
        return scrollRange;
    }

    /**
     * flag true lets the ancestor menu intercept and false forbids it; needs a ZxsScrollMenu
     * ancestor.
     */
    private void setParentScrollAble(boolean flag) {
        getParentScroll().requestDisallowInterceptTouchEvent(!flag);// 这里的parentScrollView就是目标滚动视图
    }

    /**
     * Nearest ZxsScrollMenu up the parent chain, or null when there is none.
     */
    public ZxsScrollMenu getParentScroll() {
        ViewParent parentScroll = getParent();
        while (parentScroll != null && !(parentScroll instanceof ZxsScrollMenu)) {
            parentScroll = parentScroll.getParent();
        }
        return (ZxsScrollMenu) parentScroll;
    }

    private int offsetY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean flag = false;
        if (getParentScroll() == null) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // lastTouchY is seeded here on down, so the first move in onTouchEvent has a starting
            // point.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                lastTouchY = (int) ev.getY();
                setParentScrollAble(false);
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                setParentScrollAble(true);
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            }
            flag = super.onInterceptTouchEvent(ev);
        }
        return flag;
    }

    //lastTouchY记录手指上一次的位置
    int lastTouchY;
    int pendingOffset = 0;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        scrollTop = t;
        int subY = t - oldt;
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean flag = false;
        View viewContain = this.getChildAt(0);
        if (getParentScroll() != null && ev.getAction() == MotionEvent.ACTION_MOVE) {

            // Largest scrollY this view can reach, e.g. content 2000 and view 1200 give 800.
            int maxOffset = viewContain.getMeasuredHeight() - getMeasuredHeight();
            int scrollY = getScrollY();

            AppLogger.logInfo(
                    "Content",
                    ("currentY=" + lastTouchY + "#scrollY=" + scrollY
                            + "#childHeight=" + viewContain.getMeasuredHeight() + "#getMeasuredHeight=" + getMeasuredHeight() + "#getHeight=" + getHeight() + "#isTop=" + getParentScroll().isTop()));

            int curY = (int) ev.getY();
            if (lastTouchY < curY) {
                // 已到顶部时交给父控件滚动
                if (scrollY <= 0) {
                    setParentScrollAble(true);
                    // Returning false without calling super leaves the move unconsumed by this
                    // view and does not advance lastTouchY, so the next move is compared with the
                    // same point.
                    return flag;
                }
                setParentScrollAble(false);
            } else if (lastTouchY > curY) {
                // 已到底部或父控件尚未滚动到位时交给父控件滚动
                if (scrollY >= maxOffset || !getParentScroll().isTop()) {
                    setParentScrollAble(true);
                    return flag;
                }
                setParentScrollAble(false);
            }

            // Reached only when this view keeps the move; equal positions also fall through to
            // here.
            lastTouchY = curY;
        }
        flag = super.onTouchEvent(ev);
        return flag;
    }

}
