/*
 * Completes follow and unfollow requests for ConnectionAdapter. On success it hides the loading
 * indicator, sets the stored Connection's follow flag to "1" or "0" by typeCode and redraws the
 * list. On error it only hides the indicator before the base handling.
 */
package app.cy.fufu.adapter.city;

import app.cy.fufu.data.probe.Connection;
import app.dravonia.utils.ActionCallback;

class ConnectionFocusCallback extends ActionCallback {

	final ConnectionAdapter adapter;

	ConnectionFocusCallback(ConnectionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess() {
		super.onSuccess();
		adapter.hideLoading();
		// 1 = follow, 2 = unfollow
		if (1 == this.typeCode) {
			((Connection) this.data).setIsFocusedByMe("1");
		} else if (2 == this.typeCode) {
			((Connection) this.data).setIsFocusedByMe("0");
		}

		adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(Integer error) {
		adapter.hideLoading();
		super.onError(error);
	}

}
