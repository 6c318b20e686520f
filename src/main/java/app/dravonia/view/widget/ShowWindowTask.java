/*
 * Adds the password keypad to the activity's window as a full-size sub-window aligned to the
 * bottom that does not take focus; showOnActivity runs it on the UI thread.
 */
package app.dravonia.view.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import app.cy.fufu.R;

final class ShowWindowTask implements Runnable {

    final Activity activity;
    final PasswordInputView view;

    ShowWindowTask(Activity activity, PasswordInputView keyboardView) {
        this.activity = activity;
        this.view = keyboardView;
    }

    @Override
    public void run() {
        WindowManager wm = (WindowManager) activity.getSystemService("window");
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, LayoutParams.FIRST_SUB_WINDOW,
                LayoutParams.FLAG_NOT_FOCUSABLE, 1);
        params.gravity = Gravity.BOTTOM;
        View closer = view.findViewById(R.id.keyboard_return);
        // Alpha ranges from 0 to 255, so 140 leaves the return key's background partly
        // transparent.
        closer.getBackground().setAlpha(140);
        wm.addView(view, params);
    }
}
