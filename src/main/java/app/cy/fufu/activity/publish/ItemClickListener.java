/*
 * Callback for taps on adapter rows, given the row, tapped view, adapter and position.
 */
package app.cy.fufu.activity.publish;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View itemView, View originView, PublishListAdapter listAdapter, int index);
}
