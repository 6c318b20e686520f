package app.cy.fufu.activity.probe;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import app.cy.fufu.data.probe.CityList;

class SelectedCityItemClickListener implements OnItemClickListener {

  final SelectedCityListActivity    activity;

  SelectedCityItemClickListener(SelectedCityListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {

    // Positions 0 and 1 do nothing. Otherwise the item is read at position - 2, so position 2 reads
    // cities index 0; the city name is returned with result code 1000.
    if (position > 1) {
      CityList cityInfo = (CityList) activity.cities.get(position - 2);
      Intent intent = new Intent();
      intent.putExtra("cityName", cityInfo.getCityname());
      activity.setResult(1000, intent);
      activity.finish();
    }
  }

}
