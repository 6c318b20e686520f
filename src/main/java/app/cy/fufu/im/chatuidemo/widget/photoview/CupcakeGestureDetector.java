/*
 * Turns single-pointer touch events into drag and fling callbacks on the inherited listener. A
 * drag starts once the finger has moved at least touchSlop from where it went down. After that,
 * every move reports its delta and is fed to a VelocityTracker. On release, a drag that is fast
 * enough also reports a fling. Subclasses override getActiveX and getActiveY to choose which
 * pointer is read, and isScaling here is always false.
 */
package app.cy.fufu.im.chatuidemo.widget.photoview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * cupcake 不支持放大缩小,所以不用其余代码
 * 
 * 在基类的基础上实现了 拖拽
 */
class CupcakeGestureDetector extends CustomGestureDetector {

	@Override
	public boolean isScaling() {
		return false;
	}



	/**
	 * Obtained on ACTION_DOWN, then recycled and nulled on ACTION_UP or ACTION_CANCEL, so it
	 * exists only during a gesture; it receives moves only after dragging has started.
	 */
	private VelocityTracker velocityTracker;
	private boolean isDragging;

	/**
	 * Package-private so EclairGestureDetector can reset them when the active pointer changes;
	 * until dragging starts they stay at the down point.
	 */
	float lastX;
	float lastY;

	final float touchSlop;
	final float minimumFlingVelocity;

	public CupcakeGestureDetector(Context context) {
		final ViewConfiguration configuration = ViewConfiguration
				.get(context);
		minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}

	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				velocityTracker = VelocityTracker.obtain();// 得到 用于 统计速度 的对象
				velocityTracker.addMovement(ev);// 像 对象中 增加 事件

				lastX = getActiveX(ev);
				lastY = getActiveY(ev);
				isDragging = false;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				final float x = getActiveX(ev);// 每次Move事件 得到的活跃的点 x,y
				final float y = getActiveY(ev);

				// Before dragging starts lastX and lastY are not updated, so dx and dy measure
				// total distance from the down point. For example, with touchSlop 8, a finger at
				// (6, 8) from the down point gives a length of 10, which starts the drag and
				// reports onDrag(6, 8) at once.
				final float dx = x - lastX;// 计算当次 move 产生的 移动量
				final float dy = y - lastY;

				if (!isDragging) {
					// 下面操作标识开始 拖动; 需要移动量大于 touchSlop 才开始 拖动
					// Use Pythagoras to see if drag length is larger than touch
					// slop
					// Math.sqrt(double a) ,返回a的正平方根.
					isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
				}

				if (isDragging) {
					listener.onDrag(dx, dy);// 自定义的监听回调

					lastX = x;
					lastY = y;

					// 用于 计算 瞬时速度
					if (null != velocityTracker) {
						velocityTracker.addMovement(ev);
					}
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				// Recycle Velocity Tracker
				if (null != velocityTracker) {
					velocityTracker.recycle();// 回收
					velocityTracker = null;
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				if (isDragging) {
					if (null != velocityTracker) {
						lastX = getActiveX(ev);
						lastY = getActiveY(ev);

						// Compute velocity in pixels per second
						velocityTracker.addMovement(ev);
						// Units of 1000 give pixels per second, the same units as
						// minimumFlingVelocity from ViewConfiguration.
						velocityTracker.computeCurrentVelocity(1000);

						final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
								.getYVelocity();

						// If the velocity is at least minVelocity, perform
						// a fling
						if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumFlingVelocity) {
							// The velocities are negated before being passed on, and the start
							// point is the release position.
							listener.onFling(lastX, lastY, -vX, -vY);
						}
					}
				}

				// Recycle Velocity Tracker
				if (null != velocityTracker) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}
		}

		// Always consumes the event; the switch compares the raw action, so pointer-down and
		// pointer-up actions match no case here.
		return true;
	}
	/**
	 * 得到活跃的x
	 */
	float getActiveX(MotionEvent ev) {
		return ev.getX();
	}

	float getActiveY(MotionEvent ev) {
		return ev.getY();
	}
}
