/*
 * Click handler for the first item of a ChatMenuPopup: it reports index 0 to the popup's callback,
 * then dismisses the popup.
 */
package app.cy.fufu.dialog;

import android.view.View;

class MenuOption0Click implements View.OnClickListener {
    final ChatMenuPopup popup;

    MenuOption0Click(ChatMenuPopup chatMenuPopup) {
        this.popup = chatMenuPopup;
    }

    @Override
    public void onClick(View v) {
        this.popup.callback.onIndex(0);
        this.popup.dismiss();
    }
}
