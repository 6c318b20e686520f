/*
 * Adapter from Animator's listener interface to AnimatorCallback, forwarding every event
 * one-to-one. Only the end event also carries the ImageView that was animated; callback must be
 * non-null since each method dereferences it.
 */
package app.cy.fufu.anim;

import android.animation.Animator;
import android.widget.ImageView;

final class CallbackListener implements Animator.AnimatorListener {

	final AnimatorCallback callback;
	final ImageView target;

	CallbackListener(AnimatorCallback callback, ImageView image) {

		this.callback = callback;
		this.target = image;
	}

	@Override
	public void onAnimationCancel(Animator animator) {

		callback.onAnimCancel(animator);
	}

	@Override
	public void onAnimationEnd(Animator animator) {

		callback.onAnimEnd(target, animator);
	}

	@Override
	public void onAnimationRepeat(Animator animator) {

		callback.onAnimRepeat(animator);
	}

	@Override
	public void onAnimationStart(Animator animator) {

		callback.onAnimStart(animator);
	}
}
