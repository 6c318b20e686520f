/*
 * Opens tapped home banners in the in-app web view. Only banners whose type is "web" react; their
 * URL and title pass through safeText and become the "url" and "title" extras of WebViewActivity.
 */
package app.dravonia.fragment;

import android.content.Intent;

import app.cy.fufu.activity.WebViewActivity;
import app.cy.fufu.data.Banner;
import app.cy.fufu.view.BannerItemListener;
import app.dravonia.utils.StringUtil;

class BannerClickListener implements BannerItemListener {

    final HomeFragment homeFragment;

    BannerClickListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onClick(Banner item) {
        if (item.getBannerType().equals("web")) {
            Intent i = new Intent(homeFragment.activity, WebViewActivity.class);
            i.putExtra("url", StringUtil.getInstance().safeText(homeFragment.getActivity(), item.getBannerUrl()));
            i.putExtra("title", StringUtil.getInstance().safeText(homeFragment.getActivity(), item.getBannerTitle()));
            homeFragment.startActivity(i);
        }
    }
}
