/*
 * Click handler for a location message. It opens the map activity with the latitude, longitude and
 * address captured when the listener was built, plus a typeId of 0.
 */
package app.dravonia.adapter.message;

import android.content.Intent;
import android.view.View;

import app.cy.fufu.activity.message.GaodeMapActivity;

import com.easemob.util.LatLng;

class LocationClickListener implements View.OnClickListener {
	final SecretaryChatAdapter adapter;
	String address;
	LatLng location;

	public LocationClickListener(SecretaryChatAdapter chatAdapter, LatLng loc, String addr) {
		adapter = chatAdapter;
		location = loc;
		address = addr;
	}

	@Override
	public void onClick(View v) {
		// The intent uses adapter.host as its context, while the launch goes through
		// adapter.activity.
		Intent intent = new Intent(adapter.host, GaodeMapActivity.class);
		intent.putExtra("latitude", location.latitude);
		intent.putExtra("longitude", location.longitude);
		intent.putExtra("address", address);
		intent.putExtra("typeId", 0);
		adapter.activity.startActivity(intent);
	}
}
