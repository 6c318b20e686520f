/*
 * A popup menu whose four options each report a fixed index to the IndexCallback and then close
 * the popup. The constructor inflates the layout, wires the listeners, installs the content and
 * makes the popup focusable and closable by outside touches; one label reads cancel_shield or
 * shield depending on ChatActivity.isShielded.
 */
package app.cy.fufu.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.im.chatuidemo.activity.ChatActivity;
import app.cy.fufu.callback.IndexCallback;
import app.dravonia.utils.ViewFinder;

//Chat,More
public class MoreMenuPopup extends PopupWindow {

    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private View optionOne;
    private View optionTwo;
    private View optionThree;
    private View optionFour;
    private TextView optionLabel;
    IndexCallback listener;

    public MoreMenuPopup(Context context, IndexCallback listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initViews();
        bindListeners();

        setContentView(contentView);

        //设置背景
        ColorDrawable dw = new ColorDrawable();
        setBackgroundDrawable(dw);

        setFocusable(true);
        setOutsideTouchable(true);
        update();

    }

    // 初始化界面选择布局
    private void initViews() {
        contentView = inflater.inflate(R.layout.hyphenate_alert_menu, null);
        optionOne = (View) ViewFinder.findView(contentView, R.id.clear_otion);
        optionTwo = (View) ViewFinder.findView(contentView, R.id.menu_option_two);
        optionThree = (View) ViewFinder.findView(contentView, R.id.option_three);
        optionFour = (View) ViewFinder.findView(contentView, R.id.option_four);
        optionLabel = (TextView) ViewFinder.findView(contentView, R.id.tv_block);
        // The flag is read once, here in the constructor, so a later change to isShielded shows
        // only in a newly built popup.
        if (ChatActivity.isShielded) {
            optionLabel.setText(R.string.cancel_shield);
        } else {
            optionLabel.setText(R.string.shield);
        }

    }

    // 设置按钮监听
    private void bindListeners() {
        // Indexes run 3, 4, 5 and 6 from the first option to the fourth, not from 0, so an
        // IndexCallback switching on them must use 3 to 6.
        optionOne.setOnClickListener(new ActionThreeListener(this));
        optionTwo.setOnClickListener(new ActionFourListener(this));
        optionThree.setOnClickListener(new ActionFiveListener(this));
        optionFour.setOnClickListener(new ActionSixListener(this));
    }
}
