package app.cy.fufu.activity;

/**
 * Runnable posted to the UI thread after each connect. Its run does nothing.
 */
class EmptyUiTask implements Runnable {

  final ConnectionStateListener listener;

  EmptyUiTask(ConnectionStateListener listener1) {
    super();
    listener = listener1;
  }

  public void run() {
  }
}
