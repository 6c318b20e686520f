/*
 * Single-method callback that receives the view an unlock event concerns.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;

public interface OnUnlockListener
{
    public abstract void onUnlock(View view);
}
