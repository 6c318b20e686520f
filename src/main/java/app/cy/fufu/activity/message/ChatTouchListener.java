/*
 * Any touch on the chat area hides the keyboard, collapses the more panel and emoji grid, and
 * resets the emoji toggle. It returns false so the view's own touch handling still runs.
 */
package app.cy.fufu.activity.message;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {
	final FufuSecretaryChatActivity activity;

	ChatTouchListener(FufuSecretaryChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboard();
		activity.morePanel.setVisibility(View.GONE);
		activity.emojiNormalButton.setVisibility(View.VISIBLE);
		activity.emojiCheckedButton.setVisibility(View.INVISIBLE);
		activity.emojiContainer.setVisibility(View.GONE);
		activity.buttonContainer.setVisibility(View.GONE);
		return false;
	}
}
