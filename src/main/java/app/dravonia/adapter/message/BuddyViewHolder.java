/*
 * Caches one friend row's views so that recycled rows skip repeated findViewById calls.
 */
package app.dravonia.adapter.message;

import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.view.ptr.FilletImageView;

class BuddyViewHolder {
	ImageView checkView;
	TextView nameView;
	FilletImageView avatarView;
	TextView titleView;
	TextView addressView;
	TextView sexView;
}
