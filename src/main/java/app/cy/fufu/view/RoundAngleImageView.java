/*
 * Draws an ImageView with rounded corners. It renders the image into an offscreen bitmap, cuts the
 * four corner areas out with a DST_OUT paint, then copies the result to the real canvas. Each
 * cut-out is the region between a corner square and an elliptical arc with radii cornerRadiusX and
 * cornerRadiusY.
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

/***
 * 圆角图片
 */
public class RoundAngleImageView extends ImageView {
	private int cornerRadiusX = 5;
	private int cornerRadiusY = 5;

	private Paint fillPaint;
	private Paint layerPaint;

	public RoundAngleImageView(Context context) {
		super(context);
		initAttrs(context, null);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(context, attrs);
	}

	private void initAttrs(Context context, AttributeSet attr) {
		// With attributes, indices 0 and 1 of the styleable give the radii, with 5 px as the
		// fallback; without attributes, 5 dp is converted to pixels using the display density.
		if (attr != null) {
			TypedArray a = context.obtainStyledAttributes(attr, R.styleable.RoundAngleImageView);
			cornerRadiusX = a.getDimensionPixelSize(0, cornerRadiusX);
			cornerRadiusY = a.getDimensionPixelSize(1, cornerRadiusY);
		} else {
			final float scale = context.getResources().getDisplayMetrics().density;
			cornerRadiusX = (int) (cornerRadiusX * scale);
			cornerRadiusY = (int) (cornerRadiusY * scale);
		}
		fillPaint = new Paint();
		fillPaint.setColor(Color.WHITE);
		fillPaint.setAntiAlias(true);
		// DST_OUT erases destination pixels wherever the path is drawn, whatever the paint's
		// color.
		fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		layerPaint = new Paint();
		// With no xfermode, the finished bitmap is drawn over the parent with normal blending.
		layerPaint.setXfermode(null);
	}

	private void drawTopLeft(Canvas canvas) {
		// Goes from the left edge at cornerRadiusY up to the corner and across to cornerRadiusX,
		// then arcs from the top (-90) to the left (-180) of the ellipse in the 2rx by 2ry box.
		// Closing the path leaves the area outside the arc.
		final Path path = new Path();
		path.moveTo(0, cornerRadiusY);
		path.lineTo(0, 0);
		path.lineTo(cornerRadiusX, 0);
		path.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90, -90);
		path.close();
		canvas.drawPath(path, fillPaint);
	}

	private void drawBottomLeft(Canvas canvas) {
		// Same shape mirrored: each arc starts where the last lineTo ended, here at the bottom
		// (90) and sweeping to the left (180).
		final Path path = new Path();
		path.moveTo(0, getHeight() - cornerRadiusY);
		path.lineTo(0, getHeight());
		path.lineTo(cornerRadiusX, getHeight());
		path.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2, 0 + cornerRadiusX * 2, getHeight()), 90, 90);
		path.close();
		canvas.drawPath(path, fillPaint);
	}

	private void drawBottomRight(Canvas canvas) {
		final Path path = new Path();
		path.moveTo(getWidth() - cornerRadiusX, getHeight());
		path.lineTo(getWidth(), getHeight());
		path.lineTo(getWidth(), getHeight() - cornerRadiusY);
		path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight() - cornerRadiusY * 2, getWidth(), getHeight()), 0, 90);
		path.close();
		canvas.drawPath(path, fillPaint);
	}

	private void drawTopRight(Canvas canvas) {
		final Path path = new Path();
		path.moveTo(getWidth(), cornerRadiusY);
		path.lineTo(getWidth(), 0);
		path.lineTo(getWidth() - cornerRadiusX, 0);
		path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(), 0 + cornerRadiusY * 2), -90, 90);
		path.close();
		canvas.drawPath(path, fillPaint);
	}

	@Override
	public void draw(Canvas canvas) {
		// Drawing into an offscreen bitmap lets DST_OUT clear only this view's pixels, not what
		// the parent drew beneath. createBitmap rejects a zero width or height, so a view with no
		// size draws nothing.
		if (getWidth() <= 0 || getHeight() <= 0) {
			return;
		}
		Bitmap b = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas c = new Canvas(b);
		super.draw(c);

		drawTopLeft(c);
		drawTopRight(c);
		drawBottomLeft(c);
		drawBottomRight(c);

		canvas.drawBitmap(b, 0, 0, layerPaint);

		// Recycled at once, since a fresh bitmap is allocated on every draw.
		b.recycle();
	}
}
