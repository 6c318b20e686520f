/*
 * Binds the start and end time selectors of the range panel to one RangePair. Each element is
 * parsed from the selector's text, with -1 as the fallback passed to parseIntOr.
 */
package app.cy.fufu.view.message;

import app.cy.fufu.data.message.HoldValueHolder;
import app.cy.fufu.data.message.RangePair;
import app.dravonia.utils.ValueUtils;

class TimerRangeHolder implements HoldValueHolder {
    final GrabSettingRanges owner;
    private TimerSelector startSelector;
    private TimerSelector endSelector;

    public TimerRangeHolder(GrabSettingRanges owner,
                            TimerSelector startSelector, TimerSelector endSelector) {
        this.owner = owner;
        this.startSelector = startSelector;
        this.endSelector = endSelector;
    }

    public RangePair collectValue() {
        RangePair rangePair = new RangePair();
        // The first element comes from the end selector and the second from the start selector.
        // applyValue uses the same order, so a collected pair restores to the same selectors.
        // getSelectorValue returns null while nothing has been picked.
        int left = ValueUtils.parseIntOr(endSelector.getSelectorValue(), -1);
        int right = ValueUtils.parseIntOr(startSelector.getSelectorValue(), -1);
        rangePair.setFirst(Integer.valueOf(left));
        rangePair.setSecond(Integer.valueOf(right));
        return rangePair;
    }

    public void applyValue(RangePair rangePair) {
        // A -1 element is written back as the text "-1".
        endSelector.setSelectorValue(String.valueOf(rangePair.getFirst()));
        startSelector.setSelectorValue(String.valueOf(rangePair.getSecond()));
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
