/*
 * Forwards an Animation's start and end events to an AnimationCallback; with a null callback every
 * event does nothing.
 */
package app.dravonia.utils;

import android.view.animation.Animation;

public class AnimationListenerAdapter implements Animation.AnimationListener {
	private AnimationCallback callback;

	public AnimationListenerAdapter(AnimationCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (callback != null) {
			callback.onAnimationEnd(animation);
		}
	}

	/**
	 * Repeat events are dropped because AnimationCallback has no method for them.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (callback != null) {
			callback.onAnimationStart(animation);
		}
	}
}
