/*
 * Passes the tapped banner item to the click listener at once, with no delay. The item is found by
 * using the view's Integer tag as the index into banners, and startAutoSwitch is called on every
 * tap.
 */
package app.cy.fufu.view;

import android.view.View;

import app.cy.fufu.data.Banner;

class MatrixBannerClickListener implements View.OnClickListener {

    final MatrixBannerView banner;

    MatrixBannerClickListener(MatrixBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (banner.bannerClickListener != null) {
            int index = (Integer) v.getTag();
            banner.bannerClickListener.onClick((Banner) banner.banners.get(index));
        }
        banner.startAutoSwitch();
    }

}
