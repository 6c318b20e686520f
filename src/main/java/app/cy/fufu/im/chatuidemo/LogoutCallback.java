/*
 * Wraps a logout callback: errors and progress pass straight through, while success first drops
 * the helper's cached contacts and robot users, resets the user manager and clears the data cache,
 * then notifies the wrapped callback; a null delegate is allowed.
 */
package app.cy.fufu.im.chatuidemo;

import com.easemob.EMCallBack;

class LogoutCallback implements EMCallBack {

    private final EMCallBack delegate;
    final DemoHelper helper;

    LogoutCallback(DemoHelper helper, EMCallBack callback){
        this.helper = helper;
        this.delegate = callback;
    }

    @Override
    public void onError(int code, String error) {
        if(delegate != null){
            delegate.onError(code, error);
        }
    }

    @Override
    public void onProgress(int progress, String error) {
        if(delegate != null){
            delegate.onProgress(progress, error);
        }
    }

    @Override
    public void onSuccess() {

        helper.setUsers(null);

        helper.setRobotUsers(null);
        helper.getUserManager().reset();
        helper.getChatDataStore().clearCache();
        if(delegate != null){
            delegate.onSuccess();
        }

    }
}
