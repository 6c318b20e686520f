/*
 * Base callback that callers subclass, overriding the empty onSuccess and onError hooks.
 */
package app.dravonia.utils;

import java.io.Serializable;

public class ActionCallback {
    public Serializable data;
    public int typeCode;

    public void onError(Integer msgid) {
    }

    public void onSuccess() {
    }

    public ActionCallback() {

    }
}
