/*
 * Holds the child views of one group row, filled at inflate time and stored as the row's tag.
 */
package app.cy.fufu.adapter.city;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GroupViewHolder {
	LinearLayout root;
	ImageView avatar;
	TextView nameText;
	TextView joinButton;
	TextView typeText;
	TextView adminText;
	TextView cityText;
}
