/*
 * Declares a callback that receives an edited EditText together with its current text.
 */
package app.cy.fufu.activity.personal_center;

import android.text.Editable;
import android.widget.EditText;

public interface InputTextListener {
	void onInputChanged(EditText et, Editable edt);
}
