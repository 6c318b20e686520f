/*
 * Popup menu inflated from msg_list_add with three entries. Each entry gets a listener that
 * dismisses the popup and starts another screen from this popup's context. The constructor finds
 * the views in initViews, then attaches listeners in bindClicks, then sets the tree as the content
 * view.
 */
package app.cy.fufu.view.message;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import app.cy.fufu.R;
import app.dravonia.utils.ViewFinder;

public class AddMenuPopup extends PopupWindow {
    private View contentView;
    private View addGroupButton;
    private View friendsButton;
    private View inviteButton;
    /**
     * Package-private; the click listeners in this package read it.
     */
    Context context;
    private LayoutInflater inflater;

    public AddMenuPopup(Context context) {
        super(context);
        this.context=context;
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initViews();
        bindClicks();
        this.setContentView(contentView);
        // A non-null background works with setOutsideTouchable so that a touch outside closes the
        // popup.
        this.setBackgroundDrawable(new ColorDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
    }

    private void initViews() {
        contentView=inflater.inflate(R.layout.msg_list_add, null);
        addGroupButton = (View)ViewFinder.findView(contentView, R.id.msg_menu_group_chat);
        friendsButton = (View)ViewFinder.findView(contentView,R.id.msg_menu_add_friends);
        inviteButton = (View)ViewFinder.findView(contentView, R.id.msg_menu_invite_friend);

    }

    private void bindClicks() {
        addGroupButton.setOnClickListener(new AddGroupClickListener(this));
        // The friends entry gets ShareClickListener, which opens the interest screen. The invite
        // entry gets FriendsClickListener, which opens the friend list.
        friendsButton.setOnClickListener(new ShareClickListener(this));
        inviteButton.setOnClickListener(new FriendsClickListener(this));
    }
}
