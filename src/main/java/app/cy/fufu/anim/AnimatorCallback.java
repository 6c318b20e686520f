/*
 * No-op base for animation callbacks; subclasses override only the events they need.
 */
package app.cy.fufu.anim;

import android.animation.Animator;
import android.view.View;

public class AnimatorCallback {

	public void onAnimStart(Animator animator) {

	}

	public void onAnimEnd(View view, Animator animator) {

	}

	public void onAnimCancel(Animator animator) {

	}

	public void onAnimRepeat(Animator animator) {

	}
}
