/*
 * After the base class handles an animation's end, hides the animated view when that animation no
 * longer matches MineDemandsActivity's search mode.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;

import java.io.Serializable;

import app.cy.fufu.fragment.personal_center.AnimationCallback;

class DemandAnimListener extends AnimationCallback {

	final MineDemandsActivity activity;

	DemandAnimListener(MineDemandsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(View view, com.nineoldandroids.animation.Animator propertyAnimator,
			Serializable requestCode) {
		super.onAnimationEnd(view, propertyAnimator, requestCode);
		// requestCode must not be null, since equals is called on it. The 'llt_to_inquiry' view
		// hides once search mode is on, the 'llt_inquiry' view once it is off, and any other
		// pairing stays visible.
		if ((requestCode.equals("llt_to_inquiry")) && (activity.searchMode))
			view.setVisibility(View.GONE);
		else if ((requestCode.equals("llt_inquiry")) && (!activity.searchMode))
			view.setVisibility(View.GONE);
	}

}
