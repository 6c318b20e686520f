package app.cy.fufu.im.core;

/**
 * Told when the contact list has been loaded (or failed to load).
 */
public interface ContactListener {

    void onContactsLoaded(boolean success);
}
