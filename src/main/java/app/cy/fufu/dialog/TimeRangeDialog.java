/*
 * Shows a two-wheel time picker filled from hour and minute key/value adapters. Callers set the
 * mode and title and call loadItems before the dialog is created, because onCreate's bindViews
 * passes the mode and adapters to the picker. setSelection and getSelection use the picker, so
 * they only work after onCreate. selectedRange holds the picker's indices from creation or from
 * the last setSelection.
 */
package app.cy.fufu.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.KeyValueAdapter;
import app.cy.fufu.activity.publish.KeyValueInfo;
import app.dravonia.view.widget.WheelListAdapter;
import app.dravonia.view.widget.WheelTimeRangePicker;

import java.util.ArrayList;
import java.util.List;

public class TimeRangeDialog extends AlertDialog
{
	private int mode;
	private TextView cancelButton;
	private TextView okButton;
	private TextView titleView;
	WheelTimeRangePicker picker;
	private WheelListAdapter hourAdapter;
	private WheelListAdapter minuteAdapter;
	ResultCallback callback;
	int[] selectedRange;
	private Context context;
	private String title;

	public TimeRangeDialog(Context context)
	{
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_time_picker2);
		bindViews();
		bindListeners();
		setCanceledOnTouchOutside(true);
		// Records the picker's indices straight after setup, before any user change.
		selectedRange = picker.getData();
	}

	private void bindViews()
	{
		cancelButton = (TextView) findViewById(R.id.tv_cancel);
		titleView = (TextView) findViewById(R.id.tv_date);
		if (title != null) titleView.setText(title);
		okButton = (TextView) findViewById(R.id.tv_ok);
		picker = (WheelTimeRangePicker) findViewById(R.id.date_picker_wheel);
		picker.setMode(mode);
		picker.setAdapters(hourAdapter, minuteAdapter);
	}

	private void bindListeners()
	{
		cancelButton.setOnClickListener(new DismissClickListener2(this));
		okButton.setOnClickListener(new ConfirmClickListener2(this));
	}
	
	/**
	 * Builds the adapters only once; while hourAdapter is set, later calls, even after a mode
	 * change, do nothing.
	 */
	public void loadItems()
	{
		if(hourAdapter == null)
		{
			List<KeyValueInfo> items = new ArrayList<KeyValueInfo>();
			List<KeyValueInfo> minutes = new ArrayList<KeyValueInfo>();
			hourAdapter = new KeyValueAdapter(getContext());
			minuteAdapter = new KeyValueAdapter(getContext());
			String suffix = getContext().getString(R.string.timepicker_hour);
			for(int i=0; i < 24; i++)
			{
				// mode 1: hours and minutes, mode 2: half-hour steps on both wheels
				if(mode == 1)
				{
					KeyValueInfo info = new KeyValueInfo();
					// Single digits are zero-padded, so 7 becomes "07"; the value appends the hour
					// suffix string.
					info.key = (i < 10 ? "0" : "") + i + "";
					info.value = info.key+suffix;
					items.add(info);
				}else if(mode == 2)
				{
					KeyValueInfo info = new KeyValueInfo();
					// Mode 2 gives both wheels the same 48 entries, "00:00", "00:30" up to
					// "23:30". Any mode other than 1 or 2 leaves both lists empty.
					info.key = (i < 10 ? "0" : "") + i + ":00";
					info.value = info.key;
					items.add(info);
					minutes.add(info);
					info = new KeyValueInfo();
					info.key = (i < 10 ? "0" : "") + i + ":30";
					info.value = info.key;
					items.add(info);
					minutes.add(info);
				}
			}
			
			if(mode == 1)
			{
				suffix = getContext().getString(R.string.timepicker_minute);
				// Mode 1 minute wheel: 60 entries, "00" to "59", each with the minute suffix.
				for(int i=0; i < 60; i++)
				{
					KeyValueInfo info = new KeyValueInfo();
					info.key = (i < 10 ? "0" : "") + i + "";
					info.value = info.key+suffix;
					minutes.add(info);
				}
			}
			hourAdapter.setItems(items);
			minuteAdapter.setItems(minutes);
		}
	}
	
	public void setMode(int mode)
	{
		this.mode = mode;
	}
	
	/**
	 * Needs the picker bound in onCreate; also overwrites selectedRange with the given indices.
	 */
	public void setSelection(int index, int index1)
	{
		picker.setSelection(index, index1);
		selectedRange = new int[]{
			index, index1	
		};
	}
	
	public void setCallback(ResultCallback callback)
	{
		this.callback = callback;
	}
	
	public void setTitleText(String title)
	{
		this.title = title;
	}
	
	/**
	 * Maps the picker's current two indices to the matching hour and minute adapter items.
	 */
	public Object[] getSelection()
	{
		int[] keySelection = picker.getData();
		return new Object[]{
			hourAdapter.getItem(keySelection[0]),
			minuteAdapter.getItem(keySelection[1])
		};
	}
}
