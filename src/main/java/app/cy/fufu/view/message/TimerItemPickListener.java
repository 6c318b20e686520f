package app.cy.fufu.view.message;

import android.view.View;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.dialog.OnItemPickListener;
import app.dravonia.utils.ViewFinder;

/**
 * Records the picked hour row as the selection and shows its text in the selector.
 */
class TimerItemPickListener implements OnItemPickListener {
    final TimerSelector selector;

    TimerItemPickListener(TimerSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onItemPicked(View view, int position) {
        selector.selectedIndex = position;
        TextView hourText = (TextView) ViewFinder.findView(view, R.id.time_picker_item_text);
        selector.setSelectorValue(hourText.getText().toString());
    }
}
