/*
 * Click listener tied to a GetFromWXActivity. It builds an EditText with the activity as its
 * context and sets its layout params and sample text.
 */
package app.cy.fufu.pay.tenpay;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.cy.fufu.R;

/**
 * <属性: 创建文本输入框>
 * @see View.OnClickListener
 */
class EditTextClickListener implements View.OnClickListener
{
	final GetFromWXActivity activity;
	
	EditTextClickListener(final GetFromWXActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		final EditText editText = new EditText(activity);
		// FILL_PARENT width and WRAP_CONTENT height make the field span its parent and fit its
		// text.
		final LinearLayout.LayoutParams libParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		editText.setLayoutParams(libParams);
		editText.setText(R.string.sample_ip_desc);
	}
}
