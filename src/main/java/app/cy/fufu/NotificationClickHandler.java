/*
 * Handles taps on push notifications. Both a launch-app click and an open-activity click first run
 * the library's default action and then pass the message, with a null second argument, to the
 * NotificationSender singleton in MODE_LAUNCH.
 */
package app.cy.fufu;

import android.content.Context;

import app.cy.fufu.push.NotificationSender;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class NotificationClickHandler extends UmengNotificationClickHandler {
	final CrashApplication application;

	NotificationClickHandler(CrashApplication application) {
		this.application = application;
	}

	@Override
	public void launchApp(Context context, UMessage uMessage) {
		super.launchApp(context, uMessage);
		NotificationSender.getInstance(application).handleMessage(uMessage, null, NotificationSender.MODE_LAUNCH);
	}

	@Override
	public void openActivity(Context context, UMessage uMessage) {
		super.openActivity(context, uMessage);
		NotificationSender.getInstance(application).handleMessage(uMessage, null, NotificationSender.MODE_LAUNCH);
	}
}
