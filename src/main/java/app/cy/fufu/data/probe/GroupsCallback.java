/*
 * Parses the searchGroups reply into GroupsListener calls: start is forwarded, records.succflag
 * selects between a parsed Groups list and sessionExpired, and parse exceptions and HTTP failures
 * both report failed with the same message resource.
 */
package app.cy.fufu.data.probe;

import app.cy.fufu.R;
import app.cy.fufu.http.HttpCallback;
import app.dravonia.utils.AppLogger;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONObject;

final class GroupsCallback extends HttpCallback {

    final GroupsListener listener;

    GroupsCallback(GroupsListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        super.start();

        listener.start();
    }

    @Override
    public void success(String content) {
        super.success(content);

        AppLogger.logInfo("Content", "" + content);

        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONObject recordsJson = jsonObject.getJSONObject("records");
            // A missing succflag reads as "" and matches neither branch below, so no listener
            // method runs.
            String succflag = recordsJson.optString("succflag");

            // "0": succeeded, "7": session expired
            if(succflag.equals("0")) {
                // getString, unlike optString in the sibling callbacks, throws when groupsInfoList
                // is missing, so that case reaches the catch and reports failed.
                String groupsInfoList = recordsJson.getString("groupsInfoList");

                listener.listJson(groupsInfoList);

                List groupsList = JSON.parseArray(groupsInfoList, Groups.class);

                listener.success(groupsList);
            } else if(succflag.equals("7")) {
                listener.sessionExpired();
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.failed(R.string.gmb_http_response_data_unreadable);
        }
    }

    @Override
    public void failed(Throwable error, String content) {
        super.failed(error, content);

        listener.failed(R.string.gmb_http_response_data_unreadable);
    }
}
