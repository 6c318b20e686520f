/*
 * Click listener that calls FileOpener.open for its GetFromWXActivity with a fixed directory, the
 * name get_appdata and the value 256.
 */
package app.cy.fufu.pay.tenpay;

import android.view.View;

class OpenFileClickListener implements View.OnClickListener
{
	final GetFromWXActivity activity;
	
	OpenFileClickListener(final GetFromWXActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		FileOpener.open(activity,
				"/mnt/sdcard/tencent/", "get_appdata", 256);
	}
}
