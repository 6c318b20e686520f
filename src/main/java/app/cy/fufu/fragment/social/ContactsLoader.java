/*
 * Queries every ContactInfo row off the main thread, ordered by fufu descending and then
 * interested ascending, and posts the rows with the refreshNet flag to the fragment's handler as
 * message what 1.
 */
package app.cy.fufu.fragment.social;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;

class ContactsLoader extends Thread {
    final ContactsFragment fragment;
    final boolean refreshNet;

    ContactsLoader(ContactsFragment contactsFragment, boolean z) {
        super();
        this.fragment = contactsFragment;
        this.refreshNet = z;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        try {
            Bundle bundle = new Bundle();
            message.setData(bundle);
            bundle.putBoolean("refreshNet", this.refreshNet);
            // The bundle is attached and refreshNet is stored before the query, so a failing query
            // still yields a message with the flag but no list.
            bundle.putSerializable("data", (ArrayList) this.fragment.dao.query((String[]) null, "fufu desc,interested asc"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent after the try block, so the handler gets a message whether or not the query
        // succeeded.
        this.fragment.handler.sendMessage(message);
    }
}
