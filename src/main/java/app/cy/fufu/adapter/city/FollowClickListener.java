/*
 * Sends a follow request for one row once checkLogin passes. It shows loading, takes the user id
 * from the button's tag, marks the shared callback with typeCode 1 and this Connection, then calls
 * focusUser; on success the callback sets the flag to "1".
 */
package app.cy.fufu.adapter.city;

import android.view.View;
import android.widget.TextView;

import app.cy.fufu.data.probe.Connection;

class FollowClickListener implements View.OnClickListener {
	final ConnectionAdapter adapter;
	final Connection connection;

	FollowClickListener(ConnectionAdapter adapter, Connection connection) {
		this.adapter = adapter;
		this.connection = connection;
	}

	@Override
	public void onClick(View v) {
		if (adapter.checkLogin(adapter.activity)) {
			adapter.showLoading();
			TextView button = (TextView) v;
			String userId = v.getTag().toString();
			adapter.focusCallback.typeCode = 1;
			adapter.focusCallback.data = connection;
			adapter.helper.focusUser(userId, adapter.focusCallback);
		}

	}

}
