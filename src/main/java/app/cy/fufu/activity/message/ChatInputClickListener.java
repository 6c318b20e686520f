/*
 * A click on the chat input gives the input area its focused background and collapses the extras.
 * The more panel and emoji grid are hidden, and the emoji toggle goes back to its unchecked
 * button.
 */
package app.cy.fufu.activity.message;

import android.view.View;

class ChatInputClickListener implements View.OnClickListener {
	final FufuSecretaryChatActivity activity;

	ChatInputClickListener(FufuSecretaryChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.inputLayout.setBackgroundResource(2130837664);
		activity.morePanel.setVisibility(View.GONE);
		activity.emojiNormalButton.setVisibility(View.VISIBLE);
		activity.emojiCheckedButton.setVisibility(View.INVISIBLE);
		activity.emojiContainer.setVisibility(View.GONE);
		activity.buttonContainer.setVisibility(View.GONE);
	}
}
