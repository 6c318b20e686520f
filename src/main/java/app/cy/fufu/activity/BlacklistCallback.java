/*
 * Handles the result of the Easemob blacklist fetch. On success it saves the list through the
 * contact manager and marks the blacklist loaded; on error it clears that flag.
 */
package app.cy.fufu.activity;

import app.cy.fufu.im.core.ImManager;

final class BlacklistCallback implements com.easemob.EMValueCallBack {

  public void handleBlacklist(java.util.List list) {
      com.easemob.chat.EMContactManager.getInstance().saveBlackList(list);
    ImManager.getInstance().setBlacklistLoaded(true);
  }

  public void onError(int i, String s) {
    ImManager.getInstance().setBlacklistLoaded(false);
  }

  public void onSuccess(Object obj) {
    handleBlacklist((java.util.List) obj);
  }
}
