// Stand-in for the Easemob IM SDK: com.easemob.EMEventListener, registered with
// EMChatManager.registerEventListener; called on the main thread.
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
