/*
 * Share-menu entry that opens a report form instead of sharing, using the bundle's int "type" and
 * string "id".
 */
package app.cy.fufu.share;

import android.content.Context;
import android.os.Bundle;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.view.widget.DoReportLayout;

import java.io.Serializable;

public class ReportShare extends AbstractShareAction {

	private DoReportLayout reportLayout;

	public ReportShare(BaseActivity activity) {
		super(activity);
	}

	@Override
	public int getShareType() {
		// -2 keeps it apart from ClipboardShare's -1 and the positive codes of the platform
		// shares.
		return -2;
	}

	@Override
	public void share(int requestCode, Bundle bundle, int type, Serializable data) {

		int reportType = bundle.getInt("type");
		String reportData = bundle.getString("id");

		// The layout returned here is stored and handed back on the next call; on the first call
		// null is passed.
		reportLayout = ActivityNavigator.getInstance((Context) activity).showReportLayout(activity,
				reportLayout, reportType, reportData);
	}

	@Override
	public String getTitle() {
		return activity.getString(R.string.share_action_report);
	}

	@Override
	public int getIconRes() {
		return R.drawable.ic_share_report;
	}

}
