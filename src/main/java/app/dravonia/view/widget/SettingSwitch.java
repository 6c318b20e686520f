package app.dravonia.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.SwitchView;

/**
 * A settings row: the title (attribute switchTitle) and a SwitchView. The switch reads its own
 * attributes (switch_width, switch_height, ...) from this row's.
 */
public class SettingSwitch extends LinearLayout {

	private final SwitchView switchView;

	public SettingSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingSwitch);
		CharSequence title = a.getText(0);
		a.recycle();

		TextView titleView = new TextView(context);
		titleView.setText(title);
		addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));

		switchView = new SwitchView(context, attrs);
		// the row's own id and background stay on the row
		switchView.setId(View.NO_ID);
		switchView.setBackgroundDrawable(null);
		addView(switchView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public boolean getSwitchStatus() {
		return switchView.getSwitchStatus();
	}

	public void setSwitchStatus(boolean status) {
		switchView.setSwitchStatus(status);
	}
}
