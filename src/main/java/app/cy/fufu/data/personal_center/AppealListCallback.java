/*
 * Turns the appeal list response into a List of ComplaintMe objects for an AppealListener. A body
 * whose _meta.status is SUCCESS yields records.appealList. A different status, a parse error or a
 * transport failure each ends in onError with the same fixed error id.
 */
package app.cy.fufu.data.personal_center;

import app.cy.fufu.R;
import app.cy.fufu.http.HttpCallback;
import app.dravonia.utils.AppLogger;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONObject;

final class AppealListCallback extends HttpCallback {

	final AppealListener listener;

	AppealListCallback(AppealListener listener) {

		this.listener = listener;
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		AppLogger.logInfo("Content", content + "");

		try {

			JSONObject meta, responseData;
			meta = new JSONObject(content);
			// records is read before status is checked, so a body without it throws and reaches
			// onError from the catch below.
			responseData = meta.getJSONObject("records");

			String status = meta.getJSONObject("_meta").getString("status");

			if (status.equals("SUCCESS")) {
				List appealList = JSON.parseArray(responseData.getString("appealList"), ComplaintMe.class);
				listener.onSuccess(appealList);

			} else {
				listener.onError(R.string.appleerror);
			}

		} catch (Exception e) {
			e.printStackTrace();
			listener.onError(R.string.appleerror);
		}

	}

	@Override
	public void onFailure(Throwable t, String content) {

		super.onFailure(t, content);
		AppLogger.logInfo("Content", content + "");
		listener.onError(R.string.appleerror);

	}

}
