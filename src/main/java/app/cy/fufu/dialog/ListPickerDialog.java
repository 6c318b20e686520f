/*
 * A dialog listing HourAdapter rows that also closes on an outside touch; a picked row closes the
 * dialog and is passed to the OnItemPickListener set through setItemPickListener. onCreate sets
 * the layout, finds the list, attaches the click listener and then the adapter.
 */
package app.cy.fufu.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.cy.fufu.R;
import app.dravonia.adapter.message.HourAdapter;

public class ListPickerDialog extends AlertDialog {

    private Context context;
    private ListView listView;
    private BaseAdapter adapter;
    OnItemPickListener pickListener;

    public ListPickerDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.date_time_list_view);
        adapter = new HourAdapter(context);
    }

    private void setListeners() {
        listView.setOnItemClickListener(new ListItemClickListener(this));
    }

    private void bindAdapter() {
        listView.setAdapter(adapter);
    }

    /**
     * Can be set before or after showing, since ListItemClickListener reads the field at click
     * time; null means a pick only closes the dialog.
     */
    public void setItemPickListener(OnItemPickListener pickListener) {
        this.pickListener = pickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_time_picker_dialog);
        initViews();
        setListeners();
        bindAdapter();
        setCanceledOnTouchOutside(true);
    }
}
