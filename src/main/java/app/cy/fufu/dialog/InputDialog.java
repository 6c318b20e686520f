/*
 * A full-screen dialog that collects one line of text and passes it to a TextCallback. The
 * constructor chooses the hint from the render code. onCreate then inflates the layout, looks up
 * the views, measures the screen, sizes and configures the input, and wires the shared
 * DialogClickListener to the four buttons. These steps run in that order because each one uses
 * fields set by the step before it. Confirm and the keyboard's search action both end in submit,
 * which forwards only non-empty text.
 */
package app.cy.fufu.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.cy.fufu.R;
import app.cy.fufu.callback.TextCallback;

public class InputDialog extends Dialog {

    View confirmView;

    View clearView;

    View clearAllView;

    View backView;

    EditText inputField;

    LinearLayout rootLayout;

    int screenWidth;

    int screenHeight;

    int statusBarHeight;

    String hintText;

    TextCallback callback;

    /**
     * The listeners are created with the dialog, but they are attached to views only in onCreate,
     * once the views exist.
     */
    TextWatcher textWatcher = new InputTextWatcher(this);

    TextView.OnEditorActionListener editorActionListener = new EditorSubmitListener(this);

    View.OnClickListener clickListener = new DialogClickListener(this);

    Activity activity;

    public InputDialog(Activity activity, int theme, int render, TextCallback callback) {
	super(activity, theme);
	this.activity = activity;
	this.callback = callback;
	// Render codes 0 to 3 select one of four hint strings. Any other value leaves hintText null,
	// so setupInput later sets a null hint.
	switch (render) {
	case 0:
	    this.hintText = activity.getString(R.string.hint_input_secret);
	    break;
	case 1:
	    this.hintText = activity.getString(R.string.hint_input_ps);
	    break;
	case 2:
	    this.hintText = activity.getString(R.string.hint_input_name);
	    break;
	case 3:
	    this.hintText = activity.getString(R.string.hint_input_phone);
	    break;
	default:
	    break;
	}
    }

    /**
     * Called by DialogClickListener and EditorSubmitListener. Text that TextUtils.isEmpty rejects,
     * null or "", shows a toast and keeps the dialog open.
     */
    final void submit(String text) {
	if (!TextUtils.isEmpty(text)) {
	    callback.onText(text);
	    inputField.setText("");
	    dismiss();
	} else {
	    Toast.makeText(activity, R.string.tip_empty_nick, Toast.LENGTH_SHORT).show();
	}
    }

    private void findViews() {
	clearAllView = findViewById(R.id.clearButton);
	backView = findViewById(R.id.inputCancel);
	confirmView = findViewById(R.id.inputConfirm);
	clearView = findViewById(R.id.inputClose);
	inputField = (EditText) findViewById(R.id.inputField);
	rootLayout = (LinearLayout) findViewById(R.id.backgroundLayout);
    }

    private void setupInput() {
	// The height subtracts the status bar so the layout fills the area below it. For example, a
	// 1920 px screen with a 72 px status bar gives a layout 1848 px tall.
	rootLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight - statusBarHeight));
	// Alpha 100 of 255 leaves the background drawable about 39% opaque.
	rootLayout.getBackground().setAlpha(100);

	inputField.setOnEditorActionListener(editorActionListener);
	inputField.addTextChangedListener(textWatcher);
	inputField.setHint(hintText);
    }

    private void readScreenSize() {
	DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
	screenWidth = metrics.widthPixels;
	screenHeight = metrics.heightPixels;
	statusBarHeight = getStatusBarHeight();
    }

    private void bindClicks() {
	clearAllView.setOnClickListener(clickListener);
	backView.setOnClickListener(clickListener);
	confirmView.setOnClickListener(clickListener);
	clearView.setOnClickListener(clickListener);
    }

    public int getStatusBarHeight() {
	int result = 0;
	// Looks up the platform dimension by name. getIdentifier returns 0 when the name is absent;
	// the height then stays 0 and the layout uses the full screen height.
	int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
	if (resourceId > 0) {
	    result = activity.getResources().getDimensionPixelSize(resourceId);
	}
	return result;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.setContentView(R.layout.dialog_input);
	findViews();
	readScreenSize();
	setupInput();
	bindClicks();
    }
}
