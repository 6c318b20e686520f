/*
 * Receives the contact details fetched for the loaded names. It stores them through
 * DemoHelper.saveUsers and marks contact infos as synced on the user manager. Errors are ignored,
 * so on failure the synced flag keeps its previous value.
 */
package app.cy.fufu.activity;

import app.cy.fufu.im.core.ImManager;

class ContactSaveCallback implements com.easemob.EMValueCallBack {

  final ContactLoadCallback loader;

  public void handleSavedContacts(java.util.List list) {
	  app.cy.fufu.im.chatuidemo.DemoHelper demoHelper;
	    java.util.List list1;
      demoHelper = (app.cy.fufu.im.chatuidemo.DemoHelper) ImManager.getInstance();
      list1 = list;
      demoHelper.saveUsers(list1);
	    ((app.cy.fufu.im.chatuidemo.DemoHelper) ImManager.getInstance())
	            .getUserManager()
	            .setContactInfosSynced(true);
  }


  ContactSaveCallback(ContactLoadCallback loadCallBack) {
    loader = loadCallBack;
  }

  public void onError(int i, String s) {
  }

  public void onSuccess(Object obj) {
    handleSavedContacts((java.util.List) obj);
  }
}
