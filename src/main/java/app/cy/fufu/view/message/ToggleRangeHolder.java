/*
 * Binds the two gender toggles of the range panel to a RangePair of Boolean values. collectValue
 * reads both checked states, and applyValue sets them back.
 */
package app.cy.fufu.view.message;

import android.widget.ToggleButton;

import app.cy.fufu.data.message.HoldValueHolder;
import app.cy.fufu.data.message.RangePair;

class ToggleRangeHolder implements HoldValueHolder {
    final GrabSettingRanges owner;
    private ToggleButton firstToggle;
    private ToggleButton secondToggle;

    public ToggleRangeHolder(GrabSettingRanges owner,
                             ToggleButton firstToggle, ToggleButton secondToggle) {
        this.owner = owner;
        this.firstToggle = firstToggle;
        this.secondToggle = secondToggle;
    }

    public RangePair collectValue() {
        // The first element always comes from the first toggle and the second from the second,
        // with no swap.
        RangePair rangePair = new RangePair(
                Boolean.valueOf(firstToggle.isChecked()), Boolean.valueOf(secondToggle.isChecked()));
        return rangePair;
    }

    public void applyValue(RangePair rangePair) {
        // The elements are unboxed from Boolean, so a null element or one of another type throws
        // here.
        firstToggle.setChecked((Boolean) rangePair.getFirst());
        secondToggle.setChecked((Boolean) rangePair.getSecond());
    }

    @Override
    public Object getHoldValue() {
        return this.collectValue();
    }

    @Override
    public void setHoldValue(Object obj) {
        this.applyValue((RangePair) obj);
    }
}
