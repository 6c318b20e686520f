/*
 * Click handler for the contacts invite button that hides the fragment's empty view and shows its
 * list view; it changes visibility only.
 */
package app.cy.fufu.fragment.social;

import android.view.View;

class ContactsToggleListener implements View.OnClickListener {
    final ContactsFragment fragment;

    ContactsToggleListener(ContactsFragment contactsFragment) {
        this.fragment = contactsFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.emptyView.setVisibility(View.GONE);
        this.fragment.listView.setVisibility(View.VISIBLE);
    }
}
