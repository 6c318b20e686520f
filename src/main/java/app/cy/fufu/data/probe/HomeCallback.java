/*
 * Turns the homePage reply into one Probe for a Probe.HomeListener. records is read twice, once as
 * JSON text for fastjson and once as an org.json object to pull out the banner and service arrays.
 * Only success and failed are overridden here.
 */
package app.cy.fufu.data.probe;

import app.cy.fufu.R;
import app.cy.fufu.data.Banner;
import app.cy.fufu.http.HttpCallback;
import app.dravonia.utils.AppLogger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import org.json.JSONObject;

final class HomeCallback extends HttpCallback {

    final Probe.HomeListener listener;

    HomeCallback(Probe.HomeListener listener) {
        this.listener = listener;
    }

    @Override
    public void success(String content) {
        super.success(content);
        AppLogger.logInfo("Content", "" + content);

        try {
            JSONObject jsonObject = new JSONObject(content);
            String records = jsonObject.getString("records");
            // getJSONObject throws when records is missing or not an object, which lands in the
            // catch and reports failed.
            JSONObject recordsObject = jsonObject.getJSONObject("records");

            Probe probe = JSON.parseObject(records, Probe.class);
            // Replaces the banner and serviceList that fastjson filled generically with lists
            // whose elements are Banner and ServiceList.
            probe.setBanner(JSONArray.parseArray(recordsObject.getString("banner"), Banner.class));
            probe.setServiceList(JSONArray.parseArray(recordsObject.getString("serviceList"), ServiceList.class));

            listener.success(probe);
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
