/*
 * Reads one HTTP reply for GroupDetails.request and reports to a GroupCallback. The type, fixed at
 * construction, picks which success method is called.
 */
package app.cy.fufu.data.message;

import app.cy.fufu.R;
import app.dravonia.utils.AppLogger;
import app.cy.fufu.http.HttpCallback;

import java.util.List;

import org.json.JSONObject;

final class GroupDetailsCallback extends HttpCallback {
	final GroupCallback listener;
	final int type;
	
	GroupDetailsCallback(GroupCallback listener, int type) {
		this.listener = listener;
		this.type = type;
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);

		AppLogger.logInfo("Content", content + "");

		try {
			JSONObject outer = new JSONObject(content);
			JSONObject json = outer.getJSONObject("records");
			// Only a _meta.status of SUCCESS counts. records must also be present because it is
			// read first; otherwise the catch reports network_error.
			if (outer.getJSONObject("_meta").getString("status")
					.equals("SUCCESS")) {
				switch (type) {
				case GroupDetails.GET_GROUP_MEMBER:
					// Only the member query reads records, parsing memberList into GroupDetails
					// rows; sign-out and dissolution carry no data.
					List data = com.alibaba.fastjson.JSON.parseArray(
							json.getString("memberList"), GroupDetails.class);
					listener.onMembersLoaded(data);
					break;
				case GroupDetails.SIGN_OUT_GROUP:
					listener.onSignOutSuccess();
					break;
				case GroupDetails.DISSOLUTION_GROUP:
					listener.onDissolutionSuccess();
				default:
					break;
				}
			} else {
				listener.onError(R.string.network_error);
			}
		} catch (Exception e) {
			e.printStackTrace();
			listener.onError(R.string.network_error);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		// Transport failures map to the same network_error resource id as bad replies.
		listener.onError(R.string.network_error);
	}
}
