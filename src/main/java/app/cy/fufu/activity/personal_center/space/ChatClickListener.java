/*
 * Opens a chat with the activity's target user through its navigator, but only when the activity's
 * login check passes; otherwise the click has no effect here.
 */
package app.cy.fufu.activity.personal_center.space;

import android.view.View;

class ChatClickListener implements View.OnClickListener {
  final MineHomeActivity activity;

  ChatClickListener(MineHomeActivity activity) {
    this.activity = activity; }

  @Override
  public void onClick(View v) {
    if (this.activity.checkLogin())
      this.activity.navigator.startChatWithUserHere(this.activity.targetUserId);
  }
}
