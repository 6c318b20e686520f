/*
 * Runs on the UI thread after a successful blacklist add, taking the dialog and activity from the
 * task that posted it to close the dialog and show a success toast.
 */
package app.cy.fufu.activity.message;

import android.widget.Toast;

import app.cy.fufu.R;

class BlacklistSuccessNotifier implements Runnable {

    final BlacklistAddTask task;

    BlacklistSuccessNotifier(BlacklistAddTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.dialog.dismiss();
        Toast.makeText(task.activity.getApplicationContext(), R.string.Add_successfully, Toast.LENGTH_SHORT).show();

    }

}
