/*
 * Starts a search on the view-pager order screen when the keyboard search action, an Enter key
 * event or IME_NULL arrives, and then hides the keyboard.
 */
package app.cy.fufu.activity.personal_center;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ViewPagerSearchListener implements TextView.OnEditorActionListener {
   final OrderManagerViewPagerActivity activity;

   ViewPagerSearchListener(OrderManagerViewPagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      if (actionId == EditorInfo.IME_ACTION_SEARCH
            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
            || actionId == EditorInfo.IME_NULL) {
         this.activity.notifySearch(true);
         this.activity.hideKeyboard();
         // Returning true consumes the action. Any other action returns false, so the editor's
         // default handling runs.
         return true;
      }
      return false;
   }
}
