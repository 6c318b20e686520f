/*
 * Keeps the guide page indicators in step with the ViewPager. On each page selection it highlights
 * the matching dot, and on the last of four pages it swaps firstDot for secondDot. The scroll
 * callbacks are left empty.
 */
package app.cy.fufu.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import app.cy.fufu.R;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuidePageActivity activity;

    GuidePageChangeListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Expects dotContainer to hold four image views tagged img0 to img3. For page 2, only img2
        // gets roundcircle1 and the others get roundcircle.
        for (int i = 0; i < 4; i++) {
            final ImageView iv = (ImageView) activity.dotContainer.findViewWithTag("img" + i);
            if (i == arg0) {
                iv.setBackgroundResource(R.drawable.roundcircle1);
            } else {
                iv.setBackgroundResource(R.drawable.roundcircle);
            }
        }

        if (arg0 == 3) {
            activity.firstDot.setVisibility(View.GONE);
            activity.secondDot.setVisibility(View.VISIBLE);
        } else {
            activity.firstDot.setVisibility(View.VISIBLE);
            activity.secondDot.setVisibility(View.GONE);
        }
    }
}
