/*
 * Holds the avatar, sex, info, address and follow-button views of one nearby-friend row.
 */
package app.dravonia.adapter.message;

import android.widget.ImageView;
import android.widget.TextView;

class NearbyViewHolder {
    ImageView avatarImage;
    TextView sexText;
    TextView infoText;
    TextView addressText;
    TextView focusButton;
}
