/*
 * Holds the child views of one service row so getView looks each one up by id only once; the
 * holder is stored as the row view's tag.
 */
package app.cy.fufu.adapter.city;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ServiceViewHolder {

    LinearLayout container;
    TextView titleView;
    TextView infoView;
    TextView priceView;
    TextView praiseCountView;
    TextView scoreView;
    TextView distanceView;
    ImageView previewImage;
    ImageView praiseIcon;
}
