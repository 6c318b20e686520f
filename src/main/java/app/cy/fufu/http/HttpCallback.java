package app.cy.fufu.http;

/**
 * Receives the outcome of one HttpClient2 request on the main thread. Every method is an empty
 * hook; subclasses override whichever naming they use, and all of them are called:
 * onStart and start before the request; on a 2xx response onSuccess, success and onResponse with
 * the body; otherwise onFailure(error, body), onFailure(error) and failed(error, body), where body
 * is the response body of a non-2xx reply and null when no reply came; then onFinish.
 */
public class HttpCallback {

    public void onStart() {
    }

    public void start() {
    }

    public void onSuccess(String content) {
    }

    public void success(String content) {
    }

    public void onResponse(String content) {
    }

    public void onFailure(Throwable error, String content) {
    }

    public void onFailure(Throwable error) {
    }

    public void failed(Throwable error, String content) {
    }

    public void onFinish() {
    }

    final void dispatchStart() {
        onStart();
        start();
    }

    final void dispatchSuccess(String content) {
        onSuccess(content);
        success(content);
        onResponse(content);
    }

    final void dispatchFailure(Throwable error, String content) {
        onFailure(error, content);
        onFailure(error);
        failed(error, content);
    }

    final void dispatchFinish() {
        onFinish();
    }
}
