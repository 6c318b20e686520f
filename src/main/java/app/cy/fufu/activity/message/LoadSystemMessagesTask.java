/*
 * Loads the logged-in user's notifications from NotificationDao off the UI thread. Back on the UI
 * thread it stores them in the activity and attaches a new NotificationAdapter to the list view.
 * doInBackground and onPostExecute only forward to the typed helpers.
 */
package app.cy.fufu.activity.message;

import android.os.AsyncTask;

import app.dravonia.adapter.message.NotificationAdapter;
import app.cy.fufu.db.message.NotificationDao;

import java.util.List;

class LoadSystemMessagesTask extends AsyncTask {
    final SystemMessageActivity activity;

    LoadSystemMessagesTask(SystemMessageActivity activity) {
        this.activity = activity;
    }

    protected List loadMessages(String... params) {
        return NotificationDao.getInstance(LoadSystemMessagesTask.this.activity.context).findByUserId(LoadSystemMessagesTask.this.activity.login.getUserId());
    }

    protected void showMessages(List messages) {
        // Calls AsyncTask's own onPostExecute rather than this class's override, so showMessages
        // does not loop back into itself.
        super.onPostExecute(messages);
        LoadSystemMessagesTask.this.activity.messageList = messages;
        LoadSystemMessagesTask.this.activity.adapter = new NotificationAdapter(LoadSystemMessagesTask.this.activity.context, LoadSystemMessagesTask.this.activity.messageList);
        LoadSystemMessagesTask.this.activity.listView.setAdapter(LoadSystemMessagesTask.this.activity.adapter);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // loadMessages ignores its parameters; the user id comes from the activity's login.
        return this.loadMessages((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.showMessages((List)result);
    }
}
