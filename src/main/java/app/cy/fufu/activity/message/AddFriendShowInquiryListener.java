/*
 * Enters search mode on click. It sets hasSearchKeyword, slides the entry panel left by one screen
 * width and brings the search panel in from the right over 500 ms, then shows the searching area.
 */
package app.cy.fufu.activity.message;

import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.fragment.personal_center.TranslationAnimator;

class AddFriendShowInquiryListener implements View.OnClickListener {
    final AddFriendActivity activity;

    AddFriendShowInquiryListener(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Set first, so an end-of-animation check of this flag already sees search as on.
        this.activity.hasSearchKeyword = true;
        view = this.activity.viewHolder.findView(R.id.llt_to_inquiry);
        float width = this.activity.screenWidth;
        TranslationAnimator.animateTranslation(view, 0.0F, -width, 0.0F, 0.0F, 500, this.activity.pageListener2, "llt_to_inquiry");
        TranslationAnimator.animateTranslation(this.activity.viewHolder.findView(R.id.llt_inquiry), width, 0.0F, 0.0F, 0.0F, 500, this.activity.pageListener2, "llt_inquiry");
        // 0 is View.VISIBLE.
        this.activity.viewHolder.setVisibility(R.id.llt_searching, 0);
    }
}
