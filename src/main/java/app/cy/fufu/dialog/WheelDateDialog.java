/*
 * Shows a wheel date picker with an optional message and cancel and confirm buttons. setMode and
 * setMessage only take effect when called before the dialog is created, because onCreate reads
 * them while binding views. onCreate stores the picker's first date in selectedDate. On confirm,
 * DialogConfirmListener hands selectedDate and the picker's current date to the callback.
 */
package app.cy.fufu.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.cy.fufu.R;
import app.dravonia.view.widget.WheelDatePicker;

import java.util.Date;

public class WheelDateDialog extends AlertDialog {
    private TextView cancelButton;
    private TextView messageView;
    private TextView confirmButton;
    private Context context;
    private String message;
    private int mode;
    DateRangeSelectedListener callback;
    Date selectedDate;
    WheelDatePicker datePicker;

    public WheelDateDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void bindViews() {
        cancelButton = (TextView) findViewById(R.id.btn_negative);
        messageView = (TextView) findViewById(R.id.message);
        if (message != null) {
            messageView.setText(message);
        }
        confirmButton = (TextView) findViewById(R.id.btn_positive);
        datePicker = (WheelDatePicker) findViewById(R.id.date_picker);
        datePicker.setMode(mode);
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(new DialogCancelListener(this));
        confirmButton.setOnClickListener(new DialogConfirmListener(this));
    }

    public Date getDate() {
        return datePicker.getDate();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCallback(DateRangeSelectedListener callback) {
        this.callback = callback;
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    /**
     * Needs datePicker, so it works only after onCreate has run; it also replaces the date later
     * passed as the first callback argument.
     */
    public void setDate(Date date) {
        this.datePicker.setDate(date);
        this.selectedDate = date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker);
        bindViews();
        bindListeners();
        setCanceledOnTouchOutside(true);
        // Without a later setDate, the first callback argument is the date the picker showed on
        // creation.
        this.selectedDate = datePicker.getDate();
    }
}
