package app.cy.fufu.activity.detail;

import android.view.View;

import app.cy.fufu.R;
import app.dravonia.utils.AppLogger;

/**
 * Shows the fold button only when the content text takes more than three lines.
 */
class DescriptionLineTask implements Runnable {

  final DemandDetailActivity activity;

  DescriptionLineTask(DemandDetailActivity demanddetailactivity) {
    super();
    activity = demanddetailactivity;
  }

  public void run() {
    // TextView.getLayout returns null before layout, so this must run after the text has been laid
    // out.
    int i = activity.descView.getLayout().getLineCount();
    AppLogger.logInfo("Detail", "" + i+"#"+activity.descView.getText()  );
    if (i > 3) {
      activity.viewHolder.setVisibility(R.id.btn_detail_folder, View.VISIBLE);
    } else {
      activity.viewHolder.setVisibility(R.id.btn_detail_folder, View.GONE);
    }
  }
}
