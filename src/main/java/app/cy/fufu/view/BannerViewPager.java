/*
 * ViewPager whose touch interception can be switched off through the OnMovingListener callbacks.
 * Between onMoveStart and onMoveEnd, a child handling its own drag keeps receiving the events. The
 * single-tap listener is only stored here.
 */
package app.cy.fufu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

public class BannerViewPager extends ViewPager implements OnMovingListener {
    private OnSingleTapListener singleTapListener;
    private boolean interceptDisabled = false;

    public BannerViewPager(Context context) {
        super(context);
    }

    @Override
    public void onMoveStart(){
        interceptDisabled = true;
    }

    @Override
    public void onMoveEnd(){
        interceptDisabled = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While interception is disabled, returning false leaves the gesture with the child;
        // otherwise the normal ViewPager paging logic decides.
        return interceptDisabled ? false : super.onInterceptTouchEvent(ev);
    }

    public void setOnSingleTapListener(OnSingleTapListener listener){
        this.singleTapListener = listener;
    }
}
