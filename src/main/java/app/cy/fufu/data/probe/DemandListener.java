/*
 * Receives DemandCallback's events; all methods are empty defaults, so callers override only what
 * they need.
 */
package app.cy.fufu.data.probe;

import java.util.List;

public class DemandListener {
    public void failed(Integer messageId) {

    }

    public void listJson(String listJson) {

    }

    public void sessionExpired() {

    }

    public void start() {

    }

    public void success(List demandList) {

    }
}
