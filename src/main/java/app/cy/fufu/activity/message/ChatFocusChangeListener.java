/*
 * Switches the chat input area between two background drawables as it gains or loses focus, so the
 * focused state is visible.
 */
package app.cy.fufu.activity.message;

import android.view.View;

class ChatFocusChangeListener implements View.OnFocusChangeListener {
	final FufuSecretaryChatActivity activity;

	ChatFocusChangeListener(FufuSecretaryChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus)
			activity.inputLayout.setBackgroundResource(2130837664);
		else
			activity.inputLayout.setBackgroundResource(2130837665);
	}
}
