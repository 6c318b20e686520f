/*
 * Parameterless tap callback; BannerViewPager and ZoomImageView each store one.
 */
package app.cy.fufu.view;

public interface OnSingleTapListener {
    void onSingleTap();
}
