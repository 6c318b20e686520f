/*
 * Hides a search panel once its slide-out animation ends, using the activity's hasSearchKeyword
 * flag to decide which tagged panel has just left the screen.
 */
package app.cy.fufu.activity.message;

import android.view.View;

import java.io.Serializable;

import app.cy.fufu.fragment.personal_center.AnimationCallback;

class AddFriendAnimListener extends AnimationCallback {
    final AddFriendActivity activity;

    AddFriendAnimListener(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(View view, com.nineoldandroids.animation.Animator animator, Serializable tag) {
        super.onAnimationEnd(view, animator, tag);
        // With search on, the entry panel just left the screen; with search off, the search panel
        // did.
        if ((tag.equals("llt_to_inquiry")) && (this.activity.hasSearchKeyword)) {
            view.setVisibility(View.GONE);
        } else if((tag.equals("llt_inquiry")) && (!this.activity.hasSearchKeyword)) {
            view.setVisibility(View.GONE);
        }

    }
}
