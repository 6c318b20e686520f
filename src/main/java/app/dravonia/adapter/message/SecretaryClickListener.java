/*
 * Click handler that passes the stored contact id to handleContactClick on the adapter's host. The
 * host must be a FufuSecretaryChatActivity, or the cast throws.
 */
package app.dravonia.adapter.message;

import android.view.View;

import app.cy.fufu.activity.message.FufuSecretaryChatActivity;

class SecretaryClickListener implements View.OnClickListener {
	final SecretaryChatAdapter adapter;
	final String contactId;

	SecretaryClickListener(SecretaryChatAdapter chatAdapter, String userId) {
		adapter = chatAdapter;
		contactId = userId;
	}

	@Override
	public void onClick(View v) {
		((FufuSecretaryChatActivity) adapter.host).handleContactClick(contactId);
	}
}
