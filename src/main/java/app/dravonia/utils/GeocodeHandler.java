/*
 * Delivers locally geocoded results to GeocodeSearcher's callback on the handler's thread, taking
 * the address and extra value from the searcher's fields.
 */
package app.dravonia.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class GeocodeHandler extends Handler {
	final GeocodeSearcher owner;

	GeocodeHandler(GeocodeSearcher owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (1 == msg.what) {
			Bundle bundle = msg.getData();
			if (owner.callback != null) {
				owner.callback.onGeocoded(bundle.getBoolean("success"), owner.address, 
					bundle.getDouble("lat", 0), bundle.getDouble("lng", 0), owner.extra);
			}
		}
	}
}
