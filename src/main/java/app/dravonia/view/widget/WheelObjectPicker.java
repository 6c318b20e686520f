/*
 * Single-wheel picker. The caller supplies a WheelListAdapter and a start index through the two
 * setData overloads and reads the chosen index with getData. The overlays are laid out around the
 * centre row on each layout pass, using the wheel's item height for the highlight band, and they
 * are found by the date picker's overlay ids.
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

public class WheelObjectPicker extends RelativeLayout implements
		OnWheelChangedListener {
	private ImageView selectionHighlight;
	private ImageView topMask;
	private View contentView;
	private ImageView bottomLine;
	private ImageView bottomMask;
	private ImageView topLine;
	private WheelView wheel;
	private ViewHolder holder;
	
	/**
	 * Holds the index from the last change event and starts at 0, so getData returns 0 until the
	 * wheel reports a change.
	 */
	protected int selectedValue;

	public WheelObjectPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// init content
		View content = LayoutInflater.from(context).inflate(R.layout.view_widget_wheel_objectpicker, this);
		holder = new ViewHolder(content);
		getRef();
	}

	/**
	 * y is the top of the centre row. A height of 200 and an item height of 40 give a band from 80
	 * to 120, with the lines at 79 and 120.
	 */
	private void layoutOverlays() {
		int height = this.getHeight();
		int width = this.getWidth();

		int size = wheel.getItemHeight();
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
		this.wheel = (WheelView) ViewFinder.findView(this, R.id.inc_wheelobject_wheel);
		// The wheel wraps around and reports every change back to this picker.
		wheel.setCyclic(true);
		wheel.addChangingListener(this);
	}

	@Override
	public void onValueChanged(WheelView wheelTemp, int oldValue, int newValue) {
		selectedValue = newValue;
	}
	
	public int getData(){
		return selectedValue;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		layoutOverlays();
	}

	/**
	 * Moves the wheel to startIndex; selectedValue follows only through onValueChanged.
	 */
	public void setData(int startIndex) {
		wheel.setCurrentItem(startIndex, false);
	}
	
	public void setData(WheelListAdapter adapter) {
		wheel.setViewAdapter(adapter);
	}
}
