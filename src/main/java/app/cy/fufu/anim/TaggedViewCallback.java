/*
 * AnimatorCallback subclass holding a view and tag for subclasses to use; it overrides nothing.
 */
package app.cy.fufu.anim;

import android.view.View;

public class TaggedViewCallback extends AnimatorCallback {

	protected View view;
	protected Object tag;

	public TaggedViewCallback(View view, Object tag) {

		this.view = view;
		this.tag = tag;
	}
}
