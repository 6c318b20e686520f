/*
 * Dialog button handler for MainActivity. It acts only on dialog 0 with button 4, which runs
 * checkLogin, and ignores every other dialog or button.
 */
package app.cy.fufu.activity;

import android.view.View;

import app.dravonia.utils.ButtonSelectListener;

class MainDialogListener implements ButtonSelectListener {
    final MainActivity activity;

    MainDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int dialogId, int buttonId, View view) {
        if (dialogId == 0) {
            switch (buttonId) {
                case 4:
                    activity.checkLogin();
                    break;
                default:
                    break;
            }
        }
    }
}
