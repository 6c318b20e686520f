package app.cy.fufu.dialog;

import android.view.View;

class PriceEndFocusListener implements View.OnFocusChangeListener {

    final ConnectionSettingsDialog dialog;

    PriceEndFocusListener(ConnectionSettingsDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void onFocusChange(View view, boolean hasFocus) {
    }
}
