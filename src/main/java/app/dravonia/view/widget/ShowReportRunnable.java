/*
 * Attaches a DoReportLayout to the activity's window manager as a full-screen, bottom-aligned,
 * non-focusable application panel with an RGBA_8888 pixel format. It is meant to run on the UI
 * thread.
 */
package app.dravonia.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

final class ShowReportRunnable implements Runnable{
	final Activity activity;
	final DoReportLayout layout;
	ShowReportRunnable(Activity act, DoReportLayout layout) {
		this.activity = act;
		this.layout = layout;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void run() {
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams wm_params = new WindowManager.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.RGBA_8888);
		wm_params.gravity = Gravity.BOTTOM;
		// Marks the layout as attached before addView; WindowManager rejects adding the same view
		// a second time.
		layout.shown = true;
		wm.addView(layout, wm_params);
	}
}
