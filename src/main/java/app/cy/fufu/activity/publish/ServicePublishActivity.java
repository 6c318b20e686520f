/*
 * Service variant of the publish screen: it sets its page name and supplies its layout, an extra
 * height value and publish type 1.
 */
package app.cy.fufu.activity.publish;

import app.cy.fufu.R;

public class ServicePublishActivity extends PublishActivity {

	
	@Override
	public int releaseCrash() {
		setPageName("发布服务");
		return R.layout.activity_publish_servicetype;
	}

	@Override
	protected int getExtraHeight() {
		return 2131166514;
	}

	@Override
	public int getPublishType() {
		return 1;
	}

}
