/*
 * Animates a view's horizontal scroll toward a target in steps and redraws the owning
 * SwipeListView after each step. A message carrying the view in obj, the start x in arg1 and the
 * target x in arg2 starts a run. The handler then posts itself an empty message every 10 ms until
 * the target is reached.
 */
package app.dravonia.view.widget;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.cy.fufu.activity.personal_center.SwipeListView;

@SuppressLint("HandlerLeak")
class SwipeScrollHandler extends Handler {
	View swipeView;
	int currentX;
	int targetX;
	int step = 0;
	private boolean scrolling = false;
	final SwipeListView list;
	
	SwipeScrollHandler(SwipeListView messageSwipListView){
		this.list = messageSwipListView;
	}

	private void reset(){
		scrolling = false;
		step = 0;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A new start request is dropped while a run is in progress; the handler's own follow-up
		// messages have a null obj and get through.
		if (scrolling && msg.obj != null) {
			return;
		}
		if (step == 0) {
			if(scrolling){
				return;
			}
			scrolling = true;
			swipeView = (View) msg.obj;
			currentX = msg.arg1;
			targetX = msg.arg2;
			// Each step is a tenth of the distance, truncated. From 0 to 200 the step is 20: the
			// view reaches 200 after ten steps, and the run ends on the eleventh, when 220
			// overshoots and is clamped. Distances under 10 jump straight to the target, so every
			// animated step is at least 1.
			step = (int) ((targetX - currentX) * 10 * (1.0) / 100);
			if (step < 0 && step > -1) {
				step = -1;
			} else if (step > 0 && step < 1) {
				step = 1;
			}
			if(Math.abs((targetX-currentX))<10){
				swipeView.scrollTo(targetX, 0);
				// reset
				reset();
				return;
			}
		}
		currentX += step;
		boolean end = false;
		if (step > 0 && currentX > targetX
				|| step < 0 && currentX < targetX) {
			end = true;
		}
		if (end) {
			currentX = targetX;
		}
		swipeView.scrollTo(currentX, 0);
		list.invalidate();
		if (end) {
			reset();
		} else {
			sendEmptyMessageDelayed(0, 10);
		}
	}
	
}
