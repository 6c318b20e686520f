/*
 * Hides a search panel once its slide animation ends, using the activity's searchMode flag to
 * decide which tagged panel has just left the screen.
 */
package app.cy.fufu.activity.message;

import android.view.View;

import java.io.Serializable;

import app.cy.fufu.fragment.personal_center.AnimationCallback;

class FriendsListAnimListener extends AnimationCallback {
    final FriendsListActivity activity;

    FriendsListAnimListener(FriendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(View view, com.nineoldandroids.animation.Animator animator, Serializable tag) {
        super.onAnimationEnd(view, animator, tag);
        // With search mode on, the entry panel just left the screen; with it off, the search panel
        // did.
        if ((tag.equals("llt_to_inquiry")) && (this.activity.searchMode)) {
            view.setVisibility(View.GONE);
        } else if((tag.equals("llt_inquiry")) && (!this.activity.searchMode)) {
            view.setVisibility(View.GONE);
        }

    }
}
