/*
 * Caches the views of one chat message row, from sender layouts and status marks to the content
 * views for each message kind. The send and receive progress updaters drive its progress bar,
 * progress text and failure mark.
 */
package app.dravonia.adapter.message;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MessageViewHolder {
    LinearLayout leftLayout;
    LinearLayout rightLayout;
    ImageView avatar;
    TextView nameText;
    TextView timeText;
    ImageView readImage;
    ProgressBar progressBar;
    TextView progressText;
    ImageView failImage;
    TextView tipText;
    LinearLayout bubbleLayout;
    TextView textContent;
    ImageView contentImage;
    ImageView thumbImage;
    TextView replyText;
    TextView locationText;
    TextView sizeText;
    TextView durationText;
    TextView detailText;
}
