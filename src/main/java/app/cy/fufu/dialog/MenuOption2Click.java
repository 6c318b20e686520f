/*
 * Click handler for the third item of a ChatMenuPopup: it reports index 2 to the popup's callback,
 * then dismisses the popup.
 */
package app.cy.fufu.dialog;

import android.view.View;

class MenuOption2Click implements View.OnClickListener {
    final ChatMenuPopup popup;

    MenuOption2Click(ChatMenuPopup chatMenuPopup) {
        this.popup = chatMenuPopup;
    }

    @Override
    public void onClick(View v) {
        this.popup.callback.onIndex(2);
        this.popup.dismiss();
    }
}
