package app.cy.fufu.view.probe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.probe.ServiceListActivity;
import app.dravonia.utils.PrefsHelper;

/**
 * The guarantee options of the service filter: one toggle per ServiceListActivity.FLAG_KEYS entry
 * (trade-off, maintenance, bail, vip). A selected option is stored as "true" under its key, which
 * the service list sends as that flag.
 */
public class ServiceGuarantee extends LinearLayout implements View.OnClickListener {

	private static final int[] LABELS = {
			R.string.service_guarantee_trade_off, R.string.service_guarantee_maintain,
			R.string.service_guarantee_bail, R.string.service_guarantee_vip };

	private final TextView[] options = new TextView[ServiceListActivity.FLAG_KEYS.length];

	public ServiceGuarantee(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		int margin = (int) (5 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < options.length; i++) {
			TextView option = new TextView(context);
			option.setGravity(Gravity.CENTER);
			option.setText(LABELS[i]);
			option.setOnClickListener(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
			params.setMargins(margin, margin, margin, margin);
			addView(option, params);
			options[i] = option;
			setSelectedOption(i, false);
		}
	}

	private void setSelectedOption(int index, boolean selected) {
		TextView option = options[index];
		option.setSelected(selected);
		option.setTextAppearance(getContext(), selected ? R.style.service_guarantee_txt_selected
				: R.style.service_guarantee_txt_no_selected);
		option.setBackgroundResource(selected ? R.drawable.category_title_slc : R.drawable.category_title);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < options.length; i++) {
			if (options[i] == v) {
				setSelectedOption(i, !v.isSelected());
			}
		}
	}

	/**
	 * Selects each option whose key holds "true".
	 */
	public void loadFrom(PrefsHelper prefs) {
		for (int i = 0; i < options.length; i++) {
			setSelectedOption(i, "true".equals(prefs.getStringOr(ServiceListActivity.FLAG_KEYS[i], "false")));
		}
	}

	/**
	 * Stores each option as "true" or "false" under its key.
	 */
	public void saveTo(PrefsHelper prefs) {
		for (int i = 0; i < options.length; i++) {
			prefs.putString3(ServiceListActivity.FLAG_KEYS[i], String.valueOf(options[i].isSelected()));
		}
	}
}
