package app.dravonia.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cy.fufu.R;

/**
 * Search box that shows an icon and a hint until tapped; the tap swaps the hint for the input
 * field. The clear button appears while there is text. When the field loses focus empty, the
 * hint comes back. Attributes: image (the icon) and hint.
 */
public class SearchView extends LinearLayout {

	EditText inputField;
	ImageView clearButton;
	LinearLayout hintView;

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchView);
		Drawable icon = a.getDrawable(0);
		CharSequence hint = a.getText(1);
		a.recycle();

		int padding = (int) (6 * getResources().getDisplayMetrics().density);
		hintView = new LinearLayout(context);
		hintView.setOrientation(HORIZONTAL);
		hintView.setGravity(Gravity.CENTER);
		ImageView iconView = new ImageView(context);
		if (icon != null) {
			iconView.setImageDrawable(icon);
		}
		hintView.addView(iconView);
		TextView hintText = new TextView(context);
		hintText.setText(hint);
		hintText.setPadding(padding, 0, 0, 0);
		hintView.addView(hintText);
		hintView.setOnClickListener(new SearchOpenListener(this));

		inputField = new EditText(context);
		inputField.setHint(hint);
		inputField.setSingleLine(true);
		inputField.setBackgroundDrawable(null);
		inputField.setVisibility(View.GONE);
		inputField.setOnFocusChangeListener(new SearchFocusListener(this));
		inputField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
			}
		});

		FrameLayout field = new FrameLayout(context);
		field.addView(hintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
		field.addView(inputField, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
		addView(field, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));

		clearButton = new ImageView(context);
		clearButton.setImageResource(R.drawable.search_clear);
		clearButton.setPadding(padding, padding, padding, padding);
		clearButton.setVisibility(View.GONE);
		clearButton.setOnClickListener(new SearchClearListener(this));
		addView(clearButton);
	}

	/**
	 * With no text left the input field gives way to the hint again.
	 */
	void onInputFocusLost() {
		if (inputField.getText().length() == 0) {
			inputField.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
			hintView.setVisibility(View.VISIBLE);
		}
	}
}
