/*
 * Two-wheel picker for a start choice and an end choice. The caller sets both WheelListAdapters
 * with setAdapters, may place both wheels with setSelection, and reads the two indexes with
 * getData. Both wheels report changes to this picker, which tells them apart by view id. The
 * overlays are laid out around the centre row on each layout pass.
 */
package app.dravonia.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.cy.fufu.R;
import app.dravonia.utils.ViewFinder;
import app.cy.fufu.view.wheel.OnWheelChangedListener;
import app.cy.fufu.view.wheel.WheelView;
import app.cy.fufu.fragment.detail.ViewHolder;

public class WheelTimeRangePicker extends RelativeLayout implements
		OnWheelChangedListener {
	private ImageView selectionHighlight;
	private ImageView topMask;
	private View contentView;
	private ImageView bottomLine;
	private ImageView bottomMask;
	private WheelView startWheel;
	private WheelView endWheel;
	private ImageView topLine;
	private ViewHolder holder;
	private int mode;
	private WheelListAdapter startAdapter;
	private WheelListAdapter endAdapter;
	
	/**
	 * Each starts at 0 and changes only through onValueChanged, so getData returns 0 for a wheel
	 * that has not reported a change.
	 */
	protected int startValue;
	protected int endValue;

	public WheelTimeRangePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// init content
		View content = LayoutInflater.from(context).inflate(R.layout.view_widget_wheel_timerangepicker, this);
		holder = new ViewHolder(content);
		// mode is read before setMode can be called, so it is 0 here and the second branch runs:
		// the time title is shown and the end time title is hidden.
		if(mode == 1) {
			holder.setVisibility(R.id.inc_wheel_endtime_title, VISIBLE);
			holder.setVisibility(R.id.inc_wheel_time_title, GONE);
		}else{
			holder.setVisibility(R.id.inc_wheel_time_title, VISIBLE);
			holder.setVisibility(R.id.inc_wheel_endtime_title, GONE);
		}
		getRef();
	}

	/**
	 * One band spans both wheels and is sized from the start wheel's item height only; a height of
	 * 200 and an item height of 40 put it from 80 to 120.
	 */
	private void layoutOverlays() {
		int height = this.getHeight();
		int width = this.getWidth();

		int size = startWheel.getItemHeight();
		int y = height / 2 - size / 2;

		topMask.layout(contentView.getLeft(), 0, contentView.getRight(), y);
		topLine.layout(0, y - 1, width, y);

		selectionHighlight.layout(0, y, width, y + size);

		bottomLine.layout(0, y + size, width, y + size + 1);
		bottomMask.layout(contentView.getLeft(), y + size, contentView.getRight(), height);
	}

	private void getRef() {
		this.topMask = (ImageView) ViewFinder.findView(this, R.id.inc_wheeldatepicker_mask_top);
		this.topLine = (ImageView) ViewFinder.findView(this, R.id.inc_wheeldatepicker_line_top);
		this.selectionHighlight = (ImageView) ViewFinder.findView(this, R.id.inc_wheeldatepicker_mask_middle);
		this.bottomLine = (ImageView) ViewFinder.findView(this,	R.id.inc_wheeldatepicker_line_bottom);
		this.bottomMask = (ImageView) ViewFinder.findView(this, R.id.inc_wheeldatepicker_mask_bottom);
		this.contentView = (View) ViewFinder.findView(this, R.id.inc_wheeldatepicker_layout_content);
		this.startWheel = (WheelView) ViewFinder.findView(this, R.id.inc_wheel_time);
		startWheel.setCyclic(true);
		startWheel.addChangingListener(this);
		
		this.endWheel = (WheelView) ViewFinder.findView(this, R.id.inc_wheel_endtime);
		endWheel.setCyclic(true);
		endWheel.addChangingListener(this);
	}
	
	/**
	 * Moves each wheel to its index; startValue and endValue follow only when the wheels report
	 * the change.
	 */
	public void setSelection(int startIndex, int endIndex) {
		startWheel.setCurrentItem(startIndex, false);
		endWheel.setCurrentItem(endIndex, false);
	}

	@Override
	public void onValueChanged(WheelView wheelTemp, int oldValue, int newValue) {
		// Changes from a wheel with any other id are ignored.
		switch (wheelTemp.getId()) {
		case R.id.inc_wheel_time:
			startValue = newValue;
			break;

		case R.id.inc_wheel_endtime:
			endValue = newValue;
			break;
		default:
			break;
		}
	}
	
	/**
	 * Both adapters are kept in fields and handed straight to their wheels, the end wheel first.
	 */
	public void setAdapters(WheelListAdapter startTimeAdapter, WheelListAdapter endTimeAdapter){
		this.startAdapter = startTimeAdapter;
		this.endAdapter = endTimeAdapter;
		endWheel.setViewAdapter(endAdapter);
		startWheel.setViewAdapter(startAdapter);
	}
	
	public int[] getData(){
		return new int[]{startValue,endValue};
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		layoutOverlays();
	}
	
	/**
	 * Only stores the value; the title visibility is chosen once, in the constructor.
	 */
	public void setMode(int mode){
		this.mode = mode;
	}

}
