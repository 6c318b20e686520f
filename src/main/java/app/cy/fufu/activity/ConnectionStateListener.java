/*
 * Reacts to IM connection changes for MainActivity. On connect, if user details and contacts are
 * both loaded, it starts event reception on a separate thread. Otherwise it starts each missing
 * load, and the blacklist flag is checked only in that branch. A disconnect passes its error code
 * to a task run on the UI thread.
 */
package app.cy.fufu.activity;

import app.cy.fufu.im.core.ImManager;

public class ConnectionStateListener implements com.easemob.EMConnectionListener {

  final MainActivity activity;

  public ConnectionStateListener(MainActivity activity1) {
    activity = activity1;
  }

  public void onConnected() {
      boolean userDetail = ImManager.getInstance().isUserDetailLoaded();
      boolean contactList = ImManager.getInstance().isContactListLoaded();

      if (userDetail && contactList )
      {
          new LoginSyncThread(this).start();
      }
      else
      {
          if (!userDetail)
              app.cy.fufu.activity.MainActivity.loadUserDetail();
          if (!contactList)
              app.cy.fufu.activity.MainActivity.loadContactList();
          if (!ImManager.getInstance().isBlacklistLoaded())
              app.cy.fufu.activity.MainActivity.loadBlacklist();
      }

    activity.runOnUiThread(new EmptyUiTask(this));

  }

  public void onDisconnected(int i) {
    activity.runOnUiThread(new DisconnectTask(this,i));
  }
}
