/*
 * Closes the owning MineHomeActivity on click, with no login check or confirmation first.
 */
package app.cy.fufu.activity.personal_center.space;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
  final MineHomeActivity activity;

  FinishClickListener(MineHomeActivity activity) {
    this.activity = activity; }

  @Override
  public void onClick(View v) {
    this.activity.finish();
  }
}
