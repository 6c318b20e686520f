/*
 * Receives the bounce animation events for a praise icon started by PraiseClickListener. Start,
 * cancel and repeat defer only to AnimatorCallback. At the end the target, which must be an
 * ImageView, switches to the praised icon, the same image getView shows for services already
 * praised.
 */
package app.cy.fufu.adapter.city;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import app.cy.fufu.R;
import app.cy.fufu.anim.AnimatorCallback;

class ImageAnimationListener extends AnimatorCallback {
    final ServiceListAdapter owner;

    ImageAnimationListener(ServiceListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimStart(Animator animator) {
        super.onAnimStart(animator);
    }

    @Override
    public void onAnimEnd(View target, Animator animator) {
        super.onAnimEnd(target, animator);
        ImageView imageView = (ImageView) target;
        imageView.setImageResource(R.mipmap.btn_good_base_right);
    }

    @Override
    public void onAnimCancel(Animator animator) {
        super.onAnimCancel(animator);
    }

    @Override
    public void onAnimRepeat(Animator animator) {
        super.onAnimRepeat(animator);
    }
}
