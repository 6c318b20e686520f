/*
 * A popup menu with three items that reports which item was tapped through an IndexCallback. The
 * constructor inflates the layout and picks the second item's label from
 * ChatActivity.isRecordCall. It then attaches one listener per item and finally sets the content
 * and window flags. initViews must run before bindListeners and setContentView, because both use
 * the views it fills. Each item's listener passes its index, 0 to 2, to the callback and dismisses
 * the popup.
 */
package app.cy.fufu.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.callback.IndexCallback;
import app.cy.fufu.im.chatuidemo.activity.ChatActivity;
import app.dravonia.utils.ViewFinder;

public class ChatMenuPopup extends PopupWindow {
    private View rootView;
    private View itemFirst;

    private TextView itemSecond;

    private View itemThird;

    private LayoutInflater inflater;

    private Context context;

    IndexCallback callback;

    public ChatMenuPopup(Context context, IndexCallback callback) {
	super(context);
	this.context = context;
	this.callback = callback;
	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	initViews();
	bindListeners();
	setContentView(rootView);
	// On older Android versions a PopupWindow only dismisses on an outside touch when it has a
	// background, so an empty ColorDrawable is set together with the two flags below.
	setBackgroundDrawable(new ColorDrawable());
	setFocusable(true);
	setOutsideTouchable(true);
	update();
    }

    private void initViews() {
	rootView = inflater.inflate(R.layout.popwindow_chatmenu, null);

	itemFirst = (View) ViewFinder.findView(rootView, R.id.item1);
	itemSecond = (TextView) ViewFinder.findView(rootView, R.id.item2);
	itemThird = (View) ViewFinder.findView(rootView, R.id.item3);
	// The label is read once, when the popup is built; a later change to isRecordCall does not
	// relabel an existing popup.
	if (ChatActivity.isRecordCall) {
	    itemSecond.setText(R.string.record_call);
	} else {
	    itemSecond.setText(R.string.voice_call);
	}
    }

    private void bindListeners() {
	itemFirst.setOnClickListener(new MenuOption0Click(this));
	itemSecond.setOnClickListener(new MenuOption1Click(this));
	itemThird.setOnClickListener(new MenuOption2Click(this));
    }

}
