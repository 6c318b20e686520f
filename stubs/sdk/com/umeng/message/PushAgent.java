// Stand-in for the Umeng push SDK (com.umeng.message): only the calls the app makes.
// There is no push server: registering yields a random device token that is kept in the app's
// preferences, and messages reach the app only through deliverMessage / clickNotification, the
// hooks a host or test calls in place of the push service.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.security.SecureRandom;

public class PushAgent {

	private static final String PREFS = "umeng_push_standin";
	private static final String KEY_TOKEN = "device_token";
	private static final String KEY_ENABLED = "enabled";
	private static final char[] TOKEN_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".toCharArray();

	private static PushAgent instance;

	private final Context context;
	private final SharedPreferences prefs;
	private UmengMessageHandler messageHandler = new UmengMessageHandler();
	private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();
	private boolean debugMode;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		this.messageHandler = handler;
	}

	public UmengMessageHandler getMessageHandler() {
		return messageHandler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		this.notificationClickHandler = handler;
	}

	public UmengNotificationClickHandler getNotificationClickHandler() {
		return notificationClickHandler;
	}

	/** Counts an app start; there is no statistics server, so nothing is sent. */
	public void onAppStart() {
	}

	public void enable() {
		enable(null);
	}

	/**
	 * Turns push on and registers the device: the first registration makes a random token, later
	 * ones reuse the kept one. The callback is told the token on the main thread.
	 */
	public void enable(final IUmengRegisterCallback callback) {
		prefs.edit().putBoolean(KEY_ENABLED, true).commit();
		final String token = register();
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.onRegistered(token);
				}
			});
		}
	}

	public boolean isEnabled() {
		return prefs.getBoolean(KEY_ENABLED, false);
	}

	public boolean isRegistered() {
		return getRegistrationId().length() > 0;
	}

	/** The kept device token, "" before the first registration. */
	public String getRegistrationId() {
		return prefs.getString(KEY_TOKEN, "");
	}

	private synchronized String register() {
		String token = getRegistrationId();
		if (token.length() == 0) {
			SecureRandom random = new SecureRandom();
			StringBuilder sb = new StringBuilder(44);
			for (int i = 0; i < 44; i++) {
				sb.append(TOKEN_CHARS[random.nextInt(TOKEN_CHARS.length)]);
			}
			token = sb.toString();
			prefs.edit().putString(KEY_TOKEN, token).commit();
		}
		return token;
	}

	/**
	 * Host/test hook in place of the push service: hands a received message to the message handler
	 * the app registered. Ignored while push is not enabled.
	 */
	public static void deliverMessage(Context context, UMessage message) {
		PushAgent agent = getInstance(context);
		if (agent.isEnabled() && agent.messageHandler != null) {
			agent.messageHandler.handleMessage(context, message);
		}
	}

	/** Host/test hook: the user tapped the notification of this message. */
	public static void clickNotification(Context context, UMessage message) {
		PushAgent agent = getInstance(context);
		if (agent.notificationClickHandler != null) {
			agent.notificationClickHandler.handleMessage(context, message);
		}
	}
}
