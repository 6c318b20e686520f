/*
 * Holds one friend row's child views; FriendListAdapter fills them and keeps the holder as the
 * row's tag.
 */
package app.cy.fufu.adapter.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FriendViewHolder {

    public View dividerView;
    public TextView skillView;

	ImageView avatarView;
    TextView nameView;
    TextView cityView;
    TextView sexView;
}
