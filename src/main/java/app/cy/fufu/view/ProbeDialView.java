/*
 * Draws eight icons spaced 45 degrees apart on a circle and lets the user turn them by dragging or
 * tapping. The icon at 270 degrees, straight above the center because screen y grows downward,
 * counts as selected. Each ProbeDialItem keeps its angle in radius and its drawn center in
 * startAngle and endAngle; layoutIcons turns angles into positions and onDraw paints them.
 * Dragging adds angle changes directly. On release, a tap on an icon runs a timed select animation
 * through animateTo, and anything else runs docking through animateRotation until the angles snap
 * to 45-degree slots. Every onMeasure rebuilds the icons at their start angles.
 */
package app.cy.fufu.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.cy.fufu.R;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.BitmapCompressor;

import java.util.Date;

/**
 *   探针
 */
public class ProbeDialView extends View {
	private ViewMarker scrollListener;
	private OnProbeItemListener rotateListener;
	/**
	 * 默认资源
	 */
	Integer[] iconResIds = new Integer[] { R.drawable.probe_chouban,
			R.drawable.probe_lunxun, R.drawable.probe_tiaoban,
			R.drawable.probe_donghua, R.drawable.probe_generen,
			R.drawable.probe_bangfa, R.drawable.probe_qingchuli,
			R.drawable.probe_yima__blue };
	private ProbeDialItem[] icons;
	private int margin;
	private int iconSize;
	private float iconSizeValue;
	private int iconRadius;

	private Context context;

	/**
	 * 绘制图标用的矩阵
	 */
	private Matrix matrix = new Matrix();

	/**
	 * Set by initIcons to 22.5 and 45; handleTap treats a touch within halfSlotAngle of an icon's
	 * angle as a hit on that icon.
	 */
	private float halfSlotAngle = 0;

	private int slotAngle = 0;

	/**
	 * Pointer angle from the previous angleDelta call; 0 means there is no previous sample.
	 */
	private float lastAngle;
	/**
	 * Pointer position at the previous move, used by ACTION_MOVE to filter out small or off-ring
	 * moves.
	 */
	private float lastX;
	private float lastY;
	/**
	 * Where the gesture started, used on release to tell a tap from a drag.
	 */
	private float downX;
	private float downY;

	private Handler animHandler = new Handler();

	private TickPosition rotationTracker;
	private Handler tickHandler = new Handler();
	private Boolean tickStarted = false;
	private int tickCount = 0;

	private int diameter = 0;

	/**
	 * Index of the icon at 270 degrees; set by initIcons and by snapping in updateAngles, and read
	 * by getSweep.
	 */
	private int selectedIndex = 0;
	private int centerX;
	private int centerY;
	private int height;
	/**
	 * Half the width minus margin, set in onMeasure; taps and drags beyond it are ignored.
	 */
	private int outerRadius = 0;
	private int width;

	Runnable tickRunnable = new ProbeDialUpdateTask(this);

	public ProbeDialView(Context context) {
		this(context, null);
	}

	public ProbeDialView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProbeDialView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public Runnable rotateRunnable = new ProbeDialAnimateTask(this);
	private boolean isRotating = false;
	private final int animDuration = 1000;

	/**
	 * 得到指定点的角度
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	private float angleAt(float x, float y) {
		// asin yields -90 to 90 degrees, which covers only the right half, and mirroring gives 90
		// to 270 on the left. Results therefore span -90 to 270, and handleTap wraps negatives: a
		// point straight above the center gives -90, wrapped to 270.
		float distance = (float) Math.sqrt(((x - centerX) * (x - centerX) + (y - centerY)
				* (y - centerY)));
		double radius = Math.asin((y - centerY) / distance);
		float angle = (float) (180 * radius / Math.PI);
		if (x < centerX)
			angle = 180 - angle;
		return angle;
	}

	private float distance(float x1, float y1, float x2, float y2) {
		float dx = x1 - x2;
		float dy = y1 - y2;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * 获得上一次选中的item到当前index的转动角度
	 */
	int getSweep(int index) {
		// Counts slots from index up to selectedIndex, wrapped into 0..7, then multiplies by 45.
		// With selectedIndex 6 and index 2 that is 4 slots, or 180 degrees, which carries icon 2
		// from 90 to 270. Index 7 gives -1 + 8 = 7 slots, or 315. A result of 0 means the item is
		// already on top.
		int sweep = selectedIndex - index;
		if (sweep < 0) {
			sweep += 8;
		}
		sweep = 45 * sweep;

		AppLogger.logInfo(
				"Content",
				"getSweep#" + "cirCle_angle=" + icons[index].radius + "#sweep="
						+ sweep + "#index=" + index + "#lastSelected="
						+ selectedIndex);
		return sweep;
	}

	private void rotateFirst(float x, float y, int len) {
		// Adds the pointer's angular change to the first len icons and wraps each into [0, 360);
		// one add or subtract suffices because each delta lies between -360 and 360. Crossing the
		// left side from 179 to -179 gives -358, which after wrapping turns the icons just as +2
		// would.
		float delta = angleDelta(x, y);
		for (int i = 0; i < len; i++) {
			icons[i].radius = icons[i].radius + delta;
			if (icons[i].radius >= 360f) {
				icons[i].radius -= 360f;
			} else if (icons[i].radius < 0f) {
				icons[i].radius += 360f;
			}
		}
	}

	/**
	 * 更新刻度
	 * 
	 * @param delta
	 * @param scrollToTab
	 */
	private void updateAngles(float delta, boolean scrollToTab) {
		if (scrollToTab) {

			// Rounds icon 0 to a slot with a 20-degree bias, then places icon i pageIndex + i
			// slots around. Angle 110 gives 130 / 45 = 2, so the icons sit at 90, 135 and so on,
			// and icon 4 lands on 270 and becomes selected. pageIndex is at most 8, so one
			// subtraction of 360 keeps every angle in range.
			int pageIndex = (int) (icons[0].radius + 20f) / 45;

			for (int i = 0; i < 8; i++) {
				icons[i].radius = (pageIndex + i) * 45;
				if (icons[i].radius >= 360f) {
					icons[i].radius -= 360f;
				} else if (icons[i].radius < 0f) {
					icons[i].radius += 360f;
				}
				int rounded = roundToInt(icons[i].radius);
				if (rounded == 270) {
					selectedIndex = i;
				}
			}

			AppLogger.logInfo("Content", "cirCle_angle=" + "selected="
					+ selectedIndex);
		} else {
			// Free rotation by delta without snapping; selectedIndex stays unchanged.
			for (int i = 0; i < 8; i++) {
				icons[i].radius += delta;
				if (icons[i].radius >= 360f) {
					icons[i].radius -= 360f;
				} else if (icons[i].radius < 0f) {
					icons[i].radius += 360f;
				}
			}

			logSelected();
		}

		// Both branches recompute positions from the new angles before requesting a redraw.
		layoutIcons();
		invalidate();
	}

	/**
	 * Get position analysis
	 * 
	 * @param e
	 */
	private void startTracking(MotionEvent e) {
		// Hands icon 0's current angle and the slot sizes to TickPosition, whose stepScroll
		// supplies the docking steps in animateRotation.
		rotationTracker = TickPosition.locate(icons[0].radius, slotAngle,
				halfSlotAngle);
	}

	private boolean handleTap(float x, float y) {
		boolean froceStop = false;
		// A touch outside the outer ring selects nothing and returns false, so the caller runs
		// docking instead.
		if (distance(centerX, centerY, x, y) > outerRadius) {
			return froceStop;
		}
		float angleB = angleAt(x, y);
		if (angleB >= 360f) {
			angleB -= 360f;
		}
		if (angleB < 0f) {
			angleB += 360f;
		}
		AppLogger.logInfo("Content", "angleB#" + angleB);
		ProbeDialItem selectedItem = null;
		for (ProbeDialItem item : icons) {
			// After the first hit, the remaining items are only deselected.
			if (froceStop) {
				item.selected = false;
				continue;
			}
			float angleA = item.radius;
			float dangle = Math.abs(angleA - angleB);
			AppLogger.logInfo("Content", "angle#" + angleB + "#dangle="
					+ dangle);
			// A hit is within 22.5 degrees either way. The second test covers the wrap at 0/360:
			// an icon at 0 and a touch at 350 differ by 350, which is at least 337.5.
			if (dangle <= halfSlotAngle) {
				selectedItem = item;
				item.selected = true;
				froceStop = true;
				continue;
			} else if ((dangle >= 360 - halfSlotAngle)) {
				selectedItem = item;
				item.selected = true;
				froceStop = true;
				continue;
			} else {
				item.selected = false;
				continue;
			}
		}
		// A sweep of 0 means the tapped icon already sits on top, so the listener fires at once;
		// otherwise it fires when animateTo finishes. With no listener nothing rotates.
		if (selectedItem != null && rotateListener != null) {
			int sweep = getSweep(selectedItem.state);
			if (sweep == 0) {
				rotateListener.onProbeItem(selectedItem);
			} else {
				clickAnimation = new ProbeDialSelectTask(this, sweep, selectedItem);
				// A startTime of 0 marks a fresh animation for animateTo.
				startTime = 0;
				animateTo(sweep);
			}
		}
		return froceStop;
	}

	/**
	 * 获得按下点到中心的变化角度
	 */
	private float angleDelta(float x, float y) {
		// Returns the change in pointer angle since the previous call and stores the new angle.
		// acos gives 0 to 180, and the sign taken from y puts the angle in -180 to 180.
		float xdistance = x - centerX;
		float ydistance = y - centerY;
		float len = (float) Math.sqrt(xdistance * xdistance + ydistance
				* ydistance);
		// 与x轴正方向的夹角
		double temp = Math.acos(xdistance / len);

		float angle = (float) (180 * temp / Math.PI);

		// 中心点上方取负角
		if (y < centerY)

			angle = -angle;

		float change = 0;
		// With no previous sample, the first call of a drag returns 0, so the dial does not jump.
		if (lastAngle != 0)
			change = angle - lastAngle;
		lastAngle = angle;

		return change;
	}

	private void onPressStart() {
	}

	private void onPressMove() {
	}

	private void logSelected() {
		if (clickAnimation != null)
			AppLogger
					.logInfo("Content", "postion=" + 0 + "#name="
							+ getResources().getString(icons[0].count)
							+ "#done=" + clickAnimation.offset + "#cirCle_angle"
							+ "=" + icons[0].radius
							+ "#clickAniationRunnable.sweep="
							+ clickAnimation.index);
		else
			AppLogger.logInfo("Content", "postion=" + 0 + "#name="
					+ getResources().getString(icons[0].count)
					+ "#cirCle_angle" + "=" + icons[0].radius);
	}

	final void startTick() {
		// Each call reposts tickRunnable one second later; from the second call on, tickStarted is
		// set.
		if (tickCount >= 1) {
			tickStarted = true;
			onPressMove();
		}
		tickCount++;
		tickHandler.postDelayed(tickRunnable, 1000);
	}
	
	
	public void init() {
		context = getContext();
		margin = context.getResources().getDimensionPixelSize(
				R.dimen.probe_dial_margin);
		iconSizeValue = iconSize;
	}

	public void setLayout(Boolean hasBackgorund, int bgRadius) {
		// With a background, iconSize becomes 9/10 of the dimension in integer steps (95 gives
		// 81), and iconRadius shrinks by 9/10 of bgRadius / 2 (bgRadius 200 gives 90). onMeasure
		// rebuilds the icons with these values, so they take effect only if set before measuring.
		diameter = bgRadius;
		iconSize = context.getResources().getDimensionPixelSize(
				R.dimen.big_icon_size);
		iconRadius = getResources().getDimensionPixelSize(
				R.dimen.probe_dial_inner_radius);
		if (hasBackgorund) {
			iconSize = iconSize / 10 * 9;
			iconRadius = iconRadius - bgRadius / 2 / 10 * 9;
		}
	}

	/**
	 * 点击item时开始旋转动画
	 */
	private ProbeDialSelectTask clickAnimation = null;
	private long startTime = 0;

	/**
	 * 点击item时的动画
	 * 
	 * @param sweep
	 */
	public void animateTo(float sweep) {
		// Advances the select animation by one 40 ms frame of sweep * 40 / 1000 degrees, so a full
		// sweep takes about one second; a sweep of 180 moves 7.2 degrees per frame over 25 frames.
		// The last frame is clamped so offset lands exactly on sweep.
		animHandler.removeCallbacks(clickAnimation);
		long current = new Date().getTime();

		if (startTime == 0) {
			startTime = current;
		}

		float delay = 40;
		float sweepSpeed = delay * sweep / 1000.0f;
		if (clickAnimation.offset < sweep) {
			if (clickAnimation.offset + sweepSpeed >= sweep) {
				sweepSpeed = sweep - clickAnimation.offset;
				clickAnimation.offset = sweep;
			} else {
				clickAnimation.offset += sweepSpeed;
			}
			updateAngles(sweepSpeed, false);
			// isAnimating makes dispatchTouchEvent skip all gesture handling until the final
			// frame.
			isAnimating = true;
			animHandler.postDelayed(clickAnimation, (int) delay);
		} else {
			// Reached once offset equals sweep: the listener gets the item and the angles snap to
			// slots, which fixes selectedIndex. handleTap only creates clickAnimation when
			// rotateListener is set.
			rotateListener.onProbeItem(clickAnimation.item);
			isAnimating = false;
			updateAngles(sweepSpeed, true);
			logSelected();
		}
	}

	/**
	 * 抬起时开始停靠动画逻辑
	 * 
	 * @param useDelay
	 *            是否延迟
	 */
	public void animateRotation(boolean useDelay) {
		// With useDelay false, as on release, this only schedules rotateRunnable in 50 ms. With
		// useDelay true it applies one stepScroll step: a step within 0.001 of zero ends docking
		// by snapping, and any other step is applied and rotateRunnable is reposted.
		animHandler.removeCallbacks(rotateRunnable);
		if (useDelay) {
			float targetAngle = rotationTracker.stepScroll();
			if (!(Math.abs(targetAngle) > 0.001)) {
				updateAngles(targetAngle, true);
				isRotating = false;
				return;
			} else {
				updateAngles(targetAngle, false);
			}
		}

		isRotating = true;
		animHandler.postDelayed(rotateRunnable, 50);
	}

	public int roundToInt(float x) {
		// Truncates after adding 0.01, so 269.995 gives 270 while 269.98 gives 269.
		return (int) (x + .01);
	}

	public void initIcons() {
		int len = 8;// 圆弧度数以45分隔，共8个
		icons = new ProbeDialItem[len];

		int angle = 0;// 刻度起始位置
		slotAngle = 45;
		halfSlotAngle = slotAngle / 2.0f;

		Resources res = context.getResources();
		for (int i = 0; i < icons.length; i++) {
			ProbeDialItem item = new ProbeDialItem(this);

			item.radius = angle;
			// Start angles are 0, 45, and so on up to 315, so icon 6 starts on top and is
			// selected.
			if (angle == 270)
				selectedIndex = i;
			angle = angle + 45;
			// Each bitmap is scaled to an iconSize square, so the size comes from whatever
			// setLayout last set.
			Bitmap bg = BitmapCompressor.getInstance().scaleResource(res,
					iconResIds[i], iconSize, iconSize);
			item.icon = bg;
			if (angle >= 360 || angle < -360) {
				angle = angle % 360;
			}
			item.state = i;
			item.count = iconResIds[i];
			icons[i] = item;
		}
		layoutIcons();
		logSelected();
	}

	public void layoutIcons() {
		int radius = iconRadius;
		int index = 0;

		// Layout the icons along a circumference
		for (int i = 0; i < 8; i++) {
			ProbeDialItem cur = icons[index];

			// startAngle and endAngle hold the x and y of the icon's center, iconRadius out from
			// the center at the item's angle; with y pointing down, 270 degrees lies straight
			// above the center.
			cur.startAngle = (float) (centerX + (radius)
					* Math.cos(cur.radius * Math.PI / 180));
			cur.endAngle = (float) (centerY + (radius)
					* Math.sin(cur.radius * Math.PI / 180));
			index++;
		}
	}

	/**
	 * 刷新
	 */
	public void refresh() {
		initIcons();
	}

	/* START::UI Touch 交互动作 */
	
	public void setOnRorateListenser(OnProbeItemListener listener) {
		rotateListener = listener;
	}


	public void setScrollListener(ViewMarker listener) {
		scrollListener = listener;
	}
    
    private boolean isAnimating = false;
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 刻度动画执行，禁止触屏
		if (isAnimating) {
			return super.dispatchTouchEvent(ev);
		}

		float x = ev.getX();
		float y = ev.getY();
        // 按下、弹起
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			lastX = x;
			lastY = y;
			invalidate(); // 强制View 重绘，以强制调用onDraw事件
			onPressStart();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startTracking(ev); // 跟踪手指
			// Reset here so the next drag starts without a jump.
			lastAngle = 0;
			layoutIcons(); // 布局keyIcons
			invalidate(); // 强制View 重绘，以强制调用onDraw事件
			onPressMove();
			isRotating = false;
			// Moves under 3 px, measured from (downX, downY), count as a tap. A tap that hits an
			// icon skips the docking animation.
			if (distance(downX, downY, ev.getX(), ev.getY()) < 3) {
				if (handleTap(ev.getX(), ev.getY()))// 单点选中
					break;
			}
			// Drags and missed taps start docking, which ends by snapping the angles to slots.
			animateRotation(false);
			break;
		case MotionEvent.ACTION_MOVE:
			// While docking runs, moves only update lastX and lastY and never turn the dial.
			if (isRotating) {
				lastX = x;
				lastY = y;
				onPressMove();
				break;
			}
            //极坐标判断
			if (distance(centerX, centerY, lastX, lastY) >= outerRadius
					&& distance(centerX, centerY, x, y) >= outerRadius) {
				// Both the previous and current points are at or beyond the outer ring, so the
				// move is ignored.
				lastX = x;
				lastY = y;
				onPressMove();
				break;
			}

			// Moves of at most 5 px horizontally with both points inside the icon ring are ignored
			// too.
			if (distance(centerX, centerY, lastX, lastY) <= iconRadius
					&& distance(centerX, centerY, x, y) <= iconRadius
					&& Math.abs(ev.getX() - lastX) <= 5) {
				lastX = x;
				lastY = y;
				onPressMove();
				break;
			}
			// Otherwise the dial turns, except when x is unchanged and y moved by 3 px or more.
			if (Math.abs(ev.getX() - lastX) > 0
					|| Math.abs(ev.getY() - lastY) < 3) {
				rotateFirst(ev.getX(), ev.getY(), 8);
				layoutIcons();
				invalidate();
			} else {
				onPressMove();
			}
			lastX = x;
			lastY = y;
			break;
        }
        
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 绘制刻度Icon
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		for (int i = 0; i < 8; i++) {
			matrix = new Matrix();
			matrix.setScale(iconSize, iconSize);
			ProbeDialItem probeDialItem = icons[i];
			// Offsets each bitmap by half of iconSize so its center lands on the point computed by
			// layoutIcons.
			matrix.setTranslate(probeDialItem.startAngle
					- iconSize / 2, probeDialItem.endAngle
					- iconSize / 2);
			// 画图标.注意根据矩阵进行重绘
			canvas.drawBitmap(probeDialItem.icon, matrix, null);
		}
	}

	/**
	 * 参数配置，确定中点坐标
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
		centerX = width / 2;
		outerRadius = centerX - margin;
		centerY = height / 2;

		AppLogger.logInfo("Content", "width=" + width + "#height=" + height
				+ "#circleX=" + centerX + "#cirCleY=" + centerY + "#radius="
				+ outerRadius + "#radiusInner=" + iconRadius
				+ "#sxIcon=" + iconSizeValue);
		// Each measure pass rebuilds all icons and their bitmaps and resets every angle to its
		// start position.
		refresh();
	}
  /**
   * 过滤事件.除ACTION_MOVE外都消费
   */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
		// Consuming ACTION_DOWN makes this view the gesture's touch target, so later events keep
		// reaching dispatchTouchEvent.
		if (event.getAction() == MotionEvent.ACTION_MOVE)
			return false;
		return true;
	}    
}
