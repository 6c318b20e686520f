// Stand-in for the Easemob IM SDK: com.easemob.EMCallBack, the result callback of asynchronous
// SDK calls (login, logout, send). The stand-in calls it on a background thread.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
