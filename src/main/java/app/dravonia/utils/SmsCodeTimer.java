/*
 * Runs a 60-second countdown on a button. start() disables it and tick() reschedules itself every
 * 450 ms through TickRunnable while running is true. Each tick shows the whole seconds left. When
 * time is up the button is re-enabled with its listener and a finishing text. stop() halts
 * scheduling but leaves the button disabled.
 */
package app.dravonia.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

public class SmsCodeTimer {

	private Handler handler;
	private long startTime;
	private final int totalMillis = 60000;
	private TextView button;
	private int textRes;
	private Context context;
	private View.OnClickListener clickListener;
	private Runnable ticker = new TickRunnable(this);
	boolean running = false;

	public SmsCodeTimer(Handler handler, Context context, TextView button,
			int textRes, View.OnClickListener supportListener) {
		this.handler = handler == null ? new Handler() : handler;
		this.context = context;
		this.clickListener = supportListener;
		this.button = button;
		// A zero textRes falls back to the default format id. textRes only formats the first
		// frame; later ticks use the default.
		this.textRes = textRes == 0 ? 2131165879
				: textRes;
	}

	private void enableClick(View target) {
		target.setClickable(true);
		target.setOnClickListener(clickListener);
	}

	private void setButtonEnabled(boolean enabled) {
		if (enabled) {
			enableClick(button);
			button.setBackgroundResource(2130837712);
			button.setTextColor(context.getResources().getColor(
					2131492917));
		} else {
			button.setClickable(false);
			button.setBackgroundResource(2130837715);
			button.setTextColor(context.getResources().getColor(
					2131493305));
		}
	}

	public void stop() {
		running = false;
		if (handler != null) {
			handler.removeCallbacks(ticker);
		}
	}

	public void start() {
		startTime = 0;
		running = true;
		tick();
	}

	public void tick() {
		if (startTime == 0) {
			startTime = new Date().getTime();
			String text = context.getString(textRes, "60");
			button.setText(text);
		} else {
			// Delta is clamped to 60000, so at 59600 ms elapsed the text shows 0 (400/1000), and
			// the countdown ends only on a tick past 60000 ms.
			int delta = (int) (new Date().getTime() - startTime);
			if (delta > totalMillis) {
				delta = totalMillis;
			}

			button.setText(context.getString(2131165879, ""
					+ ((totalMillis - delta) / 1000)));
			if (delta == totalMillis) {
				startTime = 0;
				setButtonEnabled(true);
				button.setText(2131166801);
				return;
			}
		}
		setButtonEnabled(false);
		handler.postDelayed(ticker, 450);
	}
}
