/*
 * Holds one shopping cart row's child views, looked up once when the row is inflated and stored as
 * its tag.
 */
package app.cy.fufu.adapter.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CartViewHolder {

    TextView titleView;
    TextView infoView;
    TextView priceView;
    ImageView previewView;
    public TextView statusView;
    View containerView;
    ImageView checkView;
}
