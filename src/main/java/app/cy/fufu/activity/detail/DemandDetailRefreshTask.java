package app.cy.fufu.activity.detail;

/**
 * Re-runs refresh only while the activity's refreshing flag is still set.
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
		if (activity.refreshing)
			activity.refresh();
	}

}
