/*
 * Feeds touch events into SliderLayout while its canMove flag is set. Down records the start
 * point, move records the latest position and calls updatePadding, and up hands the event to
 * onTouchUp. Those three actions are consumed. Cancel sets isLocked but is not consumed, and
 * nothing is consumed while canMove is false.
 */
package app.cy.fufu.activity.personal_center;

import android.view.MotionEvent;
import android.view.View;

class SliderTouchListener implements android.view.View.OnTouchListener
{
    final SliderLayout activity;

    SliderTouchListener(SliderLayout slidelayout)
    {
        activity = slidelayout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        boolean flag = false;
        if(activity.canMove)
        {
            int i = (int)motionevent.getX();
            int j = (int)motionevent.getY();
            switch(motionevent.getAction())
            {
            // The action codes are 0 for ACTION_DOWN, 1 for ACTION_UP, 2 for ACTION_MOVE and 3 for
            // ACTION_CANCEL.
            case 0:
                activity.startX = (int)motionevent.getX();
                activity.lastOffset = (int)motionevent.getY();
                flag = true;
                break;

            case 1:
                activity.onTouchUp(motionevent);
                flag = true;
                break;

            case 2:
                activity.lastMoveX = i;
                activity.moveOffset = j;
                activity.updatePadding();
                flag = true;
                break;

            case 3:
                activity.isLocked = true;
                break;

            default:
                break;
            }
        }
        return flag;
    }
}
