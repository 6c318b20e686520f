/*
 * Picks a gesture detector by SDK level: below 5 it handles drag only, below 8 multi-pointer drag,
 * and otherwise drag plus pinch scaling. create assigns the listener after construction, so
 * constructors must not call it.
 */
package app.cy.fufu.im.chatuidemo.widget.photoview;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

public abstract class CustomGestureDetector {

	public static CustomGestureDetector create(Context context, OnGestureListener listener) {
		final int sdkVersion = Build.VERSION.SDK_INT;
		CustomGestureDetector detector;
		// 实例化具体的 检测器
		if (sdkVersion < 5) {
			detector = new CupcakeGestureDetector(context);
		} else if (sdkVersion < 8) {
			detector = new EclairGestureDetector(context);
		} else {
			detector = new FroyoGestureDetector(context);
		}
		detector.listener = listener;
		return detector;
	}

	OnGestureListener listener;

	public abstract boolean onTouchEvent(MotionEvent ev);

	public abstract boolean isScaling();

}
