/*
 * Click listener that GrabSettingRanges binds to its distance location view, holding a reference
 * back to that panel.
 */
package app.cy.fufu.view.message;

import android.view.View;

class GrabRangesClickListener implements View.OnClickListener {
    final GrabSettingRanges owner;

    GrabRangesClickListener(GrabSettingRanges owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
