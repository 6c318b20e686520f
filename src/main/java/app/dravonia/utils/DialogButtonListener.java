/*
 * Click handler that MessageDialog attaches to every button it creates.
 */
package app.dravonia.utils;

import android.view.View;
import android.widget.Button;

import java.util.Iterator;

class DialogButtonListener
  implements View.OnClickListener
{
  final MessageDialog dialog;

  DialogButtonListener(MessageDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v)
  {
    if (dialog.dismissOnClick) {
      dialog.dismiss();
    }
    if (dialog.buttonListener != null) {
      // Buttons are matched by label text, so with duplicate labels the first added button's id is
      // reported. The dialog is dismissed after the callback even when dismissOnClick is false.
      CharSequence label = ((Button)v).getText();
      Iterator iterator;
		for (iterator = dialog.buttons.iterator(); iterator.hasNext(); ) {
			DialogButton button = (DialogButton) iterator.next();
			if (!label.equals(button.label))
				continue;
			dialog.buttonListener.onSelect(dialog.dialogId, button.id,
			        dialog.messageView);
			dialog.dismiss();
			break;
		}
    }
    
  }
}
