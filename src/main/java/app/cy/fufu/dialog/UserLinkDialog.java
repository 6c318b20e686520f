/*
 * A dialog that shows a message built from a user name, with a clickable underlined link and a
 * close button. onCreate inflates the layout. bindViews then finds the views, and setupViews fills
 * the message and attaches this dialog as the click handler, so setupViews must run after
 * bindViews. The link opens the order manager through ActivityNavigator and closes the dialog.
 * Close only dismisses.
 */
package app.cy.fufu.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.cy.fufu.R;
import app.dravonia.utils.ActivityNavigator;

public class UserLinkDialog extends AlertDialog
	implements View.OnClickListener {

    TextView titleText;

    TextView messageText;

    TextView linkText;

    View closeView;

    Activity activity;
    String userName;

    public UserLinkDialog(final Activity activity, final int theme, String userName) {
	super(activity, theme);
	this.activity = activity;
	this.userName = userName;
    }

    private void bindViews() {
	titleText = (TextView) findViewById(R.id.textTitle);
	linkText = (TextView) findViewById(R.id.textLink);
	messageText = (TextView) findViewById(R.id.textMessage);
	closeView = findViewById(R.id.closeButton);
    }

    private void setupViews() {
	// The user name fills the format argument of the link_user_info string.
	messageText.setText(activity.getString(R.string.link_user_info, userName));
	closeView.setOnClickListener(this);
	linkText.setOnClickListener(this);
	// setFlags replaces all paint flags with underline only, so the next line turns anti-aliasing
	// back on.
	linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	linkText.getPaint().setAntiAlias(true);
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.textLink:
	    ActivityNavigator.getInstance((Context) activity).openOrderManager(1);
	    dismiss();
	    break;
	case R.id.closeButton:
	    dismiss();
	    break;
	default:
	    break;
	}
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.setContentView(R.layout.dialog_user_link);

	bindViews();
	setupViews();
    }
}
