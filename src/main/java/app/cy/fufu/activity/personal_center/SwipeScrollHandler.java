/*
 * Animates the horizontal scroll of one row view in a SwipeListView by sending itself delayed
 * messages. The first message carries the view in obj and the start and end x in arg1 and arg2.
 * Each later tick, 10 ms apart, advances startX by step, clamps it to endX once it reaches or
 * passes endX, and then resets.
 */
package app.cy.fufu.activity.personal_center;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressLint({"HandlerLeak"})
class SwipeScrollHandler extends Handler
{
    View swipeView;
    int step;
    final SwipeListView listView;
    private boolean running;
    int startX;
    int endX;

    SwipeScrollHandler(SwipeListView swipelistview1)
    {
        listView = swipelistview1;
        step = 0;
        running = false;
    }

    private void reset()
    {
        running = false;
        step = 0;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        // A message is read for its view and coordinates only while step is 0. A start message
        // arriving during a run is skipped here and then handled as one more tick.
        if(step == 0)
        {
            if(running)
                return;
            running = true;
            swipeView = (View)message.obj;
            startX = message.arg1;
            endX = message.arg2;
            // each tick moves a tenth of the distance
            step = (int)(1.0D * (double)(10 * (endX - startX)) / 100D);
            if(step < 0 && step > -1)
                step = -1;
            else
            if(step > 0 && step < 1)
                step = 1;
            // Distances under 10 px jump straight to endX without animating.
            if(Math.abs(endX - startX) < 10)
            {
                swipeView.scrollTo(endX, 0);
                reset();
                return;
            }
        }
        startX = step + startX;
        int j;
        // Overshoot is tested in the direction of travel, so the last tick lands exactly on endX.
        if(step > 0 && startX > endX || step < 0 && startX < endX)
            j = 1;
        else
            j = 0;
        if(j != 0)
            startX = endX;
        swipeView.scrollTo(startX, 0);
        listView.invalidate();
        if(j == 0)
            sendEmptyMessageDelayed(0, 10L);
        else
            reset();
    }
}
