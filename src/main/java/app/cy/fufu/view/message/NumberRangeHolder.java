/*
 * Binds two number inputs of the range panel to a RangePair of Integer values. collectValue parses
 * both texts, and applyValue writes both elements back as text.
 */
package app.cy.fufu.view.message;

import android.widget.EditText;

import app.cy.fufu.data.message.HoldValueHolder;
import app.cy.fufu.data.message.RangePair;
import app.dravonia.utils.ValueUtils;

class NumberRangeHolder implements HoldValueHolder {
    final GrabSettingRanges owner;
    private EditText firstInput;
    private EditText secondInput;

    public NumberRangeHolder(GrabSettingRanges owner,
                             EditText firstInput, EditText secondInput) {
        this.owner = owner;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    public RangePair collectValue() {
        RangePair rangePair = new RangePair();
        // 0 is the fallback passed to parseIntOr for each side. Nothing checks that the first
        // value is not above the second.
        int left = ValueUtils.parseIntOr(firstInput.getText().toString(), 0);
        int right = ValueUtils.parseIntOr(secondInput.getText().toString(), 0);
        rangePair.setFirst(Integer.valueOf(left));
        rangePair.setSecond(Integer.valueOf(right));
        return rangePair;
    }

    public void applyValue(RangePair rangePair) {
        // String.valueOf turns a null element into the text "null".
        firstInput.setText(String.valueOf(rangePair.getFirst()));
        secondInput.setText(String.valueOf(rangePair.getSecond()));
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
