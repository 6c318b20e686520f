/*
 * Dismisses the owning popup, then calls openInterest on the ActivityNavigator obtained for the
 * popup's context.
 */
package app.cy.fufu.view.message;

import android.view.View;

import app.dravonia.utils.ActivityNavigator;

class ShareClickListener implements View.OnClickListener {
    final AddMenuPopup owner;

    ShareClickListener(AddMenuPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        ActivityNavigator.getInstance(owner.context).openInterest();
    }
}
