package app.cy.fufu.im.chatuidemo.widget.photoview;

import android.view.ScaleGestureDetector;

/**
 * 把 缩放检测器 的缩放量 交给 FroyoGestureDetector 的监听
 */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

	final FroyoGestureDetector detector;

	ScaleListener(FroyoGestureDetector detector) {
		this.detector = detector;
	}

	@Override
	public boolean onScale(ScaleGestureDetector scaleDetector) {
		detector.listener.onScale(scaleDetector.getScaleFactor(), scaleDetector.getFocusX(), scaleDetector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector scaleDetector) {
	}
}
