/*
 * Forwards a tap to the popup's IndexCallback with index 5, then dismisses the popup so the menu
 * closes after the choice.
 */
package app.cy.fufu.dialog;

import android.view.View;

class ActionFiveListener implements View.OnClickListener {

    final MoreMenuPopup popup;

    ActionFiveListener(MoreMenuPopup popup) {
        super();
        this.popup = popup;
    }

    public void onClick(View view) {
        this.popup.listener.onIndex(5);
        this.popup.dismiss();
    }


}
