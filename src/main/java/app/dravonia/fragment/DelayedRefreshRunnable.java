/*
 * Waits 500 ms on its own thread, then sends the fragment's pendingMessage to uiHandler as an
 * empty message. An interruption skips the send.
 */
package app.dravonia.fragment;

class DelayedRefreshRunnable implements Runnable {

    final HomeFragment homeFragment;

    DelayedRefreshRunnable(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            homeFragment.uiHandler.sendEmptyMessage(homeFragment.pendingMessage);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
