/*
 * Hides a view when a search-bar animation ends on the view-pager order screen, based on that
 * activity's searchMode.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;

import java.io.Serializable;

import app.cy.fufu.fragment.personal_center.AnimationCallback;

class ViewPagerInquiryVisibility extends AnimationCallback {
   final OrderManagerViewPagerActivity activity;

   ViewPagerInquiryVisibility(OrderManagerViewPagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(View view, com.nineoldandroids.animation.Animator anim, Serializable type) {
      super.onAnimationEnd(view, anim, type);
      // The animation tagged "llt_to_inquiry" hides its view while searchMode is on, and the one
      // tagged "llt_inquiry" hides its view while searchMode is off. Any other tag or mode leaves
      // visibility unchanged.
      if (type.equals("llt_to_inquiry") && this.activity.searchMode) {
         view.setVisibility(View.GONE);
      } else if (type.equals("llt_inquiry") && !this.activity.searchMode) {
         view.setVisibility(View.GONE);
      }
   }
}
