// Stand-in for the Easemob IM SDK: com.easemob.chat.EMChat, SDK start-up (application context)
// and login state.
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static final EMChat INSTANCE = new EMChat();

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        ImServer.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isLoggedIn() {
        return ImServer.currentUser != null;
    }
}
