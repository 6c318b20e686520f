/*
 * Copies the loaded profile from the activity's userInfo into GradeCommentActivity.Params and asks
 * the navigator to open the grade-comment screen; before userInfo is set, a click does nothing.
 */
package app.cy.fufu.activity.personal_center.space;

import android.view.View;

import app.cy.fufu.activity.personal_center.GradeCommentActivity;

class GradeClickListener implements View.OnClickListener {
  final MineHomeActivity activity;

  GradeClickListener(MineHomeActivity activity) {
    this.activity = activity; }

  @Override
  public void onClick(View v) {
    if (this.activity.userInfo != null) {
      GradeCommentActivity.Params params = new GradeCommentActivity.Params();
      params.grade = this.activity.userInfo.getGradeInt();
      params.icon = this.activity.userInfo.getPhotoUrl();
      params.nick = this.activity.userInfo.getNickName();
      // registerTime is turned into text by string concatenation, and userId comes from
      // targetUserId rather than from userInfo.
      params.registerTime = (this.activity.userInfo.getRegisterTime() + "");
      params.skill = this.activity.userInfo.getProfession();
      params.userId = this.activity.targetUserId;
      params.gender = this.activity.userInfo.getGenderInt();
      this.activity.navigator.openGradeComment(params);
    }
  }
}
