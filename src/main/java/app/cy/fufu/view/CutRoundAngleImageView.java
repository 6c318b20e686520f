/*
 * Draws the image with rounded corners. draw renders the normal content into an offscreen ARGB
 * bitmap. It then paints four corner wedges with a DST_OUT paint, which makes those areas
 * transparent, and copies the bitmap to the real canvas. Corner radii come from layout attributes,
 * or default to 5 scaled by screen density. Bitmaps passed to setImageBitmap are first cropped to
 * a square by BitmapCompressor.
 */
package app.cy.fufu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.cy.fufu.R;
import app.dravonia.utils.BitmapCompressor;

public class CutRoundAngleImageView extends ImageView {

	/**
	 * Without attributes this starts as 5 and init turns it into pixels by multiplying by density.
	 * Both radii are pixels after init.
	 */
	private int cornerRadiusX = 5;

	private int cornerRadiusY = 5;

	private Paint cornerPaint;

	private Paint bitmapPaint;

	public CutRoundAngleImageView(Context context) {
		super(context);
		init(context, null);
	}

	public CutRoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public CutRoundAngleImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setScaleType(ScaleType.FIT_XY);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.RoundAngleImageView);
			// From XML, indexes 0 and 1 of the styleable give the radii. A missing attribute falls
			// back to an unscaled 5 pixels.
			cornerRadiusX = a.getDimensionPixelSize(0, cornerRadiusX);
			cornerRadiusY = a.getDimensionPixelSize(1, cornerRadiusY);
		} else {
			final float scale = context.getResources().getDisplayMetrics().density;
			// The compound assignment truncates back to int: density 1.5 gives 7, density 2.0
			// gives 10.
			cornerRadiusX *= scale;
			cornerRadiusY *= scale;
		}
		cornerPaint = new Paint();
		cornerPaint.setColor(Color.WHITE);
		cornerPaint.setAntiAlias(true);
		// DST_OUT removes destination alpha wherever the path is painted. Only the paint's opacity
		// matters here, and opaque white erases fully.
		cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		bitmapPaint = new Paint();
		bitmapPaint.setXfermode(null);
	}

	/**
	 * Each wedge runs from one edge, through the corner, to the other edge, then back along the
	 * quarter arc. Only the area between the corner and the arc is erased.
	 */
	private void cutTopLeft(Canvas canvas) {
		Path halfTop = new Path();
		halfTop.moveTo(0, cornerRadiusY);
		halfTop.lineTo(0, 0);
		halfTop.lineTo(cornerRadiusX, 0);
		halfTop.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90, -90);
		halfTop.close();
		canvas.drawPath(halfTop, cornerPaint);
	}

	private void cutBottomLeft(Canvas canvas) {
		Path halfTop = new Path();
		halfTop.moveTo(0, getHeight() - cornerRadiusY);
		halfTop.lineTo(0, getHeight());
		halfTop.lineTo(cornerRadiusX, getHeight());
		halfTop.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2, 0 + cornerRadiusX * 2,
				getHeight()), 90, 90);
		halfTop.close();
		canvas.drawPath(halfTop, cornerPaint);
	}

	private void cutBottomRight(Canvas canvas) {
		Path halfTop = new Path();
		halfTop.moveTo(getWidth() - cornerRadiusX, getHeight());
		halfTop.lineTo(getWidth(), getHeight());
		halfTop.lineTo(getWidth(), getHeight() - cornerRadiusY);
		halfTop.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight() - cornerRadiusY * 2,
				getWidth(), getHeight()), 0, 90);
		halfTop.close();
		canvas.drawPath(halfTop, cornerPaint);
	}

	private void cutTopRight(Canvas canvas) {
		Path halfTop = new Path();
		halfTop.moveTo(getWidth(), cornerRadiusY);
		halfTop.lineTo(getWidth(), 0);
		halfTop.lineTo(getWidth() - cornerRadiusX, 0);
		halfTop.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(), 0 + cornerRadiusY * 2), -90, 90);
		halfTop.close();
		canvas.drawPath(halfTop, cornerPaint);
	}

	@Override
	public void draw(Canvas canvas) {
		// A zero-sized view draws nothing, because createBitmap cannot make an empty bitmap.
		if (getWidth() <= 0 || getHeight() <= 0) {
			return;
		}
		Bitmap targetBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas targetCanvas = new Canvas(targetBitmap);
		super.draw(targetCanvas);
		cutTopLeft(targetCanvas);
		cutTopRight(targetCanvas);
		cutBottomLeft(targetCanvas);
		cutBottomRight(targetCanvas);
		canvas.drawBitmap(targetBitmap, 0, 0, bitmapPaint);
		// A new bitmap is allocated on every draw and freed here once it has been copied.
		targetBitmap.recycle();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(BitmapCompressor.getInstance().cropToSquare(bm));
	}

}
