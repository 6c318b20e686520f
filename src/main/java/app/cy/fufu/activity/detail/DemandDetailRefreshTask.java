package app.cy.fufu.activity.detail;

/**
 * Re-runs the bid refresh only while the activity is still live (actionEnabled, cleared in onDestroy).
 */
class DemandDetailRefreshTask implements Runnable
{
	final DemandDetailActivity activity;
	
	DemandDetailRefreshTask(DemandDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		if (activity.actionEnabled)
			activity.scheduleBidRefresh();
	}

}
