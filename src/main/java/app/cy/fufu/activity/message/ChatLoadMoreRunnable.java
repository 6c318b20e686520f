/*
 * Loads the next page of older chat messages from the local database after a pull-to-refresh at
 * the top of the chat list. Paging is keyed on the id of the adapter's first message, 20 messages
 * at a time. A short or empty page clears the activity's has-more flag, so later pulls only show a
 * toast. The refresh indicator is stopped on both the success and the failure path.
 */
package app.cy.fufu.activity.message;

import android.widget.Toast;

import java.util.List;

class ChatLoadMoreRunnable implements Runnable {
	final ChatRefreshListener refreshListener;

	ChatLoadMoreRunnable(ChatRefreshListener listener) {
		refreshListener = listener;
	}

	@Override
	public void run() {
		if (refreshListener.activity.listView.getFirstVisiblePosition() == 0
				&& !refreshListener.activity.isLoading /* loading-lock */
				&& refreshListener.activity.haveMoreData /* has-more */)
		{
			List msgs = null;
			try {
				// chatType 1 reads one-to-one history; any other value reads group history.
				if(refreshListener.activity.chatType == 1) {
					msgs = refreshListener.activity.conversation.loadMoreMsgFromDB(refreshListener.activity.adapter.getMessage(0).getMsgId(), 20);
				}
				else {
					msgs = refreshListener.activity.conversation.loadMoreGroupMsgFromDB(refreshListener.activity.adapter.getMessage(0).getMsgId(), 20);
				}
			}
			catch(Exception e) {
				refreshListener.activity.swipeRefreshLayout.setRefreshing(false);
				return;
			}
			if (msgs.size() > 0) {
				refreshListener.activity.adapter.notifyDataSetChanged();
				// Passes the index of the last newly loaded message; a full page gives 19.
				refreshListener.activity.adapter.refreshSelection(msgs.size() - 1);
				// Example: a page of 13 messages is under 20, so no older history remains and
				// has-more is cleared.
				if (msgs.size() != 20)
					refreshListener.activity.haveMoreData = false;
			} else {
				refreshListener.activity.haveMoreData = false;
			}
			refreshListener.activity.isLoading = false;
		} else {
			Toast.makeText(refreshListener.activity, refreshListener.activity.getResources().getString(2131166200), Toast.LENGTH_SHORT)
					.show();
		}
		refreshListener.activity.swipeRefreshLayout.setRefreshing(false);
	}
}
