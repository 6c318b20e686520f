/*
 * Runnable that moves a MatrixBannerView's pager forward one page with smooth scrolling, clears
 * its running flag, then asks it to restart auto switching.
 */
package app.cy.fufu.view;

class BannerSlideTask implements Runnable {
    final MatrixBannerView banner;

    BannerSlideTask(MatrixBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        banner.viewPager.setCurrentItem(banner.viewPager.getCurrentItem() + 1, true);
        banner.running = false;
        banner.startAutoSwitch();
    }
}
