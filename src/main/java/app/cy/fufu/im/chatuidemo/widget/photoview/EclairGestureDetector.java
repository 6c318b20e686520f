/*
 * Extends the drag detector to track one active pointer id across multi-touch, so drag deltas
 * follow a single finger even when other fingers land or lift.
 */
package app.cy.fufu.im.chatuidemo.widget.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

@TargetApi(5)
class EclairGestureDetector extends CupcakeGestureDetector {

	private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;
	/**
	 * Index of the active pointer in the current event, recomputed before every event is handed to
	 * the parent.
	 */
	private int mActivePointerIndex = 0;

	public EclairGestureDetector(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		// 只有当 手指按下后 才会处理 第一个 pointer触摸，其余的pointer事件 如果触摸 则不会处理
		case MotionEvent.ACTION_DOWN:
			mActivePointerId = ev.getPointerId(0);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			mActivePointerId = MotionEvent.INVALID_POINTER_ID;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 处理这个 事件是为了 处理多点触摸的情况。
			final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			final int pointerId = ev.getPointerId(pointerIndex);
			if (pointerId == mActivePointerId) {
				// The active finger lifted, so tracking moves to the other of the first two
				// pointers; lifting index 0 moves to index 1. Resetting lastX and lastY keeps the
				// switch from showing up as a jump in the next dx and dy.
				final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
				mActivePointerId = ev.getPointerId(newPointerIndex);// 重新设置
				lastX = ev.getX(newPointerIndex);
				lastY = ev.getY(newPointerIndex);
			}
			break;
		}
		// With no active pointer id, pointer id 0 is looked up instead.
		mActivePointerIndex = ev.findPointerIndex(mActivePointerId != MotionEvent.INVALID_POINTER_ID ? mActivePointerId : 0);
		return super.onTouchEvent(ev);
	}

	@Override
	float getActiveX(MotionEvent ev) {
		try {
			return ev.getX(mActivePointerIndex);
		} catch (Exception e) {
			return ev.getX();
		}
	}

	@Override
	float getActiveY(MotionEvent ev) {
		try {
			return ev.getY(mActivePointerIndex);
		} catch (Exception e) {
			return ev.getY();
		}
	}
}
