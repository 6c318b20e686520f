/*
 * Caps an EditText at maxLength characters while the user types and shows the running count as
 * "n/max" in an optional counter view; a maxLength of zero or less turns both off.
 */
package app.cy.fufu.activity.personal_center.space;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class MaxLengthTextWatcher implements TextWatcher
{
   final ModifyInformationActivity activity;
   private int maxLength;
   private TextView counterView;
   private EditText editText;

   public MaxLengthTextWatcher(ModifyInformationActivity activity, EditText editText, int maxLength, TextView counterView)
   {
      this.activity = activity;
      this.editText = editText;
      this.maxLength = maxLength;
      this.counterView = counterView;
   }

   @Override
   public void afterTextChanged(Editable s)
   {

   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after)
   {

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count)
   {
      if (maxLength > 0)
      {
         int currentLength = s.length();
         if (currentLength > maxLength)
         {
            // Over the limit, the text is cut to its first maxLength characters and the cursor is
            // moved to the end; pasting 25 characters with a limit of 20 keeps 20, and the counter
            // reads 20/20.
            s = s.subSequence(0, maxLength);
            editText.setText(s);
            editText.setSelection(s.length());
         }
         if (counterView != null)
         {
            counterView.setText(s.length() + "/" + maxLength);
         }
      }
   }
}
