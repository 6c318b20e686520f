/*
 * Chronometer that changes only how window visibility is handled. The three constructors pass
 * straight through, so base, start and stop behave as in Chronometer.
 */
package app.cy.fufu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;

public class MyChronometer extends Chronometer {

	public MyChronometer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyChronometer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyChronometer(Context context) {
		super(context);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		// 始终按可见处理，窗口不可见时计时器也继续更新
		super.onWindowVisibilityChanged(View.VISIBLE);
	}

}
