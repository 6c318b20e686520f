/*
 * Receives a request's outcome with its id, error, cache flag and extra.
 */
package app.cy.fufu.activity.publish;

import java.io.Serializable;

public interface ResultCallback {
    void onResult(int requestId, boolean isSuccess, String result, Throwable error, boolean fromCache, Serializable extra);
}
