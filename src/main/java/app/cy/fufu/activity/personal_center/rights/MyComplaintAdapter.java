/*
 * Binds MyComplaintInfo records, which can be complaints or refund requests, into list rows on top
 * of the shared PublishListAdapter. The inherited untyped bindItem casts each item and forwards it
 * to a typed overload, which fills the title, user, image and price views and then three
 * label/value pairs chosen by actionType. pageType is set by the hosting fragment after
 * construction. For pending items (status 0) it decides the action button's text and the result
 * text. The row root and the button get listeners from the same createHolderFor call, so the click
 * receiver must tell them apart by comparing the clicked view with the root.
 */
package app.cy.fufu.activity.personal_center.rights;

import android.content.Context;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.StringUtil;

public class MyComplaintAdapter extends PublishListAdapter {

    /**
     * Only the value 1 is tested. Every other value, including the default 0, takes the appeal
     * branch for pending items.
     */
    private int pageType;

    public MyComplaintAdapter(Context context) {
        super(context);
        // Runs once at construction, before any row is bound, because bindItem calls loadImage for
        // every row.
        initImageLoader();
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Calls super first so the shared fields are bound, then overwrites this layout's fields. type
     * 1 picks the service title, and every other type picks the post title.
     */
    protected void bindItem(ViewHolder holder, MyComplaintInfo item, int index) {
        super.bindItem(holder, item, index);
        if (item.type == 1) {
            holder.setTextRes(R.id.title, R.string.complaint_service);
        } else {
            holder.setTextRes(R.id.title, R.string.complaint_post);
        }
        // Appending "" turns a null orderId into the text "null" rather than throwing.
        holder.setText(R.id.label_order, item.orderId + "");

        holder.setText(R.id.username, StringUtil.getInstance().getDefaultString(context, item.otherUserNick));
        // Only gender 1 shows the male tag; 0, 2 or any other value shows the female tag.
        holder.setImageRes(R.id.userGender, item.otherUserGender == 1 ? R.drawable.male_tag : R.drawable.female_tag);

        loadImage(StringUtil.getInstance().toFullUrl(item.otherUserIcon), holder.findImageView(R.id.avatar), pickByCondition(item.otherUserGender, R.drawable.female_s, R.drawable.male_s, R.drawable.female_s_2, R.drawable.male_s_2));

        loadImage(StringUtil.getInstance().toRawUrl(item.imgUrl), holder.findImageView(R.id.imgurl));
        holder.setText(R.id.service, StringUtil.getInstance().getDefaultString(context, item.title));
        holder.setText(R.id.money, context.getString(R.string.deposit_a_money_m_2, StringUtil.getInstance().formatPrice(item.money)));

        // actionType 1 fills the three pairs from reason, expectResult and content, and actionType
        // 2 fills them from refundType, refundAmount and reason. Any other actionType leaves these
        // six views untouched.
        if (item.actionType == 1) {
            holder.setTextRes(R.id.one_label, R.string.complain_time);
            holder.setText(R.id.one_value, StringUtil.getInstance().getStringOr(item.reason, context.getString(R.string.xi_xi_label_unknown)));
            holder.setTextRes(R.id.two_label, R.string.this_complain_need_name);
            holder.setText(R.id.two_value, StringUtil.getInstance().getStringOr(item.expectResult, context.getString(R.string.xi_xi_label_unknown)));
            holder.setTextRes(R.id.three_label, R.string.title_my_complain_text);
            holder.setText(R.id.three_value, StringUtil.getInstance().getStringOr(item.content, context.getString(R.string.xi_xi_label_unknown)));
        } else if (item.actionType == 2) {
            holder.setTextRes(R.id.one_label, R.string.refund_remarks);
            holder.setText(R.id.one_value, StringUtil.getInstance().getStringOr(item.refundType, context.getString(R.string.xi_xi_label_unknown)));
            holder.setTextRes(R.id.two_label, R.string.my_appeal_refund_2);
            // refundAmount is formatted directly, with no fallback text, unlike the other values,
            // which fall back to the unknown label when empty.
            holder.setText(R.id.two_value, StringUtil.getInstance().formatPrice(item.refundAmount));
            holder.setTextRes(R.id.three_label, R.string.this_refund_reason);
            holder.setText(R.id.three_value, StringUtil.getInstance().getStringOr(item.reason, context.getString(R.string.xi_xi_label_unknown)));
        }
        // 客服审核结果
        holder.setText(R.id.result, StringUtil.getInstance().getStringOr(item.cspResult, context.getString(R.string.xi_xi_label_unknown)));

        holder.getRootView().setOnClickListener(createHolderFor(holder, index));
        // Only status 0 shows the action button. Every other status hides it.
        if (item.status == 0) {
            holder.setVisibility(R.id.toComplaint, View.VISIBLE);
            holder.setOnClickListener(R.id.toComplaint, createHolderFor(holder, index));
            if (pageType == 1) {// 投诉管理
                holder.setTextRes(R.id.toComplaint, R.string.revoke_complaint_btn);
                // Replaces the review result text that was bound just above.
                holder.setTextRes(R.id.result, R.string.waiting_complain_result_2);
            } else {
                // When an appeal already exists, the button shows the completed text and is made
                // unclickable. Otherwise it offers the revoke action.
                holder.setTextRes(R.id.toComplaint, item.appeal != null ? R.string.appeal_complete : R.string.revoke_appeal_2);
                holder.setTextRes(R.id.result, R.string.wait_to_cancel);
                if (item.appeal != null) {
                    holder.setClickable(R.id.toComplaint, false);
                }
            }
        } else {
            // Only visibility is reset here. The button's text and clickable state keep whatever
            // an earlier bind set.
            holder.setVisibility(R.id.toComplaint, View.GONE);
        }
    }

    @Override
    public int getLayoutRes(int type) {
        return R.layout.c_item_my_complain_adapter;
    }

    @Override
    protected void bindItem(ViewHolder holder, Object item, int index) {
        // Every item is assumed to be a MyComplaintInfo. Any other type throws ClassCastException
        // here.
        this.bindItem(holder, (MyComplaintInfo) item, index);
    }

    @Override
    protected int getPlaceholderRes(int position) {
        // Every position uses the same placeholder drawable.
        return R.drawable.service_placeholder;
    }
}
