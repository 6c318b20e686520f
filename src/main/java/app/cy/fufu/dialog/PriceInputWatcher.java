package app.cy.fufu.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class PriceInputWatcher implements TextWatcher {

    final ConnectionSettingsDialog dialog;

    PriceInputWatcher(ConnectionSettingsDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

}
