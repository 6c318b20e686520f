package app.cy.fufu.view.wheel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items are texts. Each item is inflated from itemResource and its text set
 * on the TextView itemTextResource (or on the item itself when that id is 0); with no
 * itemResource a plain centred TextView is made.
 */
public abstract class AbstractTextWheelAdapter implements WheelAdapter {

	private static final int DEFAULT_TEXT_COLOR = 0xFF585858;
	private static final int DEFAULT_TEXT_SIZE = 18;

	protected Context context;
	protected LayoutInflater inflater;
	protected int itemResourceId;
	protected int itemTextResourceId;

	protected AbstractTextWheelAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
	}

	/**
	 * The text of item index.
	 */
	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItemView(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		View view = convertView;
		if (view == null) {
			view = createView(parent);
		}
		TextView textView = getTextView(view);
		if (textView != null) {
			CharSequence text = getItemText(index);
			textView.setText(text == null ? "" : text);
		}
		return view;
	}

	@Override
	public View getEmptyView(View convertView, ViewGroup parent) {
		return null;
	}

	private View createView(ViewGroup parent) {
		if (itemResourceId == 0) {
			TextView view = new TextView(context);
			view.setTextColor(DEFAULT_TEXT_COLOR);
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
			view.setGravity(Gravity.CENTER);
			view.setLines(1);
			view.setBackgroundColor(Color.TRANSPARENT);
			int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
			view.setPadding(0, padding, 0, padding);
			return view;
		}
		return inflater.inflate(itemResourceId, parent, false);
	}

	private TextView getTextView(View view) {
		if (itemTextResourceId == 0) {
			return view instanceof TextView ? (TextView) view : null;
		}
		View textView = view.findViewById(itemTextResourceId);
		return textView instanceof TextView ? (TextView) textView : null;
	}
}
