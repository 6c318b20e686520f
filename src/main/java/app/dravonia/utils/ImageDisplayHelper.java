/*
 * Shows images from URLs in ImageViews through the shared ImageLoader, using one placeholder for
 * loading, empty URL and failure. The first helper to find the loader uninitialised also makes its
 * options the loader's global default.
 */
package app.dravonia.utils;

import android.content.Context;
import android.widget.ImageView;

public class ImageDisplayHelper {
	private app.cy.fufu.display.ImageLoader imageLoader;
	private Context context;
	private int placeholderRes;
	private app.cy.fufu.display.DisplayOptions displayOptions;

	public ImageDisplayHelper(final Context context, int placeholderRes) {
		this.context = context;
		this.placeholderRes = placeholderRes;

		initLoader();
	}

	protected void initLoader() {
		// Null only on the first call, so the loader and options are set up once per helper.
		if (imageLoader == null) {
			imageLoader = app.cy.fufu.display.ImageLoader.getInstance();

			displayOptions = new app.cy.fufu.display.DisplayOptionsBuilder().showImageOnLoading(placeholderRes).showImageForEmptyUri(placeholderRes).showImageOnFail(placeholderRes).build();

			// Initialisation happens once per loader; later helpers keep the existing
			// configuration and apply their placeholder through the options passed on each call.
			if (!imageLoader.isInited()) {
				app.cy.fufu.display.ImageLoaderConfig config = new app.cy.fufu.display.ImageLoaderConfigBuilder(context).defaultDisplayOptions(displayOptions).build();
				imageLoader.init(config);
			}
		}
	}

	/**
	 * 显示图片
	 */
	public void display(String url, ImageView imageView) {
		imageLoader.displayImage(url, imageView, this.displayOptions);
	}

	/**
	 * 显示图片，并设置加载中、加载失败时图像
	 * 
	 * @param placeholder
	 *            显示图片的控件
	 * @param placeholderRes
	 *            加载中、加载失败时显示的图像资源
	 */
	public void displayWithPlaceholder(String url, ImageView placeholder, int placeholderRes) {
		// Builds fresh options on every call, so this placeholder leaves the helper's own options
		// unchanged.
		app.cy.fufu.display.DisplayOptions options = new app.cy.fufu.display.DisplayOptionsBuilder().showImageOnLoading(placeholderRes).showImageForEmptyUri(placeholderRes).showImageOnFail(placeholderRes).build();
		imageLoader.displayImage(url, placeholder, options);
	}

	/**
	 * 显示图片，并添加加载回调
	 */
	public void displayWithListener(String url, ImageView imageView, app.cy.fufu.display.ImageLoadingListener listener) {
		imageLoader.displayImage(url, imageView, this.displayOptions, listener);
	}
}
