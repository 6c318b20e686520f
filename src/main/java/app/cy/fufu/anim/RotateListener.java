/*
 * Animation listener for RotateController. On start it logs the icon's position, target angle and
 * duration; on end it copies the controller's angle into AppState.counter so the next rotation
 * begins there.
 */
package app.cy.fufu.anim;

import android.view.animation.Animation;

import app.dravonia.utils.AppLogger;
import app.dravonia.utils.AppState;

/**
 * 转动动画监听类
 */
class RotateListener implements Animation.AnimationListener {

	final RotateController owner;

	RotateListener(RotateController owner) {

		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		AppState.counter = owner.angle;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

		AppLogger.logInfo("Content", "x=" + owner.icon.getX() + "#y=" + owner.icon.getY() + "endAngle=" + owner.angle + "#duration=" + animation.getDuration());
	}

}
