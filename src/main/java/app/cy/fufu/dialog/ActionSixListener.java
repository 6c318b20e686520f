/*
 * Reports index 6 to the popup's IndexCallback when tapped, then dismisses the popup;
 * MoreMenuPopup attaches it to its fourth option.
 */
package app.cy.fufu.dialog;

import android.view.View;

class ActionSixListener implements View.OnClickListener {

    final MoreMenuPopup popup;

    ActionSixListener(MoreMenuPopup popup) {
        super();
        this.popup = popup;
    }

    public void onClick(View view) {
        this.popup.listener.onIndex(6);
        this.popup.dismiss();
    }


}
