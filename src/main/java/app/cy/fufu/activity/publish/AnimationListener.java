/*
 * Keeps the location view disabled while an animation runs. When it ends, asks the activity to
 * load the location and enables the view again, so a second tap can't start an overlapping load.
 */
package app.cy.fufu.activity.publish;

import android.view.animation.Animation;

import app.cy.fufu.R;
import app.dravonia.utils.AnimationCallback;

class AnimationListener implements AnimationCallback {
    final PublishActivity activity;
    AnimationListener(final PublishActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        activity.viewHelper.setEnabled(R.id.location_view, false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.loadLocation();
        activity.viewHelper.setEnabled(R.id.location_view, true);
    }
}
