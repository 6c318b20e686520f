/*
 * Lists contacts grouped into three sections, invite, focus and focused, with a header row showing
 * each section's count. setItems drops the current user, counts contacts per section and passes
 * the rest to PublishListAdapter. bindContact then styles the action button by section and shows a
 * header only on the first row of each run of equal status. setShowIcon chooses between headers
 * with a fixed avatar and loading the contact's own icon.
 */
package app.dravonia.adapter.message;

import android.content.Context;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.db.base.ContactInfo;
import app.cy.fufu.fragment.detail.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends PublishListAdapter {

    /**
     * These are the section counts, reset and recomputed on each non-null setItems and printed
     * into the headers.
     */
    private int inviteCount = 0;
    private int focusCount = 0;
    private int interestedCount = 0;
    public String userId;
    private boolean showIcon = true;

    public ContactAdapter(Context context) {
        super(context);
        this.userId = Login.getInstance(context).getUserId();
        initImageLoader();
    }

    /**
     * A header appears wherever the status differs from the row above, so items should arrive
     * grouped by status. An order of invite, focus, invite would show two invite headers.
     */
    private boolean isNewSection(int position) {
        if (position == 0) {
            return true;
        }
        String preStatus = getStatus(position - 1);
        String curStatus = getStatus(position);
        return !preStatus.equals(curStatus);
    }

    /**
     * An empty or null fufu maps to invite, and otherwise interested chooses focused over focus.
     * This must agree with the branches in bindContact and setItems.
     */
    private String getStatus(int position) {
        ContactInfo contactInfo = (ContactInfo) getItem(position);
        if (contactInfo.fufu == null || contactInfo.fufu.length() == 0) {
            return "invite";
        } else if (contactInfo.interested) {
            return "focused";
        }
        return "focus";
    }

    /**
     * Joins each item's value with commas, so values a, b, c give "a,b,c". An empty list gives ""
     * and a null list also gives "".
     */
    public String getValuesText() {
        List items = getItems();
        if (items == null) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        for (Object object : items) {
            ContactInfo info = (ContactInfo) object;
            if (result.length() > 0) {
                result.append(",");
            }
            result.append(info.value);
        }
        return result.toString();
    }

    protected void bindContact(ViewHolder holder, ContactInfo contact, int position) {
        super.bindItem(holder, contact, position);

        holder.setText(R.id.contact_item_name, contact.nick);
        String text;
        if (contact.fufu != null && contact.fufu.length() != 0) {
            if (contact.interested) {
                holder.setTextRes(R.id.item_add_friend_action, R.string.label_focused);
                holder.setTextColorRes(R.id.item_add_friend_action, R.color.white);
                holder.setBackgroundResource(R.id.item_add_friend_action, R.drawable.style_corner_border_focused);
                // The count is passed to the format resource as a string argument.
                text = context.getString(R.string.label_var_focused, "" + interestedCount);
            } else {
                holder.setTextRes(R.id.item_add_friend_action, R.string.label_focus);
                holder.setTextColorRes(R.id.item_add_friend_action, R.color.blue_507daf);
                holder.setBackgroundResource(R.id.item_add_friend_action, R.drawable.style_corner_border_focus);
                text = context.getString(R.string.label_var_focus, "" + focusCount);
            }
        } else {
            holder.setTextRes(R.id.item_add_friend_action, R.string.label_invite);
            holder.setTextColorRes(R.id.item_add_friend_action, R.color.blue_507daf);
            holder.setBackgroundResource(R.id.item_add_friend_action, R.drawable.style_corner_border_focus);
            text = context.getString(R.string.label_var_invite, "" + inviteCount);
        }

        // With showIcon off, the section header is not touched and the contact's own icon is
        // loaded instead of the fixed avatar.
        if (showIcon) {
            if (isNewSection(position)) {
                holder.setVisibility(R.id.contact_item_section, View.VISIBLE);
                holder.setText(R.id.contact_item_section, text);
            } else {
                holder.setVisibility(R.id.contact_item_section, View.GONE);
            }
            holder.setImageResource(R.id.contact_item_avatar, R.drawable.img_avatar_share);
        } else {
            imageLoader.displayImage(contact.icon, holder.getImageView(R.id.contact_item_avatar));
        }

        // The current user's own row gets no action button.
        holder.setVisibility(R.id.item_add_friend_action, isSelf(contact) ? View.GONE : View.VISIBLE);
        // The row and the button get separate listeners, both built by createHolderFor from the
        // same holder and position.
        holder.setOnClickListener(R.id.item_add_friend_action, createHolderFor(holder, position));
        holder.getRootView().setOnClickListener(createHolderFor(holder, position));
    }

    @Override
    protected void bindItem(ViewHolder holder, Object object, int position) {
        ContactInfo contact = (ContactInfo) object;
        bindContact(holder, contact, position);
    }

    @Override
    public void setItems(List items) {
        inviteCount = 0;
        interestedCount = 0;
        focusCount = 0;
        List temp = null;
        if (items != null) {
            temp = new ArrayList();
            for (Object object : items) {
                ContactInfo contact = (ContactInfo) object;
                boolean hasFufu = contact.fufu != null && contact.fufu.length() != 0;
                if (hasFufu) {
                    // Self is only checked for contacts with a fufu value, since isSelf needs one
                    // to match.
                    if (isSelf(contact)) {
                        // skip self
                        continue;
                    }
                    if (contact.interested) {
                        interestedCount++;
                    } else {
                        focusCount++;
                    }
                } else {
                    inviteCount++;
                }
                // Invite, focus and focused contacts all land here, and only self is skipped.
                temp.add(contact);
            }
            super.setItems(temp);
        }
    }

    @Override
    protected int getPlaceholderRes(int position) {
        return R.drawable.layer_divider;
    }

    @Override
    public int getLayoutRes(int item) {
        return R.layout.layout_contact_item;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    /**
     * True only when both ids are present and equal. A null userId, null contact or null fufu
     * gives false.
     */
    public boolean isSelf(ContactInfo contactInfo) {
        return userId != null && contactInfo != null && contactInfo.fufu != null &&
                userId.equals(contactInfo.fufu);
    }
}
