/*
 * Shows a dialog that counts down briefly and then dismisses itself. onCreate inflates the layout,
 * binds the views and creates the Handler, so showState must only be called after the dialog has
 * been created. showState picks one of two panels and a title, then posts a CountdownStartTask,
 * which schedules the first CountdownTick one second later. The ticks share this dialog's
 * countdown, handler and tickTask fields, decrementing once per second until zero and then
 * dismissing.
 */
package app.cy.fufu.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cy.fufu.R;

public class CountdownDialog extends AlertDialog
{
	Activity activity;
	/**
	 * Starting from 3, ticks run at 1, 2 and 3 seconds after the start task; the third brings it
	 * to 0 and dismisses. It is never reset, so a later run finds 0 and dismisses on its first
	 * tick.
	 */
	int countdown = 3;
	Handler handler;
	private RelativeLayout container;
	TextView titleView;
	View firstPanel;
	View secondPanel;
	
	public CountdownDialog(Activity activity, int theme)
	{
		super(activity, theme);
		this.activity = activity;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_countdown);
		bindViews();
		initHandler();
	}
	
	private void bindViews()
	{
		titleView = (TextView)findViewById(R.id.tv_title);
		container = (RelativeLayout)findViewById(R.id.container);
		firstPanel = findViewById(R.id.panel_countdown_start);
		secondPanel = findViewById(R.id.panel_countdown_end);
	}
	
	/**
	 * Index 0 shows the start panel and 1 the end panel; any other index leaves panels and title
	 * untouched but still starts the countdown.
	 */
	public void showState(int index)
	{
		switch(index)
		{
		case 0:
			firstPanel.setVisibility(View.VISIBLE);
			secondPanel.setVisibility(View.GONE);
			titleView.setText(R.string.countdown_tx);
			break;
		case 1:
			firstPanel.setVisibility(View.GONE);
			secondPanel.setVisibility(View.VISIBLE);
			titleView.setText(R.string.countdown_rx);
			break;
		}
		
		handler.post(new CountdownStartTask(this));
	}
	
	/**
	 * One instance shared by the start task and every tick, so each re-post schedules this same
	 * Runnable.
	 */
	Runnable tickTask = new CountdownTick(this);
	
	private void initHandler()
	{
		handler = new Handler();
		// Drawable alpha runs 0–255, so 0 makes the container background fully transparent.
		container.getBackground().setAlpha(0);
	}
}
