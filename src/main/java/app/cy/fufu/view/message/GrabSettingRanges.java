/*
 * Compound view for grab preferences given as ranges: time, gender, hourly price, per-count price
 * and distance. The constructor inflates grab_settings_ranges into itself, then registers one
 * HoldValueHolder per preference in rangeHolders. getRangeValues asks each holder for its value.
 * setRangeValues routes each entry of a saved map back to the holder with the same key. The
 * distance holder builds a nested map under the three sub-keys declared here.
 */
package app.cy.fufu.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.cy.fufu.R;
import app.cy.fufu.data.message.HoldValueHolder;
import app.dravonia.utils.ViewFinder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GrabSettingRanges extends RelativeLayout {
    /**
     * These strings serve as keys both in rangeHolders and in the maps passed in and out. If a key
     * is renamed, setRangeValues ignores values saved under the old name.
     */
    public static String timeRangeKey = "PREFER_TIME_RANGE";
    public static String genderRangeKey = "PREFER_GENDER_RANGE";
    public static String priceHourRangeKey = "PREFER_PRICE_RANGE_BASE_HOUR";
    public static String priceCountRangeKey = "PREFER_PRICE_RANGE_BASE_COUNT";
    public static String distanceRangeKey = "PREFER_DISTANCE_RANGE";
    public static String distanceRadiusKey = "PREFER_DISTANCE_RANGE_RADIUS";
    public static String distanceAddressKey = "PREFER_DISTANCE_RANGE_ADDRESS";
    public static String distanceLocationKey = "PREFER_DISTANCE_RANGE_LOCATION";

    /**
     * Maps each key to its holder. It is filled once in getRef and only read afterwards.
     */
    private Map rangeHolders;

    private Context context;
    private LayoutInflater inflater;
    private View rootView;

    private TimerSelector startTimer;
    private TimerSelector endTimer;
    private ToggleButton genderFirstToggle;
    private ToggleButton genderSecondToggle;
    private EditText priceHourFirst;
    private EditText priceHourSecond;
    private EditText priceCountFirst;
    private EditText priceCountSecond;
    private EditText radiusInput;
    private TextView addressText;
    private View locationView;

    public GrabSettingRanges(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rangeHolders = new HashMap();
        // getRef must run before bindClicks, because bindClicks uses locationView, which getRef
        // looks up.
        getRef();
        bindClicks();
    }

    private Object findChildView(int Id) {
        return ViewFinder.findView(rootView, Id);
    }

    private void bindClicks() {
        locationView.setOnClickListener(new GrabRangesClickListener(this));
    }

    private void getRef() {
        // With this view as root, inflate attaches the layout and returns this view, so rootView
        // is the panel itself.
        rootView = inflater.inflate(R.layout.grab_settings_ranges, this);
        startTimer = (TimerSelector) findChildView(R.id.message_grab_settings_range_time_start);
        endTimer = (TimerSelector) findChildView(R.id.message_grab_settings_range_time_end);
        rangeHolders.put(timeRangeKey, new TimerRangeHolder(this, startTimer, endTimer));

        genderFirstToggle = (ToggleButton) findChildView(R.id.message_grab_settings_range_gender_first);
        genderSecondToggle = (ToggleButton) findChildView(R.id.message_grab_settings_range_gender_second);
        rangeHolders.put(genderRangeKey, new ToggleRangeHolder(this, genderFirstToggle, genderSecondToggle));

        priceHourFirst = (EditText) findChildView(R.id.message_grab_settings_range_price_hour_first);
        priceHourSecond = (EditText) findChildView(R.id.message_grab_settings_range_price_hour_second);
        rangeHolders.put(priceHourRangeKey, new NumberRangeHolder(this, priceHourFirst, priceHourSecond));

        priceCountFirst = (EditText) findChildView(R.id.message_grab_settings_range_price_count_first);
        priceCountSecond = (EditText) findChildView(R.id.message_grab_settings_range_price_count_second);
        rangeHolders.put(priceCountRangeKey, new NumberRangeHolder(this, priceCountFirst, priceCountSecond));

        radiusInput = (EditText) findChildView(R.id.message_grab_settings_range_distance_input);
        // In this layout, the address text is found by the label id.
        addressText = (TextView) findChildView(R.id.label);
        // The location view has no holder; it only receives the click listener.
        locationView = (View) findChildView(R.id.message_grab_settings_range_distance_set);
        rangeHolders.put(distanceRangeKey, new DistanceRangeHolder(this, radiusInput, addressText));
    }

    /**
     * The result has one entry per holder, five in all. The distance entry is a nested map; the
     * other four are RangePair objects.
     */
    public Map getRangeValues() {
        Map map = new HashMap();
        Set keys = rangeHolders.keySet();
        for (String key : (Set<String>) keys) {
            HoldValueHolder holder = (HoldValueHolder) rangeHolders.get(key);
            map.put(key, holder.getHoldValue());
        }
        return map;
    }

    /**
     * Keys without a holder and null values are skipped. A value of the wrong type fails on the
     * holder's cast, and a null map throws at keySet.
     */
    public void setRangeValues(Map holdMap) {
        Set keys = holdMap.keySet();
        for (String key : (Set<String>) keys) {
            Object value = holdMap.get(key);
            HoldValueHolder holder = (HoldValueHolder) rangeHolders.get(key);
            if (holder != null && value != null) {
                holder.setHoldValue(value);
            }
        }
    }

}
