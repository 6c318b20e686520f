/*
 * Forwards location-changed broadcasts to the owning fragment, passing the position carried in the
 * geo extra.
 */
package app.dravonia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.cy.fufu.data.zxs.Postion;

class LocationChangedReceiver extends BroadcastReceiver {
	final BaseFragment fragment;

	LocationChangedReceiver(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("app.cy.fufu.tasks.location.changed".equals(action)) {
			// Setting the flag before the call stops further broadcasts until the fragment clears
			// it again on resume.
			if (!fragment.positionRequested) {
				this.fragment.positionRequested = true;
				this.fragment.onPositionChanged((Postion) intent
						.getSerializableExtra("geo"));
			}
		}
	}
}
