/*
 * Turns the complaint list response into a List of Complaints for a ComplaintListener. A body
 * whose _meta.status is SUCCESS yields records.complaintList. A different status, a missing key,
 * bad JSON or a transport failure all become onError with one fixed error id.
 */
package app.cy.fufu.data.personal_center;

import app.cy.fufu.R;
import app.cy.fufu.http.HttpCallback;
import app.dravonia.utils.AppLogger;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONObject;

final class ComplaintListCallback extends HttpCallback {

    final ComplaintListener listener;

    ComplaintListCallback(ComplaintListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        AppLogger.logInfo("Content", content + "");
        try {

            JSONObject meta, responseData;
            meta = new JSONObject(content);
            responseData = meta.getJSONObject("records");

            String status = meta.getJSONObject("_meta").getString("status");
            if (status.equals("SUCCESS")) {

                // fastjson builds one Complaints per array element, and the raw List is handed to
                // the listener's List<Complaints> parameter as it is.
                List complaintList = JSON.parseArray(responseData.getString("complaintList"), Complaints.class);
                listener.onSuccess(complaintList);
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
        // The listener is told before the body is logged, so logging cannot delay or block the
        // error callback.
        listener.onError(R.string.appleerror);
        AppLogger.logInfo("Content", content + "");

    }

}
