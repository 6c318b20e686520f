package app.cy.fufu.im.chatuidemo.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import app.cy.fufu.R;

import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;

import java.util.List;

/**
 * Small helpers of the chat screens.
 */
public class ChatUtils {

    /** Class name of the activity on top of this app's task, or "" when none is known. */
    public static String getTopActivityName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getClassName();
    }

    /** One line telling what the message is: its text, or "[picture]", "[voice]", ... */
    public static String getMessageSummary(EMMessage message, Context context) {
        switch (message.getType()) {
            case LOCATION:
                if (message.direct == EMMessage.Direct.RECEIVE) {
                    return String.format(context.getString(R.string.location_recv), message.getFrom());
                }
                return context.getString(R.string.location_prefix) + ((LocationMessageBody) message.getBody()).getAddress();
            case IMAGE:
                return "[" + context.getString(R.string.picture) + "]" + ((ImageMessageBody) message.getBody()).getFileName();
            case VOICE:
                return "[" + context.getString(R.string.voice) + "]";
            case VIDEO:
                return "[" + context.getString(R.string.video) + "]";
            case FILE:
                return "[" + context.getString(R.string.file) + "]" + ((NormalFileMessageBody) message.getBody()).getFileName();
            case TXT:
                return ((TextMessageBody) message.getBody()).getMessage();
            default:
                return "";
        }
    }

    /** Whether external storage is mounted (voice recording writes there). */
    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
