/*
 * Finishes registration after the chat-service login succeeds. It stores the chat name and
 * password on the application, loads local groups and conversations, adds special contacts,
 * broadcasts the outLogin action, hides loading and closes the activity. If loading fails, it
 * posts ImLogoutTask to the UI thread and returns without finishing.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Intent;

import app.cy.fufu.CrashApplication;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class ImLoginCallback2 implements EMCallBack {
   final RegisterDataBindingActivity activity;

   ImLoginCallback2(RegisterDataBindingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onError(int arg0, String arg1) {

   }

   @Override
   public void onProgress(int arg0, String arg1) {

   }

   @SuppressWarnings("deprecation")
   @Override
   public void onSuccess() {
      CrashApplication.getInstance().setChatUser(this.activity.loginInfo.getImname());
      CrashApplication.getInstance().setChatPassword(this.activity.loginInfo.getImpwd());
      // Loading runs before the broadcast and finish, so a failure here leaves the screen open and
      // logs the user out of chat.
      try {
         // ** manually load all local groups and conversations
         EMGroupManager.getInstance().loadAllGroups();
         EMChatManager.getInstance().loadAllConversations();
         this.activity.addSpecialContacts();
      } catch (Exception e) {
         e.printStackTrace();
         // 取好友或者群聊失败，不让进入主页面
         this.activity.runOnUiThread(new ImLogoutTask(this));
         return;
      }
      this.activity.sendBroadcast(new Intent("app.cy.fufu.outLogin"));

      this.activity.dismissLoading();

      this.activity.finish();
   }
}
