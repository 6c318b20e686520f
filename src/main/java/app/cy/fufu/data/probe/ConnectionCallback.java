/*
 * Turns the raw findFriends reply into ConnectionListener calls: start is forwarded, a success
 * body is parsed and routed by records.succflag, and both transport failures and unreadable bodies
 * end in failed with the same message resource.
 */
package app.cy.fufu.data.probe;

import app.cy.fufu.R;
import app.cy.fufu.http.HttpCallback;
import app.dravonia.utils.AppLogger;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONObject;

final class ConnectionCallback extends HttpCallback {

    final ConnectionListener listener;

    ConnectionCallback(ConnectionListener listener) {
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
            // method runs for it.
            String succflag = recordsJson.optString("succflag");

            // "0": succeeded, "7": session expired
            if(succflag.equals("0")) {
                // optString yields "" instead of throwing when friendList is absent.
                String friendList = recordsJson.optString("friendList");

                // The raw JSON text reaches the listener before parsing, so the listener has it
                // even if parseArray below throws and failed follows.
                listener.listJson(friendList);

                List connectionList = JSON.parseArray(friendList, Connection.class);

                listener.success(connectionList);
            } else if(succflag.equals("7")) {
                listener.sessionExpired();
            }
        } catch (Exception e) {
            // Reached for malformed JSON, a missing or non-object records entry, and fastjson
            // parse errors alike.
            e.printStackTrace();
            listener.failed(R.string.gmb_http_response_data_unreadable);
        }
    }

    @Override
    public void failed(Throwable error, String content) {
        super.failed(error, content);

        AppLogger.logInfo("Content", "" + content);

        listener.failed(R.string.gmb_http_response_data_unreadable);
    }
}
