/*
 * Calls followUser with 0 when loaded user info marks the page as the viewer's own and with 1
 * otherwise; the login check applies only once userInfo has been loaded.
 */
package app.cy.fufu.activity.personal_center.space;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
  final MineHomeActivity activity;

  FollowClickListener(MineHomeActivity activity) {
    this.activity = activity; }

  @Override
  public void onClick(View v) {
    if (this.activity.userInfo != null) {
      if (!this.activity.checkLogin()) {
        return;
      }

      if (this.activity.isSelf) {
        this.activity.followUser(0);
        return;
      }
    }

    this.activity.followUser(1);
  }
}
