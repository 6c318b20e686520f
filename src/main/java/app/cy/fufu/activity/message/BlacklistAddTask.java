/*
 * Adds one user to the chat blacklist on whatever thread runs it, then posts the outcome to the
 * activity's UI thread. There, a success or failure notifier dismisses the shared progress dialog
 * and shows a toast.
 */
package app.cy.fufu.activity.message;

import android.app.ProgressDialog;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

class BlacklistAddTask implements Runnable {

    final FufuSecretaryChatActivity activity;
    final String username;
    final ProgressDialog dialog;

    BlacklistAddTask(FufuSecretaryChatActivity activity, String username, ProgressDialog dialog) {
        this.activity = activity;
        this.username = username;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            // This call can throw EaseMobException, so the success notifier is posted only when it
            // returns normally; otherwise the catch posts the failure notifier.
            EMContactManager.getInstance().addUserToBlackList(username, false);
            activity.runOnUiThread(new BlacklistSuccessNotifier(this));
        } catch (EaseMobException e) {
            e.printStackTrace();
            activity.runOnUiThread(new BlacklistFailureNotifier(this));
        }

    }

}
