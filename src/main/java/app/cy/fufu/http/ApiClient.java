package app.cy.fufu.http;

import android.content.Context;

/**
 * Sends a request from a Context through HttpClient2 with its default timeout.
 */
public class ApiClient {

    public void request(Context context, String url, RequestParams params, HttpCallback callback) {
        new HttpClient2().request(context, url, params, callback);
    }
}
