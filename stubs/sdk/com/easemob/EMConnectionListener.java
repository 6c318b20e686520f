// Stand-in for the Easemob IM SDK: com.easemob.EMConnectionListener, told when the client is
// connected (after login, or at once when added while logged in) or disconnected.
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
