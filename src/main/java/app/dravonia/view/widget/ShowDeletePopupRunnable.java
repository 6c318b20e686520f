/*
 * Attaches a DeletePopup to the activity's window manager as a full-screen, bottom-aligned,
 * non-focusable application panel with an RGBA_8888 pixel format. DeletePopup.show posts it to the
 * UI thread.
 */
package app.dravonia.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

final class ShowDeletePopupRunnable implements Runnable{
	final Activity activity;
	final DeletePopup popup;
	ShowDeletePopupRunnable(Activity act, DeletePopup panel) {
		this.activity = act;
		this.popup = panel;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void run() {
		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams wm_params = new WindowManager.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.RGBA_8888);
		wm_params.gravity = Gravity.BOTTOM;
		// The flag is set before addView so later show() calls take the display path instead of
		// adding the same view again.
		popup.tag = true;
		wm.addView(popup, wm_params);
	}
}
