/*
 * Records the IM login outcome in ImManager. After a successful login it runs syncData only when
 * ImManager reports that a sync is needed.
 */
package app.cy.fufu.activity;

import com.easemob.EMCallBack;

import app.cy.fufu.im.core.ImManager;

final class ImLoginCallback implements EMCallBack {

	@Override
	public void onError(int arg0, String arg1) {
		ImManager.getInstance().setLoggedIn(false);
	}

	@Override
	public void onProgress(int arg0, String arg1) {

	}

	@Override
	public void onSuccess() {
		ImManager.getInstance().setLoggedIn(true);
		if (ImManager.getInstance().needsSync()) {
			ImManager.getInstance().syncData();
		}
	}
}
