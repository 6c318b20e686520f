/*
 * Runs on the UI thread after a failed blacklist add, taking the dialog and activity from the task
 * that posted it to close the dialog and show a failure toast.
 */
package app.cy.fufu.activity.message;

import android.widget.Toast;

import app.cy.fufu.R;

class BlacklistFailureNotifier implements Runnable {

    final BlacklistAddTask task;

BlacklistFailureNotifier(BlacklistAddTask task) {

      this.task = task;
   }

    @Override public void run()
    {
        task.dialog.dismiss();
       Toast.makeText(task.activity.getApplicationContext() , R.string.Add_failed , Toast.LENGTH_SHORT).show();
  }

}
