/*
 * Handles a tap on a banner item, using the view's Integer tag as the index into banner.banners. A
 * BannerItemTask posted 350 ms later hands that item to the click listener, and any pending task
 * is removed first, so quick repeated taps deliver only the last item.
 */
package app.cy.fufu.view;

import android.view.View;

import app.cy.fufu.data.Banner;

/*
 * 轮播图条目点击
 */

class BannerClickListener implements View.OnClickListener {
    final BannerView banner;

    BannerClickListener(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (banner.bannerClickListener != null) {
            if (this.banner.pageListener != null) {
                this.banner.handler.removeCallbacks(this.banner.pageListener);
            }
            int index = (Integer) v.getTag();
            this.banner.pageListener = new BannerItemTask(this.banner, (Banner) banner.banners.get(index));
            this.banner.handler.postDelayed(this.banner.pageListener, 350);
        }
        // Runs on every tap, with or without a listener.
        banner.startAutoSwitch();
    }
}
