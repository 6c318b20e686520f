/*
 * Starts a new favorites search from the keyboard. A matching editor action refreshes
 * FavoriteActivity, hides the keyboard and returns true so the event is consumed. Any other action
 * returns false, which leaves default handling in place.
 */
package app.cy.fufu.activity.personal_center;

import android.view.KeyEvent;
import android.widget.TextView;

class FavoriteEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{
    final FavoriteActivity activity;

    FavoriteEditorActionListener(FavoriteActivity favoriteactivity)
    {
        activity = favoriteactivity;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // keyevent can be null for soft-keyboard actions, so the condition checks it before
        // reading the key code.
        boolean flag;
        // search action, unspecified action or the enter key
        if(i == 3 || i == 0 || keyevent != null && keyevent.getKeyCode() == 66)
        {
            activity.refresh();
            activity.hideKeyboard();
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }
}
