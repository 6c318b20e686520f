/*
 * Handles the reply to the user-info lookup that ActivityNavigator.startChatWithUser sends. It
 * either shows the user_out toast or opens ChatActivity with the user's chat name, nickname and
 * id. The Context and user id are fixed when the object is constructed.
 */
package app.dravonia.utils;

import android.content.Context;
import android.content.Intent;

import app.cy.fufu.R;
import app.cy.fufu.http.HttpCallback;
import app.cy.fufu.im.chatuidemo.activity.ChatActivity;

import org.json.JSONObject;

final class ChatUserCallback extends HttpCallback {
    @Override
    public void onResponse(String s) {
        super.onResponse(s);
        AppLogger.logInfo("Content", (new StringBuilder()).append("").append(s).toString());

        try {
            JSONObject jsonObject1 = (new JSONObject(s)).getJSONObject("records");
            int i = jsonObject1.optInt("succflag", -1);
            // A succflag of 11 opens no chat. A missing succflag defaults to -1 and falls through
            // to opening the chat.
            if(i == 11) {
                ToastUtil.getInstance().showToast(context, R.string.user_out);
            } else {
                // getString throws when imusername or nickname is absent; the catch below then
                // handles it and no screen opens.
                String s1 = jsonObject1.getString("imusername");
                String s2 = jsonObject1.getString("nickname");
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("imname", s1);
                // This is the id the lookup was made for, not a value read from the response.
                intent.putExtra("userId", userId);
                intent.putExtra("userName", s2);
                context.startActivity(intent);
            }
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    final Context context;
    final String userId;

    ChatUserCallback(Context context1, String s) {
        super();
        context = context1;
        userId = s;
    }
}
