/*
 * Starts ModifyInformationActivity on click, but only after the owning activity's login check
 * passes; a failed check leaves the click with no further effect here.
 */
package app.cy.fufu.activity.personal_center.space;

import android.content.Intent;
import android.view.View;

class EditInfoClickListener implements View.OnClickListener {
  final MineHomeActivity activity;

  EditInfoClickListener(MineHomeActivity activity) {
    this.activity = activity; }

  @Override
  public void onClick(View v) {
    if (this.activity.checkLogin())
      this.activity.startActivity(new Intent(this.activity.getApplicationContext(), ModifyInformationActivity.class));
  }
}
