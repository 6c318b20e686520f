/*
 * Callback for switch changes; the certification listeners treat the last flag as the new state.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;

public interface OnSwipeStateListener
{
    public abstract void onSwitchChanged(View view, boolean flag, boolean flag1);
}
