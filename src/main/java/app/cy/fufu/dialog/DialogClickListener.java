/*
 * One click handler shared by the four buttons of an InputDialog, dispatched on the view id.
 * Cancel dismisses the dialog. Close and clear both empty the field, and clear also hides its own
 * button. Confirm submits the text.
 */
package app.cy.fufu.dialog;

import android.view.View;

import app.cy.fufu.R;

class DialogClickListener implements View.OnClickListener {
    final InputDialog dialog;

    DialogClickListener(InputDialog inputDialog) {
        this.dialog = inputDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.inputCancel:
                this.dialog.dismiss();
                return;
            case R.id.inputClose:
                this.dialog.inputField.setText("");
                return;
            case R.id.clearButton:
                this.dialog.inputField.setText("");
                this.dialog.clearAllView.setVisibility(View.GONE);
                return;
            case R.id.inputConfirm:
                // submit already clears and dismisses for non-empty text. For empty text it only
                // shows a toast, and the two lines below then still clear the field and close the
                // dialog.
                this.dialog.submit(this.dialog.inputField.getText().toString());
                this.dialog.inputField.setText("");
                this.dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
