/*
 * Picture viewer that shows the banners passed in the intent and closes when any banner is tapped.
 * onCreate inflates the layout and sets viewHolder, then calls registerCrashHandler, which needs
 * viewHolder to find the banner view. There the view is configured from three extras:
 * KEY_BANNER_LIST, KEY_BANNER_LIST_AUTO_SWITCH (default true) and KEY_BANNER_LIST_SELECTED
 * (default 0).
 */
package app.cy.fufu.activity.detail;

import android.os.Bundle;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.data.Banner;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.cy.fufu.view.BannerClickListener2;
import app.cy.fufu.view.MatrixBannerView;

import java.util.ArrayList;
import java.util.List;

public class PictureViewerActivity extends NetworkActivity implements BannerClickListener2 {

	private MatrixBannerView bannerView;
	private boolean autoSwitch = true;
	private int selectedIndex = 0;
	private List banners;
	private ViewHolder viewHolder;

	@Override
	public void onClick(Banner banner) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View rootView = getLayoutInflater().inflate(R.layout.activity_picture_viewer, null);
		viewHolder = new ViewHolder(rootView);
		setContentView(rootView);
		registerCrashHandler();
		initApplication();

	}

	@Override
	public void registerCrashHandler() {
		super.registerCrashHandler();
		bannerView = (MatrixBannerView) viewHolder.findView(R.id.picture_viewer_banner);
		bannerView.setDraw(false);
		bannerView.setOnBannerClickListener(this);
		// The extra is cast to ArrayList, so any other List type stored under this key throws
		// ClassCastException.
		banners = (ArrayList) getIntent().getSerializableExtra("KEY_BANNER_LIST");
		autoSwitch = getIntent().getBooleanExtra("KEY_BANNER_LIST_AUTO_SWITCH", true);
		selectedIndex = getIntent().getIntExtra("KEY_BANNER_LIST_SELECTED", 0);
		bannerView.setAutoSwitch(autoSwitch);
		// Without a banner list, the view gets no banners and no start index.
		if (banners != null) {
			// The view receives the selected position plus one, so choosing the first picture (0)
			// passes 1.
			bannerView.setDefaultStartIndex(selectedIndex + 1);
			bannerView.setBanners(banners);
		}
	}

	@Override
	public void initApplication() {
		super.initApplication();
	}

}
