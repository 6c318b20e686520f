/*
 * Parses the reply for ServiceList.request in one of two shapes chosen by requestType: 0 treats
 * records as a home page Probe and reports it through probeLoaded, 1 reads records.succflag and
 * reports a ServiceList list or sessionExpired. Parse exceptions and HTTP failures both end in
 * failed with the same message resource.
 */
package app.cy.fufu.data.probe;

import app.cy.fufu.R;
import app.cy.fufu.http.HttpCallback;
import app.dravonia.utils.AppLogger;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONObject;

final class ServiceListCallback extends HttpCallback {

    final ServiceListListener listener;
    final int requestType; // request type

    ServiceListCallback(ServiceListListener listener, int requestType) {
        this.listener = listener;
        this.requestType = requestType;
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
            // optString so a missing records does not throw before the switch; case 1 reads it
            // again with getJSONObject, which does throw.
            String records = jsonObject.optString("records");
            JSONObject recordsJson = null;
            String succflag = null;

            // Any other requestType matches no case and no listener method is called.
            switch (requestType){
                case 0: // home page
                    // Unlike HomeCallback, banner and serviceList are left as fastjson built them,
                    // not converted to typed lists.
                    Probe probe = JSON.parseObject(records, Probe.class);

                    listener.probeLoaded(probe);
                    break;
                case 1: // service search
                    recordsJson = jsonObject.getJSONObject("records");
                    // A missing succflag reads as "" and matches neither branch below.
                    succflag = recordsJson.optString("succflag");

                    // "0": succeeded, "7": session expired
                    if(succflag.equals("0")) {
                        String serviceList = recordsJson.getString("serviceList");
                        List list = JSON.parseArray(serviceList, ServiceList.class);

                        // listJson is skipped for an empty list while success still runs; a null
                        // list would throw here and end in failed.
                        if(!list.isEmpty())
                            listener.listJson(serviceList);

                        listener.success(list);
                    } else if(succflag.equals("7")) {
                        listener.sessionExpired();
                    }
                    break;
            }
        } catch (Exception e) {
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
