/*
 * Background thread started on connect once user details and contacts are both loaded. It only
 * calls startReceivingEvents on the IM manager.
 */
package app.cy.fufu.activity;

import app.cy.fufu.im.core.ImManager;

class LoginSyncThread extends Thread {

  final ConnectionStateListener listener;

  LoginSyncThread(ConnectionStateListener listener1) {
    super();
    listener = listener1;
  }

  public void run() {
    ImManager.getInstance().startReceivingEvents();
  }
}
