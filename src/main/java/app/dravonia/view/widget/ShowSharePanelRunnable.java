/*
 * Attaches a SharePanel to the activity's window manager as a full-screen, bottom-aligned,
 * non-focusable application panel. SharePanel.show posts it to the UI thread the first time the
 * panel is shown.
 */
package app.dravonia.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.cy.fufu.R;

final class ShowSharePanelRunnable implements Runnable{
	final Activity activity;
	final SharePanel panel;
	ShowSharePanelRunnable(Activity act, SharePanel panel) {
		this.activity = act;
		this.panel = panel;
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
		// The window uses the common bottom dialog animation style for its enter and exit.
		wm_params.windowAnimations = R.style.common_anim_dialog_bottom;
		// Set before addView so later SharePanel.show calls only call display instead of adding
		// the view again.
		panel.shown = true;
		wm.addView(panel, wm_params);
	}
}
