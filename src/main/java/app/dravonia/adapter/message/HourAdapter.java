/*
 * Supplies the 24 hour labels "0" to "23" to a time-picker list, inflating a fresh text row for
 * each position.
 */
package app.dravonia.adapter.message;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.dravonia.utils.ViewFinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HourAdapter extends TemplateBaseAdapter {
    /**
     * Filled once in the constructor, so getCount always returns 24.
     */
    private List hours = new ArrayList();

    public HourAdapter(Context context) {
        super(context);
        populateHours();
    }

    private void populateHours() {
        for (int i = 0; i < 24; i++) {
            hours.add(String.valueOf(i));
        }
    }

    @Override
    protected View createView(int position, Map itemData) {
        // The itemData argument is not read, and each row's text comes only from hours.
        View convertView = inflater.inflate(R.layout.layout_time_picker_item, null);
        TextView hourText = (TextView) ViewFinder.findView(convertView, R.id.time_picker_item_text);
        hourText.setText((CharSequence) hours.get(position));
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. They are set here because the
        // row was inflated without a parent.
        convertView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        return convertView;
    }

    @Override
    public int getCount() {
        return hours.size();
    }
}
