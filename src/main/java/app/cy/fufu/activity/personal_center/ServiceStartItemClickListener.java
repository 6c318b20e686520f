/*
 * Selects the tapped option in ServiceStartActivity. It stores the position in optionAdapter and
 * redraws the list. It then copies the selected item's value into a text view and calls
 * releaseCrash.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;
import android.widget.AdapterView;

class ServiceStartItemClickListener implements AdapterView.OnItemClickListener
{
    final ServiceStartActivity activity;

    ServiceStartItemClickListener(ServiceStartActivity serviceStartActivity1)
    {
        activity = serviceStartActivity1;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The index is set before getSelectedItem is called, so the shown value matches the tapped
        // row.
        activity.optionAdapter.selectedIndex = i;
        activity.optionAdapter.notifyDataSetChanged();
        activity.views.setText(0x7f0d02f5, activity.optionAdapter.getSelectedItem().getValue());
        activity.releaseCrash();
    }
}
