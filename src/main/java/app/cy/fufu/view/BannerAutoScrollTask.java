/*
 * Advances the banner's pager one page with a smooth scroll, clears its running flag, then calls
 * startAutoSwitch again.
 */
package app.cy.fufu.view;

/**
 *
 * 自动翻到下一页
 */
class BannerAutoScrollTask implements Runnable {

    final BannerView banner;

    BannerAutoScrollTask(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        this.banner.viewPager.setCurrentItem(this.banner.viewPager.getCurrentItem() + 1, true);
        this.banner.running = false;
        this.banner.startAutoSwitch();
    }

}
