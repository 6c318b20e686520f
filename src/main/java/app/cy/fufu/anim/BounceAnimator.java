/*
 * Runs a short bounce on an ImageView: lift 5 pixels, tilt to -10 degrees, drop back and untilt,
 * all linear. Lifecycle events reach the given callback through CallbackListener, with the image
 * passed on end.
 */
package app.cy.fufu.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * 跳动动画数值计算类
 */
public class BounceAnimator {

	public static void startBounce(ImageView image, AnimatorCallback callBack) {

		AnimatorSet bouncer = new AnimatorSet();
		// 首尾封闭式跳动，Y轴移动，旋转，Y轴移动，旋转
		bouncer.playSequentially(ObjectAnimator.ofFloat(image, "translationY", 0.0F, -5.0F),
				ObjectAnimator.ofFloat(image, "rotation", 0.0F, -10.0F),
				ObjectAnimator.ofFloat(image, "translationY", -5.0F, 0.0F),
				ObjectAnimator.ofFloat(image, "rotation", -10.0F, 0.0F));
		bouncer.playTogether(ObjectAnimator.ofFloat(image, "translationY", 0.0F, -5.0F),
				ObjectAnimator.ofFloat(image, "rotation", 0.0F, -10.0F),
				ObjectAnimator.ofFloat(image, "translationY", -5.0F, 0.0F),
				ObjectAnimator.ofFloat(image, "rotation", -10.0F, 0.0F));

		bouncer.setInterpolator(new LinearInterpolator());
		// AnimatorSet.setDuration sets each child animator to 200 ms.
		bouncer.setDuration(200L).start();
		bouncer.addListener(new CallbackListener(callBack, image));
	}
}
