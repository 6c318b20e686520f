/*
 * Click handler for the add menu's invite entry: it dismisses the owning popup, then starts
 * FriendsListActivity from the popup's context with no extras.
 */
package app.cy.fufu.view.message;

import android.content.Intent;
import android.view.View;

import app.cy.fufu.activity.message.FriendsListActivity;

class FriendsClickListener implements View.OnClickListener {
    final AddMenuPopup owner;

    FriendsClickListener(AddMenuPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        Intent flIntent = new Intent(owner.context,
                FriendsListActivity.class);
        owner.context.startActivity(flIntent);
    }
}
