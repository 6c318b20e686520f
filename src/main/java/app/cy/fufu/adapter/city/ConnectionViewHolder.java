/*
 * Holds the child views of one people row, filled once per inflate in ConnectionAdapter.getView
 * and stored as the row's tag.
 */
package app.cy.fufu.adapter.city;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class ConnectionViewHolder {
	LinearLayout root;
	ImageView avatar;
	TextView infoText;
	TextView descriptionText;
	TextView genderText;
	TextView cityText;
	TextView distanceText;
	TextView followButton;
	TextView scoreText;
	RatingBar ratingBar;
}
