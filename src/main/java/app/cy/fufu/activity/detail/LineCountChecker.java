/*
 * Shows the show_view toggle only when the activity's description spans more than three lines, and
 * hides it otherwise. For example, 4 lines show it and 3 lines hide it.
 */
package app.cy.fufu.activity.detail;

import android.view.View;

import app.cy.fufu.R;
import app.dravonia.utils.AppLogger;

class LineCountChecker implements Runnable
{
	final ServiceDetailActivity activity;

	LineCountChecker(ServiceDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// TextView.getLayout() is null until the view has been laid out, so this must run after
		// layout.
		int line = activity.descView.getLayout().getLineCount();
		AppLogger.logInfo("Detail", line + "#" + activity.descView.getText());
		if (line > 3)
		{
			activity.viewHelper.setVisibility(R.id.show_view, View.VISIBLE);
		}
		else
		{
			activity.viewHelper.setVisibility(R.id.show_view, View.GONE);
		}
	}
}
