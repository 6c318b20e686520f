/*
 * Background thread that syncs contacts through ContactReader, keeping that work off the thread
 * that starts it.
 */
package app.cy.fufu.activity;

import app.cy.fufu.utils.contacts.ContactReader;

class SessionInitThread extends Thread {
    final WelcomeActivity activity;

    SessionInitThread(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ContactReader.getInstance(activity).syncContacts();
    }
}
