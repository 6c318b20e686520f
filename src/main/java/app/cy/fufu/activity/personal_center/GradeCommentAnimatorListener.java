/*
 * Reacts to the end of an animation on a tagged view. When the animated view is praise_icon, its
 * image becomes thumbs_down. Every other callback only passes through to TaggedViewCallback.
 */
package app.cy.fufu.activity.personal_center;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import app.cy.fufu.R;
import app.cy.fufu.anim.TaggedViewCallback;

class GradeCommentAnimatorListener extends TaggedViewCallback {
    final GradeCommentActivity activity;

    public GradeCommentAnimatorListener(GradeCommentActivity act, View view, Object tag) {
        super(view, tag);

        activity = act;
    }

    @Override
    public void onAnimStart(Animator animation) {
        super.onAnimStart(animation);
    }

    @Override
    public void onAnimEnd(View view, Animator animation) {
        super.onAnimEnd(view, animation);

        // Only praise_icon has an end action; views with any other id get nothing beyond the base
        // class handling.
        switch (view.getId()) {
            case R.id.praise_icon:
                ((ImageView)view).setImageResource(R.mipmap.thumbs_down);

                break;
        }
    }

    @Override
    public void onAnimCancel(Animator animation) {
        super.onAnimCancel(animation);
    }

    @Override
    public void onAnimRepeat(Animator animation) {
        super.onAnimRepeat(animation);
    }
}
