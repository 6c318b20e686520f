/*
 * Empty hook methods for animation events, each given the tag supplied when the animation was
 * started; a subclass overrides only the events it needs.
 */
package app.cy.fufu.fragment.personal_center;

import android.view.View;

import java.io.Serializable;

public class AnimationCallback {

	public void onAnimationStart(com.nineoldandroids.animation.Animator animation, Serializable tag) {
	}

	/**
	 * Only the end hook also receives the animated view.
	 */
	public void onAnimationEnd(View view, com.nineoldandroids.animation.Animator animation, Serializable tag) {
	}

	public void onAnimationCancel(com.nineoldandroids.animation.Animator animation, Serializable tag) {
	}

	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation, Serializable tag) {
	}

}
