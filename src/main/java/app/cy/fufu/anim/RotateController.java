/*
 * Rotates a sun or moon icon around a pivot to show the time of day. attachIcon stores the icon
 * and posts a delayed message; RotateHandler then calls updateIcon, which picks the image,
 * computes a target angle from the hour and starts a 3-second rotation. The rotation starts from
 * AppState.counter, which RotateListener sets to the end angle when an animation finishes, so each
 * run continues from where the last stopped. resetAngle zeroes that shared start point.
 */
package app.cy.fufu.anim;

import android.os.Handler;
import android.text.format.Time;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import app.cy.fufu.R;
import app.dravonia.utils.AppState;

/**
 * 用户在每天的6:00~18:00出现阳光的图标<br>
 * 在每天的18:00~24:00以及0:00~6:00出现月亮的图标
 */
public class RotateController {

	ImageView icon;
	int duration = 3000;
	int delay = 1000;
	int pivotX;
	int pivotY;
	int angle = 0;

	Animation.AnimationListener listener = new RotateListener(this);
	Handler handler = new RotateHandler(this);

	public RotateController(int width) {

		// Example: a width of 200 gives a pivot at x 190 and y 120.
		pivotX = (int) (width * 0.95);
		pivotY = (int) (width * 0.6);
	}

	private void startRotation(View view) {

		// Starts from the end angle saved by the last finished rotation and turns to the angle
		// computed for this hour.
		RotateAnimation ra = new RotateAnimation(AppState.counter, angle, pivotX, pivotY);
		duration = 3 * 1000;
		ra.setDuration(duration);
		// setFillAfter keeps the icon at its end angle after the animation stops.
		ra.setFillAfter(true);
		ra.setAnimationListener(listener);
		view.startAnimation(ra);
	}

	private int currentHour() {

		Time now = new Time();
		now.setToNow();
		return now.hour;
	}

	final void updateIcon() {

		final int hour = currentHour();

		if (hour == 18 && angle == 120) {

			AppState.counter = 120;
		}
		if (hour >= 6 && hour <= 17) {

			icon.setImageResource(R.drawable.home_sun_icon);
			// Daytime hours 6 through 17 map to 0 through 110 degrees in 10-degree steps.
			angle = (hour - 6) * 10;
		} else if (hour >= 18 || hour < 6) {

			icon.setImageResource(R.drawable.home_moon_icon);
			// Evening 18 through 23 maps to 0 through 50; early hours 0 through 5 map to 60
			// through 110, e.g. hour 3 gives (3 + 6) * 10 = 90.
			angle = hour >= 18 ? (hour - 18) * 10 : (hour + 6) * 10;
		}
		startRotation(icon);
	}

	public void resetAngle() {

		AppState.counter = 0;
	}

	public void attachIcon(ImageView icon) {

		this.icon = icon;
		// updateIcon runs one second later through RotateHandler and needs icon set, so this must
		// be the entry point.
		handler.sendEmptyMessageDelayed(0, delay);
	}

	public void stopAnimation() {

		if (icon != null) {

			icon.clearAnimation();
		}
	}
}
