/*
 * Custom toggle drawn from three bitmaps: an on background, an off background and a thumb, all
 * scaled from a design size to the measured size. While touched, the thumb follows the finger. On
 * release, the side of the view where the finger lifted sets the new state and notifies the
 * listener if the state changed. onMeasure must run before drawing or touch handling, since it
 * sets the scale factors and the thumb's travel range.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.cy.fufu.R;

public class SwitchView extends View {
	private int viewWidth;
	private int viewHeight;
	/**
	 * Last touch x in view pixels. It is reset to 0 after release, so the background then depends
	 * only on the resting thumb position.
	 */
	private float touchX;
	private float scaleX;
	private float scaleY;
	private int scaledThumbWidth;
	/**
	 * Rightmost thumb offset, viewWidth minus the scaled thumb width; the thumb moves between 0
	 * and this value.
	 */
	private int maxThumbOffset;
	/**
	 * Design size from attributes. It is used for AT_MOST measuring and as the divisor of the
	 * scale factors. A missing attribute leaves 0, and the float division then yields Infinity or
	 * NaN.
	 */
	private int defaultWidth;
	private int defaultHeight;
	private int thumbWidth;
	/**
	 * Committed on/off state; it changes only on touch release or setSwitchStatus.
	 */
	private boolean switchStatus;
	private Bitmap onBitmap;
	private Bitmap offBitmap;
	private Bitmap thumbBitmap;
	private OnSwipeStateListener stateChangeListener;
	private boolean touching;
	private Matrix matrix;
	private Paint paint;

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.touching = false;
		this.switchStatus = false;
		this.matrix = new Matrix();
		this.paint = new Paint();
		init(context, attrs);
	}

	/**
	 * Draws the background scaled from the origin. The matrix is then reset and scaled again for
	 * the thumb and shifted by thumbOffset. The shift comes after the scale, so the offset stays
	 * in view pixels.
	 */
	private void drawSwitch(Canvas canvas, Bitmap background, float thumbOffset) {
		this.matrix.reset();
		this.matrix.postScale(this.scaleX, this.scaleY);
		canvas.drawBitmap(background, this.matrix, this.paint);
		this.matrix.reset();
		this.matrix.postScale(this.scaleX, this.scaleY);
		this.matrix.postTranslate(thumbOffset, 0.0F);
		canvas.drawBitmap(this.thumbBitmap, this.matrix, this.paint);
	}

	/**
	 * Notifies only on a real change, passing the old state and then the new one. The field is
	 * updated after the call, so getSwitchStatus still returns the old value inside the listener.
	 */
	private void updateStatus(boolean status) {
		if ((this.switchStatus != status) && (this.stateChangeListener != null))
			this.stateChangeListener.onSwitchChanged(this, this.switchStatus, status);
		this.switchStatus = status;
	}

	/**
	 * Attribute indices as read here are 0 on image, 1 off image, 2 thumb image, 3 thumb width, 4
	 * default width and 5 default height. A missing image falls back to a fixed resource id.
	 */
	public void init(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);
		int onRes = typedArray.getResourceId(0, 0);
		if (onRes == 0)
			onRes = 2130903597;
		this.onBitmap = BitmapFactory.decodeResource(getResources(), onRes);
		int offRes = typedArray.getResourceId(1, 0);
		if (offRes == 0)
			offRes = 2130903596;
		this.offBitmap = BitmapFactory.decodeResource(getResources(), offRes);
		int thumbRes = typedArray.getResourceId(2, 0);
		if (thumbRes == 0)
			thumbRes = 2130903598;
		this.thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbRes);
		this.defaultWidth = typedArray.getDimensionPixelSize(4, 0);
		this.defaultHeight = typedArray.getDimensionPixelSize(5, 0);
		this.thumbWidth = typedArray.getDimensionPixelSize(3, 0);
	}

	public boolean getSwitchStatus() {
		return this.switchStatus;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// At rest the thumb sits at 0 when off and at maxThumbOffset when on.
		float restOffset = 0.0F;
		if (this.switchStatus)
			restOffset = this.maxThumbOffset;
		float thumbOffset;
		if (this.touching) {
			// While touching, the thumb is centred under the finger and clamped to
			// 0..maxThumbOffset. E.g. width 100, scaled thumb 40 and touchX 90 give 70, which is
			// clamped to 60.
			thumbOffset = this.touchX - this.scaledThumbWidth / 2;
			if (thumbOffset < 0.0F)
				thumbOffset = 0.0F;
			if (thumbOffset > this.maxThumbOffset)
				thumbOffset = this.maxThumbOffset;
		} else {
			thumbOffset = restOffset;
		}
		Bitmap background = this.offBitmap;
		// The on background shows when the thumb is at the right end or the finger is on the right
		// half. After release touchX is 0, so only the resting position counts.
		if ((thumbOffset == this.maxThumbOffset) || (this.touchX >= this.viewWidth / 2))
			background = this.onBitmap;
		drawSwitch(canvas, background, thumbOffset);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST spec takes the design size; EXACTLY and UNSPECIFIED take the size given in
		// the spec.
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		if (View.MeasureSpec.AT_MOST == View.MeasureSpec.getMode(widthMeasureSpec))
			width = this.defaultWidth;
		int height = View.MeasureSpec.getSize(heightMeasureSpec);
		if (View.MeasureSpec.AT_MOST == View.MeasureSpec.getMode(heightMeasureSpec))
			height = this.defaultHeight;
		this.viewWidth = width;
		this.viewHeight = height;
		// Maps design pixels to view pixels. E.g. design 60x30 measured at 120x60 gives 2.0 on
		// both axes, so a 28 px thumb becomes 56 px and maxThumbOffset becomes 64.
		this.scaleX = ((float) this.viewWidth / this.defaultWidth);
		this.scaleY = ((float) this.viewHeight / this.defaultHeight);
		this.scaledThumbWidth = ((int) (this.thumbWidth * this.scaleX));
		this.maxThumbOffset = (this.viewWidth - this.scaledThumbWidth);
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Always returns true, so the view keeps receiving the rest of the gesture.
		switch (event.getAction()) {
		default:
			break;
		case MotionEvent.ACTION_DOWN:
			this.touching = true;
			this.touchX = event.getX();
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			this.touchX = event.getX();
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.touching = false;
			// The release position decides the state, not the drag distance: at or past half the
			// width turns it on, otherwise off. CANCEL uses its x the same way. viewWidth / 2 is
			// integer division.
			if (event.getX() >= this.viewWidth / 2) {
				updateStatus(true);
				invalidate();
				this.touchX = 0.0F;
			} else {
				updateStatus(false);
				invalidate();
				this.touchX = 0.0F;
			}
		}
		return true;
	}

	public void setOnSwitchStateChangeListener(OnSwipeStateListener listener) {
		this.stateChangeListener = listener;
	}

	/**
	 * Sets the state and redraws without notifying the listener, unlike a touch release.
	 */
	public void setSwitchStatus(boolean status) {
		this.switchStatus = status;
		invalidate();
	}
}
