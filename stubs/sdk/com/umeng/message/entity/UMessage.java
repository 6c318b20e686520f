// Stand-in for the Umeng push SDK (com.umeng.message.entity): only the members the app uses.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push message in the push service's JSON form:
 * {"msg_id", "display_type": "notification"|"custom", "body": {"title", "text", "ticker",
 * "builder_id", "after_open", "activity", "url", "custom", ...app fields}, "extra": {...}}.
 */
public class UMessage {

	public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
	public static final String DISPLAY_TYPE_CUSTOM = "custom";
	public static final String NOTIFICATION_GO_APP = "go_app";
	public static final String NOTIFICATION_GO_ACTIVITY = "go_activity";
	public static final String NOTIFICATION_GO_URL = "go_url";
	public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

	public String msg_id;
	public String display_type;
	public String title;
	public String text;
	public String ticker;
	public int builder_id;
	public String after_open;
	public String activity;
	public String url;
	public String custom;

	private final JSONObject raw;

	public UMessage(JSONObject raw) throws JSONException {
		this.raw = raw;
		msg_id = raw.optString("msg_id", null);
		display_type = raw.optString("display_type", DISPLAY_TYPE_NOTIFICATION);
		JSONObject body = raw.getJSONObject("body");
		title = body.optString("title", null);
		text = body.optString("text", null);
		ticker = body.optString("ticker", null);
		builder_id = body.optInt("builder_id", 0);
		after_open = body.optString("after_open", NOTIFICATION_GO_APP);
		activity = body.optString("activity", null);
		url = body.optString("url", null);
		custom = body.optString("custom", null);
	}

	/** The message as received. */
	public JSONObject getRaw() {
		return raw;
	}
}
