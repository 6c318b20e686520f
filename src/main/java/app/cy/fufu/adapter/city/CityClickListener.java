/*
 * Handles a tap on a hot-city cell. The view's tag is the cell's index into the owner's hotCities,
 * and that city's name goes back to the activity as the "cityName" extra with result code 1000
 * before the activity finishes.
 */
package app.cy.fufu.adapter.city;

import android.content.Intent;
import android.view.View;

import app.cy.fufu.data.probe.CityList;

class CityClickListener implements View.OnClickListener {
    final CityListAdapter owner;

    CityClickListener(CityListAdapter cityListAdapter) {
        owner = cityListAdapter;
    }

    @Override
    public void onClick(final View view) {
        // The tag was set as an int in buildHotCityView and is parsed back from its string form.
        int tag = Integer.parseInt(view.getTag().toString());
        String cityName = owner.hotCities.get(tag).getCityname();
        final Intent intent = new Intent();
        intent.putExtra("cityName", cityName);
        owner.activity.setResult(1000, intent);
        owner.activity.finish();
    }
}
