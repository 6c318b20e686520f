/*
 * Holds the child views of one demand row, filled at inflate time and stored as the row's tag.
 */
package app.cy.fufu.adapter.city;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class DemandViewHolder {
	LinearLayout root;
	ImageView previewImage;
	TextView titleText;
	TextView infoText;
	TextView badge;
	TextView priceText;
	TextView scoreText;
	TextView locationText;
	ImageView praiseIcon;
}
