/*
 * A dialog showing a WheelObjectPicker over an adapter, with cancel and confirm buttons. onCreate
 * inflates the layout, binds the views and hands the adapter to the picker. It then attaches the
 * two button listeners and records the picker's index at that moment in selectedIndex. Confirm
 * reports that starting index, the current index and the current item to the SelectionListener,
 * then dismisses; cancel only dismisses.
 */
package app.cy.fufu.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.cy.fufu.R;
import app.dravonia.view.widget.WheelListAdapter;
import app.dravonia.view.widget.WheelObjectPicker;

public class WheelPickerDialog extends AlertDialog {

	private WheelListAdapter adapter;
	private TextView cancelView;
	private TextView confirmView;
	private TextView titleView;
	private String title;

	/**
	 * The index at creation time, not updated as the wheel moves. The fields without private are
	 * read by the two click listeners.
	 */
	int selectedIndex;
	WheelObjectPicker picker;
	SelectionListener listener;

	private void bindViews() {
		cancelView = (TextView) findViewById(R.id.cancelButton);
		titleView = (TextView) findViewById(R.id.title);
		// Without a title, the text from the layout stays.
		if (title != null)
			titleView.setText(title);
		confirmView = (TextView) findViewById(R.id.confirmButton);
		picker = (WheelObjectPicker) findViewById(R.id.dayPicker);
		picker.setData(adapter);
	}

	private void bindListeners() {
		cancelView.setOnClickListener(new CancelClickListener(this));
		confirmView.setOnClickListener(new ConfirmClickListener(this));
	}

	/**
	 * Looks up the adapter item at the picker's current index. It only works after onCreate,
	 * because picker is null until bindViews runs.
	 */
	public Object getSelectedItem() {
		int selected = picker.getData();
		return adapter.getItem(selected);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_wheel_picker);

		bindViews();
		bindListeners();

		this.setCanceledOnTouchOutside(true);
		selectedIndex = picker.getData();
	}

	protected WheelPickerDialog(Context context) {
		super(context);
	}
}
