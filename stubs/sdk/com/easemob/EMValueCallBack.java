// Stand-in for the Easemob IM SDK: com.easemob.EMValueCallBack, the callback of asynchronous SDK
// calls that yield a value (contact list, blacklist).
package com.easemob;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String error);
}
