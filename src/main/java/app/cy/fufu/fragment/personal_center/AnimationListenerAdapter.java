/*
 * Bridges a library Animator listener to an AnimationCallback, keeping the callback, tag and view
 * given at construction so each event can be passed on with them.
 */
package app.cy.fufu.fragment.personal_center;

import android.view.View;

import java.io.Serializable;

// Forwards the animation events to the callback together with the tag
final class AnimationListenerAdapter implements com.nineoldandroids.animation.Animator.AnimatorListener {
	final AnimationCallback callback;
	final Serializable tag;
	final View view;

	AnimationListenerAdapter(AnimationCallback callback, Serializable tag, View view) {
		this.callback = callback;
		this.tag = tag;
		this.view = view;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		callback.onAnimationStart(animation, tag);
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		// Only the end event gets the view; the other three pass just the animation and the tag.
		callback.onAnimationEnd(view, animation, tag);
	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
		callback.onAnimationCancel(animation, tag);
	}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
		callback.onAnimationRepeat(animation, tag);
	}

}
