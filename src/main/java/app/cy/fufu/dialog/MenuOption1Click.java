/*
 * Click handler for the second item of a ChatMenuPopup: it reports index 1 to the popup's
 * callback, then dismisses the popup.
 */
package app.cy.fufu.dialog;

import android.view.View;

class MenuOption1Click implements View.OnClickListener {
    final ChatMenuPopup popup;

    MenuOption1Click(ChatMenuPopup chatMenuPopup) {
        this.popup = chatMenuPopup;
    }

    @Override
    public void onClick(View v) {
        this.popup.callback.onIndex(1);
        this.popup.dismiss();
    }
}
