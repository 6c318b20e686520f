package app.cy.fufu.im.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.EasyUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tells the user about new messages: a status-bar notification (texts from the
 * NotificationProvider) and a sound / vibration, as the DataController's settings allow.
 * Subclasses decide in onNewMessage which messages are worth it.
 */
public class MessageHandler {

    private static final int NOTIFY_ID = 341;
    private static final int FOREGROUND_NOTIFY_ID = 365;
    private static final String CHANNEL_ID = "im_messages";
    /** no two sounds within this many milliseconds */
    private static final long SOUND_INTERVAL = 1000;

    protected Context context;
    protected NotificationProvider provider;
    protected DataController settings;
    protected NotificationManager notificationManager;

    /** senders of the messages notified since the last reset, and their count */
    private final Set<String> fromUsers = new HashSet<String>();
    private int notifyCount = 0;
    private long lastSoundTime = 0;
    private Ringtone ringtone;

    public void init(Context context, NotificationProvider provider, DataController settings) {
        this.context = context;
        this.provider = provider;
        this.settings = settings;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Clears the counts and the notification, e.g. when the user opens the chats. */
    public void reset() {
        fromUsers.clear();
        notifyCount = 0;
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFY_ID);
        }
    }

    /** A new message: notifies unless it asks for silence. */
    public synchronized void onNewMessage(EMMessage message) {
        if (EMChatManager.getInstance().isSlientMessage(message)) {
            return;
        }
        sendNotification(message, EasyUtils.isAppRunningForeground(context));
        playNotificationSound(message);
    }

    /** A message made locally (e.g. a group event) that should be notified like a new one. */
    public void onNewMsg(EMMessage message) {
        onNewMessage(message);
    }

    public void onNewGroupMessage(EMMessage message) {
        onNewMessage(message);
    }

    /** Messages that arrived while logged out: one notification and one sound for all of them. */
    public synchronized void onNewMessages(List<EMMessage> messages) {
        EMMessage last = null;
        for (EMMessage m : messages) {
            if (!EMChatManager.getInstance().isSlientMessage(m)) {
                if (last != null) {
                    count(last);
                }
                last = m;
            }
        }
        if (last != null) {
            onNewMessage(last);
        }
    }

    private void count(EMMessage message) {
        notifyCount++;
        fromUsers.add(message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo());
    }

    /**
     * Shows the notification for message. In the foreground it only flashes its ticker (it is
     * cancelled at once); in the background it stays until tapped.
     */
    protected void sendNotification(EMMessage message, boolean isForeground) {
        if (settings != null && !settings.isNotificationEnabled()) {
            return;
        }
        count(message);
        String ticker = provider == null ? null : provider.getDisplayText(message);
        String title = provider == null ? null : provider.getNotificationTitle(message);
        if (title == null) {
            title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        String summary = provider == null ? null : provider.getSummary(message, fromUsers.size(), notifyCount);
        if (summary == null) {
            summary = ticker;
        }
        int icon = provider == null ? 0 : provider.getIconRes(message);
        if (icon == 0) {
            icon = context.getApplicationInfo().icon;
        }
        Intent intent = null;
        try {
            intent = provider == null ? null : provider.getClickIntent(message);
        } catch (RuntimeException e) {
            // the chat's details are not looked up yet (e.g. messages that came in while logged
            // out): the notification opens the app instead of the chat
        }
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (Build.VERSION.SDK_INT >= 26 && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(summary)
                .setTicker(ticker);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        Notification notification = builder.build();
        if (Build.VERSION.SDK_INT >= 26) {
            notification = rebuildWithChannel(builder, notification);
        }
        if (isForeground) {
            notificationManager.notify(FOREGROUND_NOTIFY_ID, notification);
            notificationManager.cancel(FOREGROUND_NOTIFY_ID);
        } else {
            notificationManager.notify(NOTIFY_ID, notification);
        }
    }

    private Notification rebuildWithChannel(NotificationCompat.Builder builder, Notification built) {
        Notification.Builder b = Notification.Builder.recoverBuilder(context, built);
        b.setChannelId(CHANNEL_ID);
        return b.build();
    }

    /** Rings and / or vibrates, as the settings allow, at most once a second and not in silent mode. */
    public void playNotificationSound(EMMessage message) {
        if (settings != null && !settings.isNotificationEnabled()) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastSoundTime < SOUND_INTERVAL) {
            return;
        }
        lastSoundTime = now;
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            return;
        }
        if (settings == null || settings.isVibrateEnabled()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(new long[] { 0, 180, 80, 120 }, -1);
            }
        }
        if (settings == null || settings.isSoundEnabled()) {
            if (ringtone == null) {
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                ringtone = uri == null ? null : RingtoneManager.getRingtone(context, uri);
            }
            if (ringtone != null && !ringtone.isPlaying()) {
                ringtone.play();
            }
        }
    }
}
