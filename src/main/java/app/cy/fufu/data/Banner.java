/*
 * Banner data holder whose image URL passes through StringUtil. setBannerImage stores the toRawUrl
 * output, setBannerThumbUrl stores the toFullUrl output, and getBannerImage applies toRawUrl again
 * on read.
 */
package app.cy.fufu.data;

import app.dravonia.utils.StringUtil;

import java.io.Serializable;

public class Banner implements Serializable {

	private String bannerType;
	private String bannerUrl;
	private String bannerTitle;

	private String imageUrl;

	public Banner() {
	}

	public String getBannerImage() {
		return StringUtil.getInstance().toRawUrl(imageUrl);
	}

	public String getBannerTitle() {
		return bannerTitle;
	}

	public String getBannerType() {
		return bannerType;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public void setBannerImage(String imageUrl) {
		 this.imageUrl = StringUtil.getInstance().toRawUrl(imageUrl);
	}

	/**
	 * Writes the same field as setBannerImage, so whichever setter runs last decides the image.
	 */
	public void setBannerThumbUrl(String thumbUrl) {
		this.imageUrl = StringUtil.getInstance().toFullUrl(thumbUrl);
	}

	public void setBannerTitle(String bannerTitle) {
		this.bannerTitle = bannerTitle;
	}

	public void setBannerType(String bannerType) {
		this.bannerType = bannerType;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}
}
