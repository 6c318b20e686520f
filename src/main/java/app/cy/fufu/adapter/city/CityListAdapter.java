/*
 * Feeds a city picker list whose first two rows are fixed. Row 0 shows the current city from saved
 * position data, row 1 a grid of hot cities, and each later row is one city from the constructor's
 * list, offset by two. The constructor maps each index key to its first row, and apply exposes
 * that map so a letter index can jump to a position. Taps on the fixed rows go to the click
 * listener classes in this package, which read hotCities and activity directly. Both the letter
 * map and the row headers assume the cities are grouped by initial letter.
 */
package app.cy.fufu.adapter.city;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.callback.StringToIntFunction;
import app.cy.fufu.data.personal_center.Config;
import app.cy.fufu.data.probe.CityList;
import app.cy.fufu.data.zxs.Postion;

import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends BaseAdapter implements StringToIntFunction {
    List<CityList> hotCities;
    Activity activity;
    private final LayoutInflater inflater;
    /**
     * Maps an index key to its list position. Absent keys come back as -1 through apply.
     */
    private HashMap<String, Integer> letterIndex = new HashMap<>();

    View.OnClickListener cityClickListener = new CityClickListener(this);
    private List<CityList> cities;

    public CityListAdapter(final Activity activity, final List<CityList> cities) {
        super();
        this.cities = cities;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        // The two fixed keys point at the current-city row (0) and the hot-city row (1).
        letterIndex.put("当", 0);
        letterIndex.put("热", 1);
        // City rows start after the current-city row and the hot-city row
        for (int i= 0; i < this.cities.size(); i++){
            final String alpha = cities.get(i).getAlpha();
            if (alpha != null && !"".equals(alpha)) {
                final String alphaUpper = alpha.toUpperCase();
                final String firstAlpha = alphaUpper.substring(0, 1);
                if (!letterIndex.containsKey(firstAlpha)){
                    // Only the first city with each uppercase initial is stored, and null or empty
                    // alpha values are skipped. Example: if cities 0-2 start with A and city 3
                    // with B, A maps to 2 and B to 5.
                    letterIndex.put(firstAlpha, i + 2);
                }
            }
        }
    }

    /**
     * Rebuilds the hot-city block on every call. It also refreshes hotCities, which
     * CityClickListener indexes using each cell's tag.
     */
    private View buildHotCityView() {

        int heightItem = this.activity.getResources().getDimensionPixelSize(R.dimen.hot_city_list_item_height);
        int margin = this.activity.getResources().getDimensionPixelOffset(R.dimen.common_10_dp);
        View convertView = inflater.inflate(R.layout.layout_city_index, null, false);
        TextView titleView = (TextView) convertView.findViewById(R.id.index_text_view);
        titleView.setText(R.string.hot_services);

        LinearLayout viewHot = (LinearLayout) convertView.findViewById(R.id.parent_linear_layout_hot);
        LinearLayout hotLinearLayout = null;
        // Zero width with weight 1 splits each row equally among its cells. One params object is
        // shared by every cell.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, heightItem,1.0f);
        lp.setMargins(margin, margin, margin, margin);
        hotCities = Config.getHotCityList();
        int index = 0;
        // Hot cities are laid out four to a row
        for (CityList hotCity: hotCities) {
            // A new row starts at each multiple of four, and the row being closed is added at that
            // point. The final row is added when the last city is placed. Example with 6 cities:
            // indexes 0-3 are added at index 4, and indexes 4-5 at index 5.
            if (index % 4 == 0) {
                if (hotLinearLayout != null) {
                    viewHot.addView(hotLinearLayout);
                }
                hotLinearLayout = new LinearLayout(activity);
            }
            TextView textView = new TextView(activity);
            textView.setBackgroundResource(R.drawable.selector_launch_text);
            textView.setText(hotCity.getCityname());

            ColorStateList csl = activity.getResources().getColorStateList(R.color.selector_scene_tv_clr);
            textView.setTextColor(csl);
            textView.setLayoutParams(lp);
            textView.setGravity(Gravity.CENTER);

            // The tag is the cell's index into hotCities, which CityClickListener parses back.
            textView.setTag(index);
            textView.setOnClickListener(cityClickListener);
            hotLinearLayout.addView(textView);
            if (index + 1 == hotCities.size()){
                viewHot.addView(hotLinearLayout);
            }
            index++;
        }
        return convertView;
    }

    /**
     * Makes the header visible; the key "#" gets a fixed label instead of the letter itself.
     */
    private void bindLetterHeader(TextView head,final String letter){
        head.setVisibility(View.VISIBLE);
        if ("#".equals(letter))
            head.setText("当前城市");
        else
            head.setText(letter);
    }

    private View buildCurrentCityView() {
        Postion position = Postion.fromShared(this.activity, null);
        View convertView = inflater.inflate(R.layout.layout_current_city, null, false);
        TextView currentCityView = (TextView) convertView.findViewById(R.id.currentCity);
        // A null position or null city falls back to an empty string. That string also becomes the
        // tag CurrentCityClickListener returns.
        String currentCity = position == null || position.getCity() == null ? "" : position.getCity();
        currentCityView.setText(currentCity.isEmpty() ? "" : currentCity);
        currentCityView.setTag(currentCity);
        currentCityView.setOnClickListener(new CurrentCityClickListener(this));
        return convertView;
    }

    @Override
    public int apply(String string) {
        // Returns the row for an index key, or -1 when the key was never recorded.
        return letterIndex.containsKey(string)?letterIndex.get(string):-1;
    }

    @Override
    public int getCount() {
        // Two fixed rows precede the cities, so an empty city list still yields 2.
        return cities.size()+2;
    }

    @Override
    public Object getItem(int position) {
        // The fixed rows have no data item.
        return position < 2 ? null : cities.get(position - 2);
    }

    @Override
    public long getItemId(int position) {
        // Fixed rows use their position as id; city rows use the hash of the city's id.
        return position < 2 ? position : cities.get(position - 2).getId().hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (position){
            case 0:
                return buildCurrentCityView();
            case 1:
                return buildHotCityView();
            default: {
                // Each city row is inflated fresh and ignores convertView, so the header
                // visibility is always set anew.
                convertView = inflater.inflate(R.layout.layout_city_item, parent, false);
                new EmptyHolder();
                TextView title = (TextView) convertView.findViewById(R.id.cityList_item_title);
                TextView head = (TextView) convertView.findViewById(R.id.index_text_view);
                int index= position-2;
                CityList cityList = cities.get(index);
                String letter = cityList.getAlpha();
                String cityName = cityList.getCityname();
                title.setText(cityName);
                // A header shows when the uppercase initial differs from the previous city's.
                // Example: alphas "ab", "ac", "ba" give headers A, none, B.
                char firstChar = letter.toUpperCase().charAt(0);
                if (index == 0) {
                    bindLetterHeader(head, String.valueOf(firstChar));
                } else {
                    char lastChar = cities.get(index - 1).getAlpha().toUpperCase().charAt(0);
                    if (firstChar != lastChar) {
                        bindLetterHeader(head, String.valueOf(firstChar));
                    } else {
                        head.setVisibility(View.GONE);
                    }
                }
            }
            return convertView;
        }
    }
}
