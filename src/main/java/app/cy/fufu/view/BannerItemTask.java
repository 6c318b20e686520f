/*
 * When run, hands one stored Banner item to the banner's click listener, then clears pageListener
 * so the tap listener sees no pending task.
 */
package app.cy.fufu.view;

import app.cy.fufu.data.Banner;

/**
 *
 * 延迟执行Banner点击回调
 */
class BannerItemTask implements Runnable {
    final BannerView banner;
    private Banner item;

    public BannerItemTask(BannerView banner, Banner item) {
        this.banner = banner;
        this.item = item;
    }

    @Override
    public void run() {
        this.banner.bannerClickListener.onClick(this.item);
        this.banner.pageListener = null;
    }

}
