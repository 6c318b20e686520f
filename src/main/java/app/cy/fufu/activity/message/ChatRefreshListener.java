/*
 * Reacts to a swipe-to-refresh by scheduling ChatLoadMoreRunnable one second later, on the looper
 * of the thread that receives the callback.
 */
package app.cy.fufu.activity.message;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class ChatRefreshListener implements OnRefreshListener {
	final FufuSecretaryChatActivity activity;

	ChatRefreshListener(FufuSecretaryChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new Handler().postDelayed(new ChatLoadMoreRunnable(this), 1000);
	}
}
