/*
 * The first-page counterpart of YsnowScrollView inside a SlidingMenu. It blocks the menu from
 * intercepting on touch down and on release. On an upward drag it lets the menu intercept once the
 * content is scrolled to its bottom, so the gesture can carry the menu on to its next page.
 * scrollTop comes from onScrollChanged and downY from the down event.
 */
package app.cy.fufu.activity.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.dravonia.utils.AppLogger;

/**
 * @des 滑动菜单，这个scrollview在第一页
 */
public class YsnowScrollViewPageOne extends MenuAwareScrollView {
    /**
     * 记录按下时的Y坐标
     */
    public float downY;

    private int scrollTop;// 当前滚动条距离顶部的距离

    private int screenHeight;// 屏幕高度

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        scrollTop = t;
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float curY = ev.getY();
                // Negative when the finger has moved up since the down event, i.e. the content is
                // being pushed toward its bottom.
                float subY = curY - downY;

                View viewContain = this.getChildAt(0);// 孩子节点
                int childHeight = viewContain.getMeasuredHeight();// 获取子控件的测量高度
                int padding = (childHeight - scrollTop);// 当前view高度-当前滚动的距离,
                // 如果当前下滑滚动条是滚动了pading ＝ 控件高度，那么就让父类拦截
                AppLogger
                        .logInfo(
                                "Content",
                                ("Content#Y="
                                        + curY
                                        + "#Ys="
                                        + subY
                                        + "#childHeight="
                                        + childHeight
                                        + "#padding="
                                        + padding + "#t=" + scrollTop + "#mScreenHeight=" + screenHeight));

                // The bottom is detected when child height minus scroll is no more than this
                // view's height, e.g. child 3000, view 1800, scroll 1200.
                boolean isStop = padding <= getHeight(); // 判断scrollview有没有滚动到最底部
                // Only an upward drag at the bottom releases the menu; downward drags, or drags
                // before the bottom is reached, leave it blocked.
                if (subY < 0) {
                    if (isStop) {
                        getSliddingMenu().requestDisallowInterceptTouchEvent(
                                false);// 让父类拦截
                    }
                }

                break;
            case MotionEvent.ACTION_DOWN:
                // 父类不拦截
                getSliddingMenu().requestDisallowInterceptTouchEvent(true);
                downY = ev.getY();

                break;
            case MotionEvent.ACTION_UP:
                // Release restores the block so that the next gesture starts with the inner view
                // in control.
                getSliddingMenu().requestDisallowInterceptTouchEvent(true);// 不拦截
                break;
        }
        // Every action still reaches ScrollView's own handling, so the view scrolls normally
        // whatever interception was requested.
        return super.onTouchEvent(ev);
    }

    public YsnowScrollViewPageOne(Context context) {
        this(context, null);
    }

    public YsnowScrollViewPageOne(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YsnowScrollViewPageOne(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
    }
}
