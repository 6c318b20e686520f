/*
 * Click handler for the add menu's group-chat entry: it dismisses the owning popup, then starts
 * AddGroupActivity from the popup's context with SHOW_GROUP_TYPE_KEY set to the int 0.
 */
package app.cy.fufu.view.message;

import android.content.Intent;
import android.view.View;

import app.cy.fufu.activity.message.AddGroupActivity;

class AddGroupClickListener implements View.OnClickListener {
    final AddMenuPopup owner;

    AddGroupClickListener(AddMenuPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        Intent addGroupIntent = new Intent(owner.context,
                AddGroupActivity.class);
        addGroupIntent.putExtra("SHOW_GROUP_TYPE_KEY",
                0);
        owner.context.startActivity(addGroupIntent);
    }
}
