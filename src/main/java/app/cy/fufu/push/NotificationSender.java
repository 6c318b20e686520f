package app.cy.fufu.push;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import app.cy.fufu.activity.message.SystemMessageActivity;
import app.cy.fufu.db.base.NotificationBase;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * Shows a system notification to the user, from a push (UMessage) or from the stored list
 * (NotificationBase): MODE_LAUNCH opens the system messages; MODE_DETAIL shows the message's
 * title and text, as a dialog over an activity or, from the application, as a status-bar
 * notification that opens the system messages.
 */
public class NotificationSender {

    public static final int MODE_LAUNCH = 1;
    public static final int MODE_DETAIL = 2;
    /** what a tap on a stored notification does */
    public static int defaultType = MODE_DETAIL;

    private static final String CHANNEL_ID = "system_messages";
    private static final int NOTIFY_ID = 513;

    private static NotificationSender instance;
    private Context context;

    private NotificationSender(Context context) {
        this.context = context;
    }

    public static synchronized NotificationSender getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationSender(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        if (context instanceof Activity) {
            return new NotificationSender(context);
        }
        return instance;
    }

    /** A push message, as received or tapped. */
    public void handleMessage(UMessage message, NotificationBase stored, int mode) {
        send(message, stored, mode);
    }

    /** Shows message (or, when it is null, the stored notification) in the given mode. */
    public void send(UMessage message, NotificationBase stored, int mode) {
        if (mode == MODE_LAUNCH) {
            openSystemMessages();
            return;
        }
        String title = null;
        String text = null;
        if (message != null) {
            title = message.title;
            text = message.text;
            JSONObject body = message.getRaw() == null ? null : message.getRaw().optJSONObject("body");
            if (body != null) {
                title = TextUtils.isEmpty(title) ? body.optString("title") : title;
                text = TextUtils.isEmpty(text) ? body.optString("text") : text;
            }
        } else if (stored != null) {
            title = stored.getTypeTitle();
            text = stored.getContent();
        }
        if (context instanceof Activity) {
            new AlertDialog.Builder(context).setTitle(title).setMessage(text)
                    .setPositiveButton(android.R.string.ok, null).show();
        } else {
            notify(title, text);
        }
    }

    private Intent systemMessagesIntent() {
        return new Intent(context, SystemMessageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private void openSystemMessages() {
        context.startActivity(systemMessagesIntent());
    }

    private void notify(String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, String.valueOf(title),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, systemMessagesIntent(),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        android.app.Notification notification = builder.build();
        if (Build.VERSION.SDK_INT >= 26) {
            notification = android.app.Notification.Builder.recoverBuilder(context, notification)
                    .setChannelId(CHANNEL_ID).build();
        }
        manager.notify(NOTIFY_ID, notification);
    }
}
