/*
 * Receives the start and end events of an Android view animation.
 */
package app.dravonia.utils;

import android.view.animation.Animation;

public interface AnimationCallback {
	void onAnimationStart(Animation animation);
	void onAnimationEnd(Animation animation);
}
