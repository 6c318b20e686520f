package app.cy.fufu.view.pressedview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * RelativeLayout that shows when it is pressed: while pressed a translucent shade is drawn over
 * its children.
 */
public class RelativeLayout extends android.widget.RelativeLayout {

	private static final int PRESSED_SHADE = 0x22000000;

	public RelativeLayout(Context context) {
		super(context);
	}

	public RelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (isPressed()) {
			canvas.drawColor(PRESSED_SHADE);
		}
	}
}
