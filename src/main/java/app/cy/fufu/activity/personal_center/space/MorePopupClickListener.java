/*
 * Once login is confirmed, shows the activity's action popup below the view with id 2131558660,
 * creating it on the first click and reusing it afterwards.
 */
package app.cy.fufu.activity.personal_center.space;

import android.view.View;

class MorePopupClickListener implements View.OnClickListener {
  final MineHomeActivity activity;

  MorePopupClickListener(MineHomeActivity activity) {
    this.activity = activity; }

  @Override
  public void onClick(View v) {
    if (this.activity.checkLogin()) {
      if (this.activity.actionPopup == null) {
        // The activity itself handles clicks on every id in tabIds, and -2 sizes the popup to wrap
        // its content.
        this.activity.actionPopup = new ActionPopup(this.activity.getHostActivity(), this.activity.tabIds, this.activity);
        this.activity.actionPopup.setWidth(-2);
        this.activity.actionPopup.setHeight(-2);
      }

      ActionPopup.showBelow(this.activity.actionPopup, this.activity.viewHelper.getImageView(2131558660), 0, this.activity.getResources().getDimensionPixelSize(2131296310));
    }
  }
}
