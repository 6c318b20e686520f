/*
 * Reports index 3 to the popup's IndexCallback when tapped, then dismisses the popup;
 * MoreMenuPopup attaches it to its first option.
 */
package app.cy.fufu.dialog;

import android.view.View;

class ActionThreeListener implements View.OnClickListener {

    final MoreMenuPopup popup;

    ActionThreeListener(MoreMenuPopup popup) {
        super();
        this.popup = popup;
    }

    public void onClick(View view) {
        this.popup.listener.onIndex(3);
        this.popup.dismiss();
    }


}
