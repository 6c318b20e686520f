/*
 * Reports index 4 to the popup's IndexCallback when its view is tapped, then dismisses the popup;
 * MoreMenuPopup attaches it to its second option.
 */
package app.cy.fufu.dialog;

import android.view.View;

class ActionFourListener implements View.OnClickListener {

    final MoreMenuPopup popup;

    ActionFourListener(MoreMenuPopup moreMenuPopup) {
        super();
        this.popup = moreMenuPopup;
    }

    public void onClick(View view) {
        this.popup.listener.onIndex(4);
        this.popup.dismiss();
    }


}
