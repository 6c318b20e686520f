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
	private float touchX;
	private float scaleX;
	private float scaleY;
	private int scaledThumbWidth;
	private int maxThumbOffset;
	private int defaultWidth;
	private int defaultHeight;
	private int thumbWidth;
	private boolean switchStatus;
	private Bitmap onBitmap;
	private Bitmap offBitmap;
	private Bitmap thumbBitmap;
	private OnSwipeStateListener stateChangeListener;
	private boolean touching;
	private Matrix matrix;
	private Paint paint;

	public SwitchView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.touching = false;
		this.switchStatus = false;
		this.matrix = new Matrix();
		this.paint = new Paint();
		init(paramContext, paramAttributeSet);
	}

	private void drawSwitch(Canvas paramCanvas, Bitmap paramBitmap, float paramFloat) {
		this.matrix.reset();
		this.matrix.postScale(this.scaleX, this.scaleY);
		paramCanvas.drawBitmap(paramBitmap, this.matrix, this.paint);
		this.matrix.reset();
		this.matrix.postScale(this.scaleX, this.scaleY);
		this.matrix.postTranslate(paramFloat, 0.0F);
		paramCanvas.drawBitmap(this.thumbBitmap, this.matrix, this.paint);
	}

	private void updateStatus(boolean paramBoolean) {
		if ((this.switchStatus != paramBoolean) && (this.stateChangeListener != null))
			this.stateChangeListener.onSwitchChanged(this, this.switchStatus, paramBoolean);
		this.switchStatus = paramBoolean;
	}

	public void init(Context paramContext, AttributeSet paramAttributeSet) {
		TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.SwitchView);
		int i = localTypedArray.getResourceId(0, 0);
		if (i == 0)
			i = 2130903597;
		this.onBitmap = BitmapFactory.decodeResource(getResources(), i);
		int j = localTypedArray.getResourceId(1, 0);
		if (j == 0)
			j = 2130903596;
		this.offBitmap = BitmapFactory.decodeResource(getResources(), j);
		int k = localTypedArray.getResourceId(2, 0);
		if (k == 0)
			k = 2130903598;
		this.thumbBitmap = BitmapFactory.decodeResource(getResources(), k);
		this.defaultWidth = localTypedArray.getDimensionPixelSize(4, 0);
		this.defaultHeight = localTypedArray.getDimensionPixelSize(5, 0);
		this.thumbWidth = localTypedArray.getDimensionPixelSize(3, 0);
	}

	public boolean getSwitchStatus() {
		return this.switchStatus;
	}

	@Override
	protected void onDraw(Canvas paramCanvas) {
		super.onDraw(paramCanvas);
		float f1 = 0.0F;
		if (this.switchStatus)
			f1 = this.maxThumbOffset;
		float f2;
		if (this.touching) {
			f2 = this.touchX - this.scaledThumbWidth / 2;
			if (f2 < 0.0F)
				f2 = 0.0F;
			if (f2 > this.maxThumbOffset)
				f2 = this.maxThumbOffset;
		} else {
			f2 = f1;
		}
		Bitmap localBitmap = this.offBitmap;
		if ((f2 == this.maxThumbOffset) || (this.touchX >= this.viewWidth / 2))
			localBitmap = this.onBitmap;
		drawSwitch(paramCanvas, localBitmap, f2);
	}

	@Override
	protected void onMeasure(int paramInt1, int paramInt2) {
		int i = View.MeasureSpec.getSize(paramInt1);
		if (-2147483648 == View.MeasureSpec.getMode(paramInt1))
			i = this.defaultWidth;
		int j = View.MeasureSpec.getSize(paramInt2);
		if (-2147483648 == View.MeasureSpec.getMode(paramInt2))
			j = this.defaultHeight;
		this.viewWidth = i;
		this.viewHeight = j;
		this.scaleX = ((float) this.viewWidth / this.defaultWidth);
		this.scaleY = ((float) this.viewHeight / this.defaultHeight);
		this.scaledThumbWidth = ((int) (this.thumbWidth * this.scaleX));
		this.maxThumbOffset = (this.viewWidth - this.scaledThumbWidth);
		setMeasuredDimension(i, j);
	}

	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		switch (paramMotionEvent.getAction()) {
		default:
			break;
		case 0:
			this.touching = true;
			this.touchX = paramMotionEvent.getX();
			invalidate();
			break;
		case 2:
			this.touchX = paramMotionEvent.getX();
			invalidate();
			break;
		case 1:
		case 3:
			this.touching = false;
			if (paramMotionEvent.getX() >= this.viewWidth / 2) {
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

	public void setOnSwitchStateChangeListener(OnSwipeStateListener paramOnSwitchStateListener) {
		this.stateChangeListener = paramOnSwitchStateListener;
	}

	public void setSwitchStatus(boolean paramBoolean) {
		this.switchStatus = paramBoolean;
		invalidate();
	}
}
