/*
 * Forwards a switch change to CertificationActivity.setVipBail as slot 2, passing only the third
 * argument as the new state. The view and the second flag are not used.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;

class CertificationBackListener
    implements OnSwipeStateListener
{
    final CertificationActivity activity;

    CertificationBackListener(CertificationActivity certificationactivity1)
    {
        activity = certificationactivity1;
    }

    @Override
    public void onSwitchChanged(View view, boolean flag, boolean flag1)
    {
        activity.setVipBail(2, flag1);
    }
}
