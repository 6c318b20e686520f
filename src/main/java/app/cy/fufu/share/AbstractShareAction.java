/*
 * Base for share actions that keeps the activity and an optional listener; notifyListener forwards
 * a result with the subclass's own share type filled in, and does nothing while no listener is
 * set.
 */
package app.cy.fufu.share;

import app.cy.fufu.activity.BaseActivity;

import java.io.Serializable;

public abstract class AbstractShareAction implements ShareAction {

	protected ShareListener listener;
	protected BaseActivity activity;

	public AbstractShareAction(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void setListener(ShareListener listener) {
		this.listener = listener;
	}

	public void notifyListener(int requestCode, int type, int status, Serializable data) {
		if (null != listener) {
			listener.onShareResult(requestCode, getShareType(), type, status, data);
		}
	}

}
