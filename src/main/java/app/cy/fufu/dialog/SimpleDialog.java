/*
 * An alert dialog that shows the fixed dialog_simple layout in the given theme and adds no
 * listeners or behaviour of its own.
 */
package app.cy.fufu.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import app.cy.fufu.R;

public class SimpleDialog extends AlertDialog {

    Activity activity;

    public SimpleDialog(Activity activity, int theme) {
	super(activity, theme);
	this.activity = activity;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.setContentView(R.layout.dialog_simple);
    }
}
