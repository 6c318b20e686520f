package app.cy.fufu.fragment.personal_center;

import android.view.View;

import java.io.Serializable;

// Forwards the animation events to the callback together with the tag
final class AnimationListenerAdapter implements com.nineoldandroids.a.b {
	/**
	 * Every callback call gets this same tag; only the end call also gets the view.
	 */
	final AnimationCallback callback;
	final Serializable tag;
	final View view;

	AnimationListenerAdapter(AnimationCallback callback, Serializable tag, View view) {
		this.callback = callback;
		this.tag = tag;
		this.view = view;
	}

	@Override
	public void a(com.nineoldandroids.a.a_2 animation) {
		callback.onAnimationStart(animation, tag);
	}

	@Override
	public void b(com.nineoldandroids.a.a_2 animation) {
		// Only the end event also passes the animated view, so callers can act on it afterwards.
		callback.onAnimationEnd(view, animation, tag);
	}

	@Override
	public void c(com.nineoldandroids.a.a_2 animation) {
		callback.onAnimationCancel(animation, tag);
	}

	@Override
	public void d(com.nineoldandroids.a.a_2 animation) {
		callback.onAnimationRepeat(animation, tag);
	}

}
