/*
 * Handles a tap on a system message: it reads the notification at that position and passes it to
 * NotificationSender with the default type. It then marks it read in NotificationDao by its
 * primary value and broadcasts the app.cy.fufu.MessageFragment action so receivers can react.
 */
package app.cy.fufu.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.cy.fufu.db.base.NotificationBase;
import app.cy.fufu.db.message.NotificationDao;
import app.cy.fufu.push.NotificationSender;

class NotificationItemClickListener implements AdapterView.OnItemClickListener {
    final SystemMessageActivity activity;

    NotificationItemClickListener(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position indexes messageList directly, so that list must match what the list view's
        // adapter shows.
        NotificationBase notification = (NotificationBase)NotificationItemClickListener.this.activity.messageList.get(position);
        NotificationSender.getInstance(NotificationItemClickListener.this.activity).send(null, notification, NotificationSender.defaultType);
        NotificationDao.getInstance(NotificationItemClickListener.this.activity).markRead(notification.getPrimaryValue());
        NotificationItemClickListener.this.activity.sendBroadcast(new Intent("app.cy.fufu.MessageFragment"));
    }


}
