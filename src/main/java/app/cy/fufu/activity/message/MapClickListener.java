/*
 * Click handler for the map screen. Either back control finishes with no result. Either send
 * control returns the chosen position's latitude and longitude and the address as RESULT_OK, then
 * finishes.
 */
package app.cy.fufu.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.cy.fufu.R;

class MapClickListener implements View.OnClickListener {
	final GaodeMapActivity activity;

	MapClickListener(GaodeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.map_back_btn:
		case R.id.rl_detail_top_back:
				activity.finish();
				break;

		case R.id.map_send_btn:
		case R.id.rl_send:
			Intent intent = new Intent();
			intent.putExtra("latitude", activity.position.latitude);
			intent.putExtra("longitude", activity.position.longitude);
			intent.putExtra("address", activity.address);
			// setResult has to come before finish for the caller to receive this Intent.
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
