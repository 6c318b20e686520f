/*
 * Grid view that, when canScroll is false, measures its height with a huge AT_MOST limit. That
 * lets it grow to fit all rows, for example inside a scrolling parent. The XML attribute at index
 * 0 of its styleable sets canScroll.
 */
package app.cy.fufu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.cy.fufu.R;

public class GridView extends android.widget.GridView {

	private boolean canScroll = true;

	public GridView(Context context) {
		super(context);
	}

	public GridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public GridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.GridView);
		canScroll = array.getBoolean(0, canScroll);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = heightMeasureSpec;
		if (!canScroll) {
			// Shifting right by 2 keeps the size inside the bits MeasureSpec leaves free, because
			// its top two bits hold the mode.
			expandSpec = MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, expandSpec);

	}

	/**
	 * 设置是否可以滑动
	 */
	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}
}
