/*
 * Runs chat-list updates for SecretaryChatAdapter on the handler's thread, chosen by msg.what. 0
 * reloads the message array from the conversation and redraws, 1 scrolls to the last message, and
 * 2 scrolls to the position in arg1. Scrolling happens only when the adapter's activity is a
 * FufuSecretaryChatActivity.
 */
package app.dravonia.adapter.message;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import app.cy.fufu.activity.message.FufuSecretaryChatActivity;

import com.easemob.chat.EMMessage;

class ChatHandler extends Handler {
    final SecretaryChatAdapter adapter;

    ChatHandler(SecretaryChatAdapter adapter) {
        this.adapter = adapter;
    }

    private void refreshMessages() {
        // The array is a snapshot, so later messages in the conversation appear only after another
        // what 0.
        adapter.messages = adapter.conversation.getAllMessages().toArray(new EMMessage[adapter.conversation.getAllMessages().size()]);
        for (int i = 0; i < adapter.messages.length; i++) {
            adapter.conversation.getMessage(i);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                refreshMessages();
                break;
            case 1:
                if (adapter.activity instanceof FufuSecretaryChatActivity) {
                    ListView listView = ((FufuSecretaryChatActivity) adapter.activity).getMessageListView();
                    // This guard avoids calling setSelection(-1) on an empty conversation.
                    if (adapter.messages.length > 0) {
                        listView.setSelection(adapter.messages.length - 1);
                    }
                }
                break;
            case 2:
                int pos = msg.arg1;
                if (adapter.activity instanceof FufuSecretaryChatActivity) {
                    ((FufuSecretaryChatActivity) adapter.activity).getMessageListView().setSelection(pos);
                }
                break;
            default:
                break;
        }
    }
}
