// Stand-in for the Easemob IM SDK: com.easemob.exceptions.EaseMobException, thrown by blocking
// SDK calls (groups, blacklist, acks) when the in-process server refuses them.
package com.easemob.exceptions;

public class EaseMobException extends Exception {

    private final int errorCode;

    public EaseMobException(String message) {
        this(-1, message);
    }

    public EaseMobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
