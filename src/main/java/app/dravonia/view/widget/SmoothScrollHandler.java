/*
 * Animates a view's horizontal scroll toward a target position by posting itself a message every
 * 10 ms, and it invalidates the owning list after each move. A start message carries the view in
 * obj and the start and target positions in arg1 and arg2, and follow-up messages are empty. Each
 * move covers a tenth of the starting distance, and reset returns the handler to idle once the
 * target is reached.
 */
package app.dravonia.view.widget;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.cy.fufu.activity.personal_center.SwipeListView;

@SuppressLint("HandlerLeak")
class SmoothScrollHandler extends Handler {
    final SwipeListView owner;
    View scrollView;
    int currentPos;
    int targetPos;
    int step = 0;
    private boolean running = false;

    SmoothScrollHandler(SwipeListView listview) {
        owner = listview;
    }

    private void reset() {
        this.running = false;
        this.step = 0;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // A step of 0 marks an idle handler, so this message starts a new animation. A message
        // carrying a view is a start request and is ignored while an animation is running.
        if (this.step == 0 || message.obj != null) {
            if (this.running) {
                return;
            } else {
                this.running = true;
            }
            this.scrollView = (View) message.obj;
            this.currentPos = message.arg1;
            this.targetPos = message.arg2;
            // Example: from 0 to 300 the step is 10 * 300 / 100 = 30; the int cast truncates, so a
            // distance of 25 gives a step of 2.
            this.step = (int) (10 * (this.targetPos - this.currentPos) * 1.0D / 100.0D);

            if ((this.step < 0) && (this.step > -1)) {
                this.step = -1;
            } else if ((this.step > 0) && (this.step < 1)) {
                this.step = 1;
            }
            int dis = Math.abs(this.targetPos - this.currentPos);
            // Distances under 10 jump straight to the target; for them the computed step would be
            // 0 and the animation would never advance.
            if (dis < 10) {
                this.scrollView.scrollTo(this.targetPos, 0);
                this.reset();
                return;
            }

        }

        boolean finished = false;
        this.currentPos = (this.currentPos + this.step);
        // Example: 0 to 300 by 30 lands exactly on 300 without finishing; the next message moves
        // to 330, which counts as overshoot and is clamped back to 300.
        if ((this.step > 0 && this.currentPos > this.targetPos) || (this.step < 0 && this.currentPos < this.targetPos)) {
            finished = true;
        }

        if (finished) {
            this.currentPos = this.targetPos;
        }
        this.scrollView.scrollTo(this.currentPos, 0);
        this.owner.invalidate();

        if (!finished) {
            // Follow-up messages have a null obj and step stays non-zero, so they skip the start
            // block and continue the same animation.
            this.sendEmptyMessageDelayed(0, 10L);
        } else {
            this.reset();
        }
    }
}
