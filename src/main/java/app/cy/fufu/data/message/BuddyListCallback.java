/*
 * Turns one HTTP reply into a MessageCallback result. When _meta.status is SUCCESS, it passes on a
 * list of BuddyList parsed from records.friendListInfos; otherwise it calls onError with the
 * network_error resource id.
 */
package app.cy.fufu.data.message;

import app.cy.fufu.R;
import app.dravonia.utils.AppLogger;
import app.cy.fufu.http.HttpCallback;

import java.util.List;

import org.json.JSONObject;

final class BuddyListCallback extends HttpCallback {
	final MessageCallback callback;

	BuddyListCallback(MessageCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);

		AppLogger.logInfo("Content", content + "");

		try {
			JSONObject outer = new JSONObject(content);
			// records is read before the status check, so a reply without it goes to onError even
			// if its status is SUCCESS.
			JSONObject json = outer.getJSONObject("records");
			if (outer.getJSONObject("_meta").getString("status")
					.equals("SUCCESS")) {
				List data = com.alibaba.fastjson.JSON.parseArray(
						json.getString("friendListInfos"), BuddyList.class);
				callback.onSuccess(data);
			} else {
				callback.onError(R.string.network_error);
			}
		} catch (Exception e) {
			e.printStackTrace();
			callback.onError(R.string.network_error);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		callback.onError(R.string.network_error);
	}
}
