/*
 * Holds a grid cell's label and check icon, stored as the cell's tag.
 */
package app.cy.fufu.adapter.city;

import android.widget.ImageView;
import android.widget.TextView;

class GridItemViewHolder {
	ImageView checkIcon;
	TextView label;
}
