package app.dravonia.adapter.message;

import android.view.View;
import android.widget.TextView;

/**
 * Row views of NotificationAdapter, kept as the row's tag. A row is either a join request
 * (joinLayout, with accept/refuse or a result text) or a plain notification (infoLayout).
 */
class ChatHolder {
	View joinLayout;
	View infoLayout;
	View actionLayout;
	TextView contentText;
	TextView joinTitleText;
	TextView titleText;
	TextView dateText;
	TextView joinHintText;
	TextView acceptButton;
	TextView refuseButton;
	TextView resultText;
}
