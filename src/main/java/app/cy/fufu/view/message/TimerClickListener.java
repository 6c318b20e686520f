/*
 * Shows the selector's list picker dialog when its root view is clicked, reading the
 * package-private timerDialog field.
 */
package app.cy.fufu.view.message;

import android.view.View;

class TimerClickListener implements View.OnClickListener {
    final TimerSelector selector;

    TimerClickListener(TimerSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        selector.timerDialog.show();
    }
}
