/*
 * Adds pinch scaling on top of multi-pointer drag. Each event goes first to a ScaleGestureDetector
 * wired to a ScaleListener built from this detector, and then to the drag handling. isScaling
 * reports whether a scale gesture is in progress.
 */
package app.cy.fufu.im.chatuidemo.widget.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(8)
class FroyoGestureDetector extends EclairGestureDetector {

	private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);

	private final ScaleGestureDetector scaleDetector;

	public FroyoGestureDetector(Context context) {
		super(context);
		// 实例化 缩放检测器，
		scaleDetector = new ScaleGestureDetector(context, scaleListener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		scaleDetector.onTouchEvent(ev);
		// 让 EclairGestureDetector 处理 拖拽事件
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean isScaling() {
		return scaleDetector.isInProgress();
	}
}
