/*
 * An outer ScrollView that hosts a header view and an inner scroll view, and sizes the inner one
 * to fit. After each measure, adjustChildHeight looks up the header and the inner scroll by id and
 * caps the inner scroll's height. isTop tells the inner view whether this view has scrolled to the
 * end of its content, and the header's top and height are exposed for callers. Scroll changes are
 * reported to an optional ScrollStatusListener as top, bottom or middle.
 */
package app.cy.fufu.activity.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import app.cy.fufu.R;
import app.dravonia.utils.AppLogger;

/**
 * @describe 控制后面跟随的控件的高度, getMeasuredHeight反应控件实际大小，
 * getHeight反应了用户可见屏幕上显示的控件的大小，即用户可见的大小
 */


public class ZxsScrollMenu extends ScrollView {

    private ScrollStatusListener scrollListener;

    public void adjustChildHeight() {
        int headerViewHeight1 = 0;
        // Both lookups repeat on every measure; a missing header counts as height 0 and leaves
        // headerTop unchanged.
        headerView = findViewById(R.id.imageBar);

        if (headerView != null) {
            headerViewHeight1 = headerView.getMeasuredHeight();
            headerTop = headerView.getTop();
        }
        childScrollView = (ScrollView) findViewById(R.id.id_child_scroll);
        if (childScrollView != null) {
            int h1 = this.getMeasuredHeight();
            //获取子view高度
            View child = childScrollView.getChildAt(0);
            int childHeight = 0;
            if (child != null)
                childHeight = child.getMeasuredHeight();

            AppLogger
                    .logInfo(
                            "Content",
                            ("heightAll#"
                                    + h1
                                    + "#childHeight=" + childHeight + "#headerView.height=" + headerViewHeight1));

            ViewGroup.LayoutParams lp = childScrollView.getLayoutParams();
            // The inner scroll gets the space left below the header, but no more than its content
            // needs: 1920 - 200 leaves 1720, so content 1000 gives 1000 and content 3000 gives
            // 1720.
            lp.height = Math.min(h1 - headerViewHeight1, childHeight);//h1-headerViewHeight 默认填满父布局
        }
    }

    /**
     * @describe 判断当前这个子scrollview是否滑动到了scrollview的最顶部
     * @describe getMeasuredHeight()反映控件实际大小，与getHeight()有所区别，getHeight()反映的是用户可见屏幕上的大小，当view内部子视图大于view本身时，这时候有区别，
     * 这时候getHeight是小于getMeasuredHeight,getScrollY是当前view滚动内容的高度,滚动到底部最大值就是
     * 这个子控件高度减去本身可见高度
     */
    public boolean isTop() {
        boolean flag = true;
        View child = this.getChildAt(0);
        int scrollMax;
        if (child != null) {
            scrollMax = child.getHeight() - this.getHeight();
            // True once scrollY reaches the child height minus this view's height, e.g. child 3000
            // and view 1800 give true from 1200; with no child it stays true.
            if (this.getScrollY() < scrollMax) {
                flag = false;
            } else {
                flag = true;
            }
        }
        return flag;
    }

    public int getPage2HaderHeight() {
        // Returns 0 until adjustChildHeight has found the header.
        if (headerView == null) return 0;
        return headerView.getHeight();
    }

    private ScrollView childScrollView;

    private View headerView;

    public int getPage2Top() {
        if (headerView == null) {
            return 0;
        }
        AppLogger
                .logInfo(
                        "Content",
                        ("childScrollView.height#"
                                + childScrollView.getHeight()
                                + "#top#" + headerView.getTop())
                );
        return headerView.getTop();
    }

    private int headerTop;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        adjustChildHeight();
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Same codes as SlidingMenu: 1 at the top, 2 when the visible bottom meets the
            // content's measured height, 0 otherwise.
            if (t == 0) {
                scrollListener.onScrolled(this, 1, t);
            } else if (this.getHeight() + t == this.getChildAt(0).getMeasuredHeight()) {
                scrollListener.onScrolled(this, 2, t);
            } else {
                scrollListener.onScrolled(this, 0, t);
            }
        }

    }

    public void setOnScollStatusListener(ScrollStatusListener listener) {
        this.scrollListener = listener;
    }

    public ZxsScrollMenu(Context context) {
        super(context);
    }

    public ZxsScrollMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZxsScrollMenu(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
    }

}
