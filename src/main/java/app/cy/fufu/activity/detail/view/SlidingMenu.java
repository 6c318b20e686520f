/*
 * A vertical ScrollView used as a two-page sliding panel: its child LinearLayout holds two
 * ViewGroups, each sized on the first measure to maxScroll, the screen height less a bottom bar.
 * open, close and toggle scroll smoothly to 0 or maxScroll and keep the closed flag in step. On
 * finger release, onTouchEvent snaps to whichever page the drag is nearer, using a small
 * threshold. Scroll changes are reported to an optional listener as a top, bottom or middle state.
 */
package app.cy.fufu.activity.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.cy.fufu.R;
import app.dravonia.utils.AppLogger;

public class SlidingMenu extends ScrollView {
    private ViewGroup leftView;
    private ViewGroup rightView;
    private boolean measured = false;
    private int maxScroll;
    /**
     * True while the first page is shown at scroll 0; set by open, close and the release snapping.
     */
    private boolean closed = true;
    private SlidingMenuScrollListener scrollListener;

    public void close() {
        if (!this.closed) {
            this.smoothScrollTo(0, 0);
            this.closed = true;
        }

    }

    public void open() {
        if (this.closed) {
            this.smoothScrollTo(0, this.maxScroll);
            this.closed = false;
        }

    }

    public void toggle() {
        if (this.closed) {
            this.open();
        } else {
            this.close();
        }

    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        super.onLayout(b, i, i1, i2, i3);
        // A changed layout resets the scroll to the first page without touching closed.
        if (b) {
            this.scrollTo(0, 0);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requires the first child to be a LinearLayout with at least two ViewGroup children; the
        // heights are set before super so that this measure uses them.
        if (!this.measured) {
            LinearLayout body = (LinearLayout) this.getChildAt(0);
            this.leftView = (ViewGroup) body.getChildAt(0);
            this.rightView = (ViewGroup) body.getChildAt(1);
            this.leftView.getLayoutParams().height = this.maxScroll;
            this.rightView.getLayoutParams().height = this.maxScroll;
            this.measured = true;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollListener != null) {
            // State 1 at the top, 2 when the visible bottom equals the content's measured height,
            // 0 anywhere in between.
            if (t == 0) {
                this.scrollListener.onScrolled(this, 1, t);
            } else if (this.getHeight() + t == this.getChildAt(0).getMeasuredHeight()) {
                this.scrollListener.onScrolled(this, 2, t);
            } else {
                this.scrollListener.onScrolled(this, 0, t);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = true;
        switch (ev.getAction()) {
            // The release is handled here and returns true without calling super, so the
            // ScrollView itself never sees the up event; all other actions go to super.
            case MotionEvent.ACTION_UP:
                int y = this.getScrollY();
                AppLogger.logInfo("Content", "getY#ACTION_UP="
                        + this.getY());
                // The snap threshold is a twentieth of maxScroll, e.g. 1800 gives 90 px: a closed
                // menu opens once dragged past 90, and an open one stays open only if released
                // within 90 of maxScroll.
                int baseline = maxScroll / 20;
                if (this.closed) {
                    if (y > baseline) {
                        smoothScrollTo(0, this.maxScroll);
                        this.setFocusable(false);
                        closed = false;
                    } else {
                        smoothScrollTo(0, 0);
                    }
                } else {
                    if ((maxScroll - y) < baseline) {
                        smoothScrollTo(0, this.maxScroll);
                    } else {
                        smoothScrollTo(0, 0);
                        closed = true;
                    }
                }
                break;
            default:
                result = super.onTouchEvent(ev);
                break;
        }

        return result;
    }

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // maxScroll is the full screen height in pixels minus the bottom bar dimension, e.g. 1920
        // - 120 = 1800.
        maxScroll = dm.heightPixels - context.getResources().getDimensionPixelSize(R.dimen.height_digg_bottom_bar);
    }

    public void setOnScollStatusListener(SlidingMenuScrollListener listener) {
        this.scrollListener = listener;
    }

}
