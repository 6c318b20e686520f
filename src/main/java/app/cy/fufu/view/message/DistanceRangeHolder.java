/*
 * Reads and writes the distance preference of the range panel as one map. The map holds the radius
 * text, the address text and a two-float location, each under a sub-key taken from the owning
 * GrabSettingRanges. The panel calls getHoldValue to collect and setHoldValue to restore. The
 * location array lives only in this holder and in no view.
 */
package app.cy.fufu.view.message;

import android.widget.EditText;
import android.widget.TextView;

import app.cy.fufu.data.message.HoldValueHolder;
import app.dravonia.utils.ValueUtils;

import java.util.HashMap;
import java.util.Map;

class DistanceRangeHolder implements HoldValueHolder {
    final GrabSettingRanges owner;
    private EditText radiusInput;
    private TextView addressText;
    /**
     * Set only by applyValue. Until then, collectValue stores and returns {0.0f, 0.0f}.
     */
    private float[] distanceValue;

    public DistanceRangeHolder(GrabSettingRanges owner,
                               EditText radiusInput, TextView addressText) {
        this.owner = owner;
        this.radiusInput = radiusInput;
        this.addressText = addressText;
    }

    public Map collectValue() {
        Map map = new HashMap();
        String radius = String.valueOf(radiusInput.getText());
        // Empty text leaves the key out, so a later restore skips it and the field keeps what it
        // shows.
        if (ValueUtils.isNotEmpty(radius)) {
            map.put(owner.distanceRadiusKey, radius);
        }
        String addressEdit = String.valueOf(addressText.getText());
        if (ValueUtils.isNotEmpty(addressEdit)) {
            map.put(owner.distanceAddressKey, addressEdit);
        }
        if (distanceValue == null) {
            distanceValue = new float[]{0.0f, 0.0f};
        }
        map.put(owner.distanceLocationKey, distanceValue);
        return map;
    }

    public void applyValue(Map holdMap) {
        // The casts require a float[] and Strings under these keys; any other type throws here.
        float[] location = (float[]) holdMap.get(owner.distanceLocationKey);
        if (location != null) {
            distanceValue = location;
        }
        String address = (String) holdMap.get(owner.distanceAddressKey);
        if (ValueUtils.isNotEmpty(address)) {
            addressText.setText(address);
        }
        String radius = (String) holdMap.get(owner.distanceRadiusKey);
        if (ValueUtils.isNotEmpty(radius)) {
            radiusInput.setText(radius);
        }
    }

    @Override
    public Object getHoldValue() {
        return this.collectValue();
    }

    @Override
    public void setHoldValue(Object obj) {
        this.applyValue((Map) obj);
    }
}
