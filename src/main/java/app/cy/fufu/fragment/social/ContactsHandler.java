/*
 * Delivers ContactsLoader results on the handler's thread. A message with what 1 passes the
 * queried list and the refreshNet flag to updateContacts, and other messages are ignored.
 */
package app.cy.fufu.fragment.social;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;

class ContactsHandler extends Handler {
    final ContactsFragment fragment;

    ContactsHandler(ContactsFragment contactsFragment) {
        super();
        this.fragment = contactsFragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            Bundle data = message.getData();
            // If the loader's query threw, the bundle has no "data" entry, so the list passed is
            // null while refreshNet keeps its value.
            this.fragment.updateContacts((List) data.getSerializable("data"), data.getBoolean("refreshNet"));
        }
    }
}
