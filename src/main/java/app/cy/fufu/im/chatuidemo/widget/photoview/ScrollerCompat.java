/*
 * Hides the difference between Scroller and OverScroller behind one fling interface. create picks
 * ScrollerCompatImpl below API 9 and OverScrollerCompat otherwise. Callers poll
 * computeScrollOffset and then read getCurrX and getCurrY.
 */
package app.cy.fufu.im.chatuidemo.widget.photoview;

import android.content.Context;
import android.os.Build;

public abstract class ScrollerCompat {

	public static ScrollerCompat create(Context context) {
		if (Build.VERSION.SDK_INT < 9) {
			return new ScrollerCompatImpl(context);
		} else {
			return new OverScrollerCompat(context);
		}
	}

	public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

	public abstract void forceFinished(boolean finished);

	public abstract boolean computeScrollOffset();

	public abstract int getCurrX();

	public abstract int getCurrY();
}
