/*
 * Opens the start-service screen on any click, whichever view was clicked, by converting the
 * activity's demand to start info and passing it to ActivityNavigator built from the host
 * activity.
 */
package app.cy.fufu.activity.detail;

import android.content.Context;
import android.view.View;

import app.dravonia.utils.ActivityNavigator;

class DemandDetailClickListener implements View.OnClickListener
{
	final DemandDetailActivity activity;

	DemandDetailClickListener(DemandDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		ActivityNavigator.getInstance((Context) activity.getHostActivity())
				.openServiceStartHere(activity.demand.toStartInfo());
	}
}
