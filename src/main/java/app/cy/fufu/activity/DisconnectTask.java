/*
 * Runnable posted to the UI thread with a disconnect error code. run compares the code with -1023
 * and -1014, but every branch is empty.
 */
package app.cy.fufu.activity;

class DisconnectTask implements Runnable {

  final int errorCode;
  final ConnectionStateListener listener;

  DisconnectTask(ConnectionStateListener listener1, int i) {
    super();
    listener = listener1;
    errorCode = i;
  }

  public void run() {
    if (errorCode == -1023)
      ;
    else
      if (errorCode == -1014)
        ;
        else
        ;
  }
}
