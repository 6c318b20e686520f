/*
 * Dispatches menu choices by index for the secretary chat screen. The choices open a user's home
 * page, toggle group message blocking, clear the conversation, open or report selected users,
 * toggle blacklisting, or reload messages. The two toggles run their SDK calls on new threads,
 * while every other case completes inline.
 */
package app.cy.fufu.activity.message;

import android.content.Context;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;

import app.cy.fufu.R;
import app.dravonia.adapter.message.SecretaryChatAdapter;
import app.cy.fufu.callback.IndexCallback;
import app.dravonia.utils.ActivityNavigator;

class SecretaryMenuListener implements IndexCallback {
    final FufuSecretaryChatActivity activity;

    SecretaryMenuListener(FufuSecretaryChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndex(int index) {
        switch(index) {
            case 0:
                ActivityNavigator.getInstance((Context)this.activity).openUserHome(FufuSecretaryChatActivity.appContext, FufuSecretaryChatActivity.secretaryUserId);
                break;
            case 1:
                this.activity.showLoading();
                // Only a non-owner may block; when the logged-in IM name is the group owner, a
                // toast explains this and loading ends.
                if(!this.activity.group.getOwner().equals(this.activity.login.getImname())) {
                    (new Thread(new ToggleGroupBlockTask(this))).start();
                    break;
                }
                Toast.makeText(this.activity, R.string.toast_not_block, Toast.LENGTH_SHORT).show();
                this.activity.dismissLoading();
                break;
            case 2:
                this.activity.showLoading();
                EMChatManager.getInstance().clearConversation(FufuSecretaryChatActivity.secretaryUserId);
                // A fresh adapter replaces the old one after the SDK conversation is cleared, so
                // the list rebinds to the activity's messages.
                this.activity.adapter = new SecretaryChatAdapter(this.activity, FufuSecretaryChatActivity.secretaryUserId, this.activity.messages);
                this.activity.listView.setAdapter(this.activity.adapter);
                this.activity.dismissLoading();
                break;
            case 3:
                // Cases 3 and 4 do nothing when no users are selected.
                if(!this.activity.selectedUsers.isEmpty()) {
                    ActivityNavigator.getInstance(this.activity.getApplicationContext()).openUserHomeHere(this.activity.selectedUsers);
                }
                break;
            case 4:
                if(!this.activity.selectedUsers.isEmpty()) {
                    // The returned token is stored, so the next report call passes it back in.
                    this.activity.dialogToken = ActivityNavigator.getInstance((Context)FufuSecretaryChatActivity.context).showReportLayout(FufuSecretaryChatActivity.context, this.activity.dialogToken, 0, this.activity.selectedUsers);
                }
                break;
            case 5:
                // ToggleBlacklistTask later reports back through the activity's handler with what
                // 0 or 1.
                this.activity.progressDialog.dismiss();
                this.activity.showLoading();
                (new Thread(new ToggleBlacklistTask(this))).start();
                break;
            case 6:
                this.activity.reloadMessages();
                break;
            default:
                break;
        }

    }
}
