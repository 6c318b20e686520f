/*
 * Receives GroupsCallback's events; all methods are empty defaults for callers to override as
 * needed.
 */
package app.cy.fufu.data.probe;

import java.util.List;

public class GroupsListener {
    public void failed(Integer messageId) {

    }

    public void listJson(String groupsJson) {

    }

    public void sessionExpired() {

    }

    public void start() {

    }

    public void success(List groupList) {

    }
}
