/*
 * Runs on the UI thread after loading chats fails. It logs out through DemoHelper and shows a
 * short toast using the application context of the callback's activity.
 */
package app.cy.fufu.activity.personal_center;

import android.widget.Toast;

import app.cy.fufu.im.chatuidemo.DemoHelper;

class ImLogoutTask implements Runnable {
   final ImLoginCallback2 callback;

   ImLogoutTask(ImLoginCallback2 callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      DemoHelper.getInstance().logout(true, null);
      Toast.makeText(this.callback.activity.getApplicationContext(), 2131166168, Toast.LENGTH_SHORT).show();
   }
}
