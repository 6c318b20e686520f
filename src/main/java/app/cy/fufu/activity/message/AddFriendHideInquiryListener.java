/*
 * Leaves search mode on click: hides the keyboard and clears hasSearchKeyword. The search panel
 * then slides out to the right while the entry panel slides back in from the left, both over 500
 * ms.
 */
package app.cy.fufu.activity.message;

import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.fragment.personal_center.TranslationAnimator;

class AddFriendHideInquiryListener implements View.OnClickListener {
    final AddFriendActivity activity;

    AddFriendHideInquiryListener(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideSoftInput();
        // Set before animating, so an end-of-animation check of this flag already sees search as
        // off.
        this.activity.hasSearchKeyword = false;
        view = this.activity.viewHolder.findView(R.id.llt_inquiry);
        float width = this.activity.screenWidth;
        TranslationAnimator.animateTranslation(view, 0.0F, width, 0.0F, 0.0F, 500, this.activity.pageListener2, "llt_inquiry");
        TranslationAnimator.animateTranslation(this.activity.viewHolder.findView(R.id.llt_to_inquiry), -width, 0.0F, 0.0F, 0.0F, 500, this.activity.pageListener2, "llt_to_inquiry");
        // 8 is View.GONE, which hides the searching area.
        this.activity.viewHolder.setVisibility(R.id.llt_searching, 8);
    }
}
