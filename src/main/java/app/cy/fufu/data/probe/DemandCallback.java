/*
 * Parses the orderSearchConsume reply into DemandListener calls: start is forwarded,
 * records.succflag selects between a parsed Demand list and sessionExpired, and any exception
 * while parsing, like an HTTP failure, reports failed with one fixed message resource.
 */
package app.cy.fufu.data.probe;

import app.cy.fufu.R;
import app.cy.fufu.http.HttpCallback;
import app.dravonia.utils.AppLogger;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONObject;

final class DemandCallback extends HttpCallback {

    final DemandListener listener;

    DemandCallback(DemandListener listener) {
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
                // optString yields "" instead of throwing when consumeList is absent.
                String consumeList = recordsJson.optString("consumeList");

                // Sent before parsing, so the listener receives the raw text even when parseArray
                // below fails and failed follows.
                listener.listJson(consumeList);

                List demandList = JSON.parseArray(consumeList, Demand.class);

                listener.success(demandList);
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

        // Unlike success, this path does not log the response body.
        listener.failed(R.string.gmb_http_response_data_unreadable);
    }
}
