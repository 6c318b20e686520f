/*
 * A ScrollView meant to sit inside a SlidingMenu; it keeps touch events to itself except when
 * pulled downward while already at its top, when the menu may intercept them. onScrollChanged
 * keeps scrollTop current for onTouchEvent to read.
 */
package app.cy.fufu.activity.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class YsnowScrollView extends MenuAwareScrollView {
    public float downY;
    private int scrollTop;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        this.scrollTop = t;
        int subY = t - oldt;
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float curY = ev.getY();
                // Positive when the finger has moved down since the down event.
                float subY = curY - downY;
                if (subY > 0) {
                    // ScrollView滚动到头，并继续往下滚动，那么将事件交给父控件处理
                    if (scrollTop == 0) {
                        // 把事件交给父类处理
                        getSliddingMenu().requestDisallowInterceptTouchEvent(
                                false);

                    }
                }

                break;
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts by blocking the menu from intercepting, so inner scrolling
                // wins by default; this and the other calls need a SlidingMenu ancestor, since
                // getSliddingMenu returns null without one.
                getSliddingMenu().requestDisallowInterceptTouchEvent(true);
                downY = ev.getY();

                break;
            case MotionEvent.ACTION_UP:
                // requestDisallowInterceptTouchEvent表示请求不要拦截某个事件
                // false表示请求拦截
                getSliddingMenu().requestDisallowInterceptTouchEvent(true);// 不拦截
                break;
        }
        return super.onTouchEvent(ev);
    }

    public YsnowScrollView(Context context) {
        super(context);
    }

    public YsnowScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YsnowScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
