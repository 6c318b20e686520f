package app.cy.fufu.im.base;

import android.content.Intent;

import com.easemob.chat.EMMessage;

/**
 * Texts, icon and click target of the notification for a new message. A null summary or title
 * and icon 0 leave the MessageHandler's defaults.
 */
public interface NotificationProvider {

    String getDisplayText(EMMessage message);

    String getSummary(EMMessage message, int fromUsersCount, int messageCount);

    String getNotificationTitle(EMMessage message);

    int getIconRes(EMMessage message);

    Intent getClickIntent(EMMessage message);
}
