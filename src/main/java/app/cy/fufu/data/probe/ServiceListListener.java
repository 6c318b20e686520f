/*
 * Empty default callbacks for ServiceListCallback: probeLoaded serves home page requests;
 * listJson, success and sessionExpired serve the service search.
 */
package app.cy.fufu.data.probe;

import java.util.List;

public class ServiceListListener {
    public void failed(Integer messageId) {

    }

    public void listJson(String listJson) {

    }

    public void probeLoaded(Probe probe) {

    }

    public void sessionExpired() {

    }

    public void start() {

    }

    public void success(List serviceList) {

    }
}
