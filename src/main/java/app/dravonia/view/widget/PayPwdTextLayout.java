package app.dravonia.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cy.fufu.R;

/**
 * The six boxes of a payment password. Each entered digit shows as a dot; the digits themselves
 * come from the PasswordInputView keyboard through setPwd and are read back with getPwd.
 */
public class PayPwdTextLayout extends LinearLayout {

	private static final int LENGTH = 6;
	private static final String DOT = "\u25CF";

	private final String[] digits = new String[LENGTH];
	private final TextView[] boxes = new TextView[LENGTH];

	public PayPwdTextLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		int lineColor = getResources().getColor(R.color.line_text_pwd_new);
		int line = Math.max(1, (int) getResources().getDisplayMetrics().density);
		for (int i = 0; i < LENGTH; i++) {
			TextView box = new TextView(context);
			box.setGravity(Gravity.CENTER);
			box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			box.setTextColor(Color.BLACK);
			GradientDrawable border = new GradientDrawable();
			border.setColor(Color.WHITE);
			border.setStroke(line, lineColor);
			box.setBackgroundDrawable(border);
			addView(box, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
			boxes[i] = box;
			digits[i] = "";
		}
	}

	/**
	 * Takes the digits of pwd, one per box; "" clears all.
	 */
	public void setPwd(String pwd) {
		String[] chars = new String[LENGTH];
		for (int i = 0; i < LENGTH; i++) {
			chars[i] = pwd != null && i < pwd.length() ? String.valueOf(pwd.charAt(i)) : "";
		}
		setPwd(chars);
	}

	/**
	 * Takes one digit per box; a missing or null entry leaves its box empty.
	 */
	public void setPwd(String[] pwd) {
		for (int i = 0; i < LENGTH; i++) {
			String digit = pwd != null && i < pwd.length && pwd[i] != null ? pwd[i] : "";
			digits[i] = digit;
			boxes[i].setText(TextUtils.isEmpty(digit) ? "" : DOT);
		}
	}

	/**
	 * A copy of the six digits, "" for an empty box.
	 */
	public String[] getPwd() {
		return digits.clone();
	}
}
