/*
 * Contract each share entry fulfils: a result listener, the share call itself, and the type code,
 * label and icon shown in a share menu.
 */
package app.cy.fufu.share;

import android.os.Bundle;

import java.io.Serializable;

public interface ShareAction {

	/** 设置分享监听器 */
	public void setListener(ShareListener listener);

	/** 分享 */
	public void share(int requestCode, Bundle bundle, int type, Serializable data);

	/** 获取分享类型 */
	public int getShareType();

	/** 获取显示文字 */
	public String getTitle();

	/** 获取显示图标 */
	public int getIconRes();

}
