// Stand-in for the Umeng push SDK (com.umeng.message): only the calls the app makes.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.entity.UMessage;

/**
 * Handles a tap on a push notification by the message's after_open: "go_activity" opens the named
 * activity, "go_url" the url, "go_custom" is left to dealWithCustomAction, anything else opens the app.
 */
public class UmengNotificationClickHandler {

	public void handleMessage(Context context, UMessage msg) {
		if (UMessage.NOTIFICATION_GO_ACTIVITY.equals(msg.after_open)) {
			openActivity(context, msg);
		} else if (UMessage.NOTIFICATION_GO_URL.equals(msg.after_open)) {
			openUrl(context, msg);
		} else if (UMessage.NOTIFICATION_GO_CUSTOM.equals(msg.after_open)) {
			dealWithCustomAction(context, msg);
		} else {
			launchApp(context, msg);
		}
	}

	public void launchApp(Context context, UMessage msg) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	public void openActivity(Context context, UMessage msg) {
		if (msg.activity == null || msg.activity.trim().length() == 0) {
			return;
		}
		Intent intent = new Intent();
		intent.setClassName(context, msg.activity.trim());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void openUrl(Context context, UMessage msg) {
		if (msg.url == null || msg.url.trim().length() == 0) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url.trim()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void dealWithCustomAction(Context context, UMessage msg) {
	}
}
