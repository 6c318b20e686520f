/*
 * Animation callback tied to a view and a tag object through TaggedViewCallback. Start, cancel and
 * repeat only pass through to the base class. When an animation ends on the
 * image_view_has_feedback view, that ImageView gets a fixed new image resource; other views are
 * left as they are.
 */
package app.cy.fufu.activity.personal_center.space;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import app.cy.fufu.R;
import app.cy.fufu.anim.TaggedViewCallback;

class ViewAnimatorListener extends TaggedViewCallback
{
   final MineHomeActivity activity;

   public ViewAnimatorListener(MineHomeActivity activity, View view, Object obj)
   {
      super(view, obj);
      this.activity = activity;
   }

   @Override
   public void onAnimStart(Animator animation)
   {
      super.onAnimStart(animation);
   }

   @Override
   public void onAnimEnd(View view, Animator animation)
   {
      super.onAnimEnd(view, animation);
      switch (view.getId())
      {
         case R.id.image_view_has_feedback:
            ImageView hasFeedbackImage = (ImageView) view;
            hasFeedbackImage.setImageResource(2130903559);
            break;
         default:
            break;
      }
   }

   @Override
   public void onAnimCancel(Animator animation)
   {
      super.onAnimCancel(animation);
   }

   @Override
   public void onAnimRepeat(Animator animation)
   {
      super.onAnimRepeat(animation);
   }
}
