/*
 * Runnable for the UI thread that updates MainActivity's unread label. It refreshes the
 * conversation list only while tab 2 is current and that fragment exists.
 */
package app.cy.fufu.activity;

class RefreshRunnable implements Runnable {

  final MainActivity activity;

  RefreshRunnable(MainActivity activity1) {
    activity = activity1;
  }

  public void run() {
    activity.updateUnreadLabel();
    if (activity.currentTab == 2) {
      if (activity.conversationListFragment != null)
          activity.conversationListFragment.refresh();
    }
  }
}
