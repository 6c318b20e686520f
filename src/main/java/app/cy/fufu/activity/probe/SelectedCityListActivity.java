/*
 * Shows the city list held by Config in a list with a section index bar, and hands taps on a city
 * to SelectedCityItemClickListener. onCreate binds the views, sets the title, fills the list and
 * then wires the back button and item clicks.
 */
package app.cy.fufu.activity.probe;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.adapter.city.CityListAdapter;
import app.cy.fufu.data.personal_center.Config;
import app.cy.fufu.view.SectionBar;

import java.util.ArrayList;
import java.util.List;

public class SelectedCityListActivity extends BaseActivity implements
		View.OnClickListener {

	List cities;
	ImageView backIcon;
	TextView titleText;
	ListView cityListView;
	TextView emptyText;
	SectionBar sectionBar;
	/**
	 * Created with this activity, so the tap handler can reach its fields, such as the cities
	 * list.
	 */
	AdapterView.OnItemClickListener itemClickListener = new SelectedCityItemClickListener(
			this);

	private void registerCrashHandler() {
		backIcon = (ImageView) findViewById(R.id.icon_arrow);
		titleText = (TextView) findViewById(R.id.title_text);
		emptyText = (TextView) findViewById(R.id.empty_text);
		cityListView = (ListView) findViewById(R.id.city_list);
		sectionBar = (SectionBar) findViewById(R.id.selected_section_bar);
	}

	private void initApplication() {
		backIcon.setImageResource(R.drawable.ic_circle_up);
		titleText.setText(R.string.select_cities);
		// Starts with an empty list; releaseCrash then replaces it with the list from Config.
		cities = new ArrayList();
	}

	/**
	 * When the list is empty, no adapter is set and the section bar stays unbound, so the list
	 * shows nothing.
	 */
	private void releaseCrash() {
		/** 获取到已有所有城市列表之后，将数据配置到相应的页面上 */
		cities = Config.getCityList();
		if (!(cities.isEmpty())) {
			CityListAdapter cityAdapter = new CityListAdapter(this, cities);
			cityListView.setAdapter(cityAdapter);
			sectionBar.bind(cityListView, emptyText);
		}
	}

	private void bindListeners() {
		setClickListener(findViewById(R.id.icon_back), this);
		cityListView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.icon_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_citylist);
		registerCrashHandler();
		initApplication();
		releaseCrash();
		bindListeners();

	}

}
