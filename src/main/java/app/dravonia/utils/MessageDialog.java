/*
 * Builder-style dialog with an optional title, a message or custom message view, and a row of
 * equal-width buttons. Setters only record values and return this. The content view is built once,
 * on the first show(), from whatever title, message and buttons exist then. Every button shares
 * one DialogButtonListener, which reads buttons, buttonListener, dismissOnClick, dialogId and
 * messageView through package access.
 */
package app.dravonia.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MessageDialog extends Dialog {
	private LayoutInflater inflater;
	private Resources resources;
	private Context context;
	private boolean useAltLayout;
	private CharSequence title;
	private CharSequence message;
	/**
	 * Holds DialogButton entries in insertion order. fillButtons lays them out left to right, and
	 * DialogButtonListener searches them by label.
	 */
	List buttons;
	/**
	 * Cleared after the first build, so setters called after the first show() do not change the
	 * displayed content.
	 */
	private boolean needsBuild = true;
	/**
	 * Stays null when no message area is built. It is passed to the listener so it can read views
	 * the dialog inflated.
	 */
	View messageView;
	ButtonSelectListener buttonListener;
	/**
	 * When true, any click dismisses the dialog before the listener runs.
	 */
	boolean dismissOnClick = true;
	int dialogId;
    private View.OnClickListener clickListener=new DialogButtonListener(this);

	public MessageDialog(Context context) {
		super(context, 2131230776);
		this.context = context;
		resources = context.getResources();
		inflater = LayoutInflater.from(context);
		buttons = new ArrayList();
		useAltLayout = false;
	}

	/**
	 * An empty title hides both the title text and a second view alongside it.
	 */
	private void fillTitle(View vDialog) {
		TextView txtTitle = (TextView) vDialog.findViewById(2131558657);
		if (isEmpty(title)) {
			txtTitle.setVisibility(View.GONE);
			vDialog.findViewById(2131559341).setVisibility(View.GONE);
		} else
			txtTitle.setText(title);
	}

	private MessageDialog build() {
		View dialogView = buildView();
		setContentView(dialogView);
		return this;
	}

	private void addButtonItem(int id, CharSequence label) {
		DialogButton button = new DialogButton();
		button.id = id;
		button.label = label;
		buttons.add(button);
	}

	/**
	 * With useAltLayout the alternate view is always inflated. An empty message then hides its
	 * text part and gives the remaining frame an equal margin on all four sides. Otherwise a view
	 * is inflated only for a non-empty message. When none exists, the message area and a related
	 * view are hidden.
	 */
	private void fillMessage(View vDialog) {
		ViewGroup vgMessage = (ViewGroup) vDialog
				.findViewById(2131559342);
		if (useAltLayout) {
			messageView = inflater.inflate(2130968721, null);
			if (!isEmpty(message)) {
				((TextView) messageView.findViewById(2131559354))
						.setText(message);
			} else {
				messageView.findViewById(2131559353).setVisibility(View.GONE);
				View dialogFrame = messageView.findViewById(2131559355);
				int padding = resources
						.getDimensionPixelSize(2131297014);
				LinearLayout.LayoutParams dL = (LinearLayout.LayoutParams) dialogFrame
						.getLayoutParams();
				dL.setMargins(padding, padding, padding, padding);
				dialogFrame.setLayoutParams(dL);
			}
		} else if (!isEmpty(message)) {
			messageView = inflater.inflate(2130968720, null);
			TextView textMsg = (TextView) messageView
					.findViewById(2131559354);
			textMsg.setText(message);
		}
		if (messageView != null)
			vgMessage.addView(messageView);
		else {
			vDialog.findViewById(2131559345).setVisibility(View.GONE);
			vgMessage.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds one button per entry, with a divider view before each button except the first, so
	 * three buttons give two dividers. Width 0 with weight 1 splits the row evenly among the
	 * buttons. With no buttons the row and a related view are hidden.
	 */
	private void fillButtons(View vDialog) {
		ViewGroup vgButtons = (ViewGroup) vDialog
				.findViewById(2131559381);
		int N = buttons.size();
		if (N > 0) {
			int minHeight = resources
					.getDimensionPixelSize(2131297007);
			int minWidth = resources
					.getDimensionPixelSize(2131297008);
			int paddingV = resources
					.getDimensionPixelSize(2131297012);
			int paddingBottom = resources
					.getDimensionPixelSize(2131297009);
			int paddingH = resources
					.getDimensionPixelSize(2131297010);
			int paddingH2 = resources
					.getDimensionPixelSize(2131297011);
			int textSize = resources
					.getDimensionPixelSize(2131297013);
			ColorStateList colors = resources
					.getColorStateList(2131493332);
			LinearLayout.LayoutParams lParamsButton = new LinearLayout.LayoutParams(
					0, -2);
			lParamsButton.weight = 1.0F;
			lParamsButton.gravity = Gravity.CENTER_VERTICAL;
			int md = resources.getColor(2131493172);
			int mw = resources.getDimensionPixelSize(2131297015);
			LinearLayout.LayoutParams lParamsDiv = new LinearLayout.LayoutParams(
					mw, -1);
			View div;
			for (int i = 0; i < N; i++) {
				if (i != 0) {
					div = new View(context);
					div.setBackgroundColor(md);
					vgButtons.addView(div, lParamsDiv);
				}
				DialogButton msgButton = (DialogButton) buttons.get(i);
				Button btn = new Button(context);
				btn.setBackgroundResource(2130837703);
				btn.setMinHeight(minHeight);
				btn.setMinWidth(minWidth);
				btn.setPadding(paddingH, paddingV, paddingH2, paddingBottom);
				// The unit is pixels, matching getDimensionPixelSize, so the size is not scaled a
				// second time.
				btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				btn.setTextColor(colors);
				btn.setText(msgButton.label);
				vgButtons.addView(btn, lParamsButton);
				btn.setOnClickListener(clickListener);
			}
		} else {
			vgButtons.setVisibility(View.GONE);
			vDialog.findViewById(2131559345).setVisibility(View.GONE);
		}
	}

	/**
	 * Null and zero length both count as empty; whitespace does not.
	 */
	private boolean isEmpty(CharSequence s) {
		if ((s == null) || (s.length() == 0))
			return true;
		else
			return false;
	}

	/**
	 * Public, but show() reaches it through build(), which also installs the result as the content
	 * view.
	 */
	public View buildView() {
		View vLayout = inflater.inflate(2130968730, null);

		fillTitle(vLayout);
		fillMessage(vLayout);
		fillButtons(vLayout);

		return vLayout;
	}

	public MessageDialog setTitleText(int id) {
		title = resources.getString(id);
		return this;
	}

	public MessageDialog addButton(int id, int labelId) {
		addButtonItem(id, resources.getString(labelId));
		return this;
	}

	public MessageDialog addButton(int id, CharSequence label) {
		addButtonItem(id, label);
		return this;
	}

	public MessageDialog setButtonSelectListener(ButtonSelectListener l) {
		buttonListener = l;
		return this;
	}

	public MessageDialog setTitleText(CharSequence title) {
		this.title = title;
		return this;
	}

	public MessageDialog setCancelableFlag(boolean flag) {
		setCancelable(flag);
		return this;
	}

	public MessageDialog setMessage(int id) {
		message = resources.getString(id);
		return this;
	}

	public MessageDialog setMessage(CharSequence m) {
		message = m;
		return this;
	}

	public MessageDialog setDismissOnClick(boolean flag) {
		dismissOnClick = flag;
		return this;
	}

	public MessageDialog setDialogId(int id) {
		dialogId = id;
		return this;
	}

	@Override
	public void show() {
		// Building lazily lets callers configure in any order before the first show; later shows
		// reuse the existing content.
		if (needsBuild) {
			build();
			needsBuild = false;
		}
		super.show();
	}
}
