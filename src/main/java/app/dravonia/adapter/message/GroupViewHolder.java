/*
 * Holds one group row's name label and avatar image; the holder is stored as the row view's tag.
 */
package app.dravonia.adapter.message;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
    TextView nameText;
    ImageView avatarImage;
}
