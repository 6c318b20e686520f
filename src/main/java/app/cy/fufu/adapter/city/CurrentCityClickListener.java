/*
 * Handles a tap on the current-city row. The tag text, which is empty when no city is known, goes
 * back as the "cityName" extra with result code 1000, and then the activity finishes.
 */
package app.cy.fufu.adapter.city;

import android.content.Intent;
import android.view.View;

class CurrentCityClickListener implements View.OnClickListener {
    final CityListAdapter owner;

    CurrentCityClickListener(CityListAdapter cityListAdapter) {
        owner = cityListAdapter;
    }

    @Override
    public void onClick(final View view) {
        String tag = view.getTag().toString();
        String cityName = tag;
        final Intent intent = new Intent();
        intent.putExtra("cityName", cityName);
        owner.activity.setResult(1000, intent);
        owner.activity.finish();
    }
}
