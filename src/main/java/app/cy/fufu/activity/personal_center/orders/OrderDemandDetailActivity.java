/*
 * Shows one demand order taken from the intent extra and offers the actions its state allows for
 * the side the user is on. onCreate inflates the layout, then registerCrashHandler binds the
 * header, order, bidder and action views. For status 7 or 9 that is not overdue, it also requests
 * the payment detail. Clicks go through onClick either to navigation or to request calls tagged 1,
 * 4, 5, 6 or 7. onResult dispatches on that tag, reading records.succflag behind a checkLogin
 * gate. orderInfo, payInfo and viewHolder are shared by all of these steps.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.personal_center.PayManagerActivity;
import app.cy.fufu.activity.personal_center.orders.actions.PrePayMoneyActivity$Params;
import app.cy.fufu.activity.personal_center.orders.actions.ServicePayFixActivity;
import app.cy.fufu.activity.publish.DemandsPublishActivity;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.data.zxs.DemandsInfo;
import app.cy.fufu.fragment.personal_center.ComplainActivity$ComplainInfo;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.ImageDisplayHelper;
import app.dravonia.utils.StringUtil;
import app.dravonia.view.widget.DeleteConfirmListener;
import app.dravonia.view.widget.DeletePopup;
import app.dravonia.view.widget.DeletePopupParams;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDemandDetailActivity extends NetworkActivity implements View.OnClickListener, DeleteConfirmListener {

    private ViewHolder viewHolder;
    /**
     * Read from the "key_param" intent extra with no null check. Every bind method and click
     * handler dereferences it, so the extra must be present.
     */
    DemandOrderInfo orderInfo;
    private ImageDisplayHelper imageLoader;
    private BidderOrderAdapter bidderAdapter;
    /**
     * Cap on the bidder rows that bindBidders rebuilds. Its loop runs at most maxBidders + 1
     * times, which is 7.
     */
    private final int maxBidders = 6;

    private DeletePopup deleteDialog;
    /**
     * releaseCrash clears this before each detail request, and only a successful type 6 response
     * sets it. Until then bindPayInfo draws nothing.
     */
    private OrderDemandDetailActivity$DetailPayInfo payInfo;

    /**
     * type is copied into the complain info's action field; onClick passes 1 or 2 depending on the
     * button. The form is opened for a result with request code 3.
     */
    private void submitComplain(int type) {

        ComplainActivity$ComplainInfo complainInfo = orderInfo.toComplain(getHostActivity());
        complainInfo.action = type;
        ActivityNavigator.getInstance((Context) getHostActivity()).openComplainForResult(getHostActivity(), 3, complainInfo);
    }

    /**
     * Sends no parameters. The TagAction travels as the request extras and comes back in onResult
     * type 7, which uses its action (11 or 12) to pick the payment screen.
     */
    private void checkPayPassword(PayManagerActivity.TagAction tag) {
        Map<String, String> params = new HashMap<String, String>();
        request(7, true, "http://api.example/service_v/v1/doesAcctPwdSet", params, tag);
    }

    /**
     * For role 2 the request also carries type=1. The role is passed as extras, but the type 4
     * result handler only looks at succflag.
     */
    private void remindPay(String orderId, int role) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        if (role == 2) {
            params.put("type", "1");
        }

        request(4, true, "http://api.example/service_v/v1/remindPay", params, role);
    }

    /**
     * The order id goes out as consumeOrderId with type 0. The reply is handled as request type 1,
     * which on succflag 0 shows a toast and leaves the screen.
     */
    private void cancelBid(String orderId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("consumeOrderId", "" + orderId);
        params.put("type", "0");

        request(1, false, "http://api.example/service_v/v1/bidCancelBid", params, orderId);
    }

    /**
     * Called from onCreate after setContentView, so viewHolder already exists. imageLoader is
     * created here before the bind calls because bindOrderInfo and bindBidders use it.
     */
    @Override
    public void registerCrashHandler() {
        super.registerCrashHandler();

        Intent intent = getIntent();
        orderInfo = (DemandOrderInfo) intent.getSerializableExtra("key_param");
        imageLoader = new ImageDisplayHelper(this, 2130903092);

        bindHeader();
        bindOrderInfo();
        bindBidders();
        bindActionButtons();

        AppLogger.logInfo("Content", "detail=" + orderInfo.overdue + "#" + orderInfo.status);

        // 支付订单，需要请求详情信息
        if (orderInfo.overdue == 0 && (orderInfo.status == 7 || orderInfo.status == 9)) {
            // bindActionButtons has just hidden the same two panels for states 7 and 9. They
            // become visible again only when this request succeeds and bindPayInfo runs.
            releaseCrash();
        }
    }

    /**
     * Opens the publish screen with only the old order id filled in; nothing else from orderInfo
     * is copied.
     */
    private void republish(String orderId) {
        DemandsPublishActivity.PublishParam oldPublish = new DemandsPublishActivity.PublishParam();
        oldPublish.orderId = orderId;

        ActivityNavigator.getInstance((Context) getHostActivity()).openDemandsPublish(oldPublish);
    }

    /**
     * Resets payInfo first, so a failed or pending response leaves the payment panel unbound. type
     * is 2 when orderInfo.seller is true and 1 otherwise. The reply is handled as request type 6.
     */
    private void releaseCrash() {
        payInfo = null;
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", "" + orderInfo.orderId);
        params.put("type", orderInfo.seller ? "2" : "1");
        request(6, true, "http://api.example/service_v/v1/orderDetail", params, false);
    }

    /**
     * Opens the user's home page through ActivityNavigator.openUserHome. A direct chat is started
     * separately, with startChatWithUser in onClick.
     */
    private void openChat(String userId) {
        ActivityNavigator.openUserHome(this, userId);
    }

    /**
     * Used for the inflated action layout so that it fills its RelativeLayout container.
     */
    private RelativeLayout.LayoutParams fullSizeLayoutParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    private LinearLayout.LayoutParams wrapContentLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 绑定投标人列表
     */
    private void bindBidders() {

        // The bidder section shows for any status other than 1, unless the order is overdue. With
        // no bidders the list is set INVISIBLE, keeping its space, rather than GONE.
        if (orderInfo.status != 1 && orderInfo.overdue != 1) {
            viewHolder.setVisibility(2131558968, View.VISIBLE);

            if (bidderAdapter == null) {
                bidderAdapter = new BidderOrderAdapter(this, maxBidders, null);
            }

            if (orderInfo.bidderList != null && orderInfo.bidderList.size() != 0) {
                viewHolder.setVisibility(2131558969, View.VISIBLE);
                bidderAdapter.setItems(orderInfo.bidderList);

                LinearLayout layout = (LinearLayout) viewHolder.findView(2131558969);
                int realCount = layout.getChildCount();
                int adapterCount = orderInfo.bidderList.size();
                // Loops over whichever is larger, existing children or bidders, so stale children
                // past the new list get hidden. Example: 4 children and 2 bidders give 4 passes.
                int loopCount = Math.max(realCount, adapterCount);

                // Above the cap the loop runs maxBidders + 1 times. For example, 10 bidders and no
                // children give 7 passes, so at most that many rows are ever created.
                if (loopCount > maxBidders) {
                    loopCount = maxBidders + 1;
                }

                // 复用已有的子视图，多余的隐藏
                for (int i = 0; i < loopCount; i++) {
                    View realView = layout.getChildAt(i);

                    // Rows below the adapter's count are rebound in place when a child exists, or
                    // created and appended when it does not. Later rows are hidden, not removed,
                    // so a later bind can reuse them.
                    if (i < bidderAdapter.getCount()) {
                        if (realView != null) {
                            realView.setVisibility(View.VISIBLE);
                            bidderAdapter.getView(i, realView, null);
                        } else {
                            layout.addView(bidderAdapter.getView(i, realView, null), wrapContentLayoutParams());
                        }
                    } else {
                        if (realView != null) {
                            realView.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                viewHolder.setVisibility(2131558969, View.INVISIBLE);
            }
        } else {
            viewHolder.setVisibility(2131558968, View.GONE);
        }

        // The chosen-partner card needs at least one bidder, a status outside 1, 2 and 6, and no
        // overdue flag.
        if (orderInfo.status != 1 && orderInfo.status != 2 && orderInfo.overdue != 1
                && orderInfo.bidderList != null && orderInfo.bidderList.size() != 0 && orderInfo.status != 6) {
            viewHolder.setVisibility(2131558970, View.VISIBLE);
            viewHolder.setOnClickListener(2131558973, this);

            // When orderInfo.seller is true and bidStatus is 0, the card shows the bidder's
            // profile and hides the order number and time block. Otherwise it shows the seller's
            // profile together with the order id and selectTime.
            if (orderInfo.seller && orderInfo.bidStatus == 0) {
                imageLoader.displayWithPlaceholder(StringUtil.getInstance().toFullUrl(orderInfo.bidderInfo.url), viewHolder.getImageView(2131558569),
                        PublishListAdapter.pickByCondition(orderInfo.bidderInfo.gender, 2130903053, 2130903054, 2130903069,
                                2130903070));
                viewHolder.setText(2131558570, StringUtil.getInstance().getDefaultString(this, orderInfo.bidderInfo.nick));
                viewHolder.setImageResource(2131558571, orderInfo.bidderInfo.gender == 1 ? 2130903356 : 2130903357);
                viewHolder.setVisibility(2131558974, View.GONE);
                viewHolder.setTextRes(2131558971, 2131166042);
            } else {
                imageLoader.displayWithPlaceholder(StringUtil.getInstance().toFullUrl(orderInfo.sellerIcon), viewHolder.getImageView(2131558569),
                        PublishListAdapter.pickByCondition(orderInfo.sellerGender, 2130903053, 2130903054, 2130903069, 2130903070));
                viewHolder.setText(2131558570, StringUtil.getInstance().getDefaultString(this, orderInfo.sellerNick));
                viewHolder.setImageResource(2131558571, orderInfo.sellerGender == 1 ? 2130903356 : 2130903357);
                viewHolder.setVisibility(2131558974, View.VISIBLE);
                viewHolder.setTextRes(2131558971, 2131166043);
                viewHolder.setText(2131558975, "" + orderInfo.orderId);
                viewHolder.setText(2131558976, "" + ServiceOrderInfo.getTimeString(this, orderInfo.selectTime));
            }
        } else {
            viewHolder.setVisibility(2131558970, View.GONE);
        }
    }

    private void bindHeader() {
        viewHolder.setTextRes(2131558657, 2131166860);
        viewHolder.setImageResource(2131558656, 2130837618);
        viewHolder.setOnClickListener(2131558983, this);
    }

    /**
     * Picks a status text, an extra reason text and an inflated button layout for the order state.
     * The buttons' click ids route back to onClick. The status is remapped first so that special
     * cases land in their own switch arm.
     */
    private void bindActionButtons() {
        int stateRes = 0;
        int status = orderInfo.status;

        // Seller orders with bidStatus 0 past status 2 use arm -1; on the other side an overdue
        // flag forces arm -2. Example: seller, bidStatus 0 and status 7 take case -1, not case 7.
        if (orderInfo.seller) {
            if (orderInfo.bidStatus == 0 && orderInfo.status > 2) {
                status = -1;
            }
        } else {
            if (orderInfo.overdue == 1) {
                status = -2; // 过期了
            }
        }

        LayoutInflater inflater = getLayoutInflater();
        int moreReason;
        View temLayout;
        ViewHolder tempView;

        switch (status) {

            case -2:

                // Every non-default arm hides these same two panels. Only bindPayInfo, after the
                // detail request, makes them visible again.
                viewHolder.setVisibility(2131558962, View.GONE);
                viewHolder.setVisibility(2131558953, View.GONE);

                if (orderInfo.instant == 1) {
                    moreReason = 2131166053;
                } else {
                    moreReason = 2131166052;
                }
                stateRes = 2131166059;

                temLayout = inflater.inflate(2130968837, null);
                tempView = new ViewHolder(temLayout);

                tempView.setOnClickListener(2131559752, this);
                tempView.setOnClickListener(2131559753, this);
                tempView.setOnClickListener(2131559754, this);

                break;

            case -1:

                viewHolder.setVisibility(2131558962, View.GONE);
                viewHolder.setVisibility(2131558953, View.GONE);

                moreReason = 2131166051;
                stateRes = 2131166058;

                temLayout = inflater.inflate(2130968836, null);
                tempView = new ViewHolder(temLayout);

                tempView.setOnClickListener(2131559750, this);
                tempView.setOnClickListener(2131559751, this);

                break;

            case 1:

                viewHolder.setVisibility(2131558962, View.GONE);
                viewHolder.setVisibility(2131558953, View.GONE);

                if (orderInfo.instant == 1) {
                    moreReason = 2131166050;
                } else {
                    moreReason = 2131166049;
                }

                temLayout = inflater.inflate(2130968839, null);
                tempView = new ViewHolder(temLayout);

                tempView.setOnClickListener(2131559757, this);
                tempView.setVisibility(2131559757, View.VISIBLE);
                tempView.setOnClickListener(2131559758, this);

                stateRes = 2131166057;

                break;

            case 2:

                viewHolder.setVisibility(2131558962, View.GONE);
                viewHolder.setVisibility(2131558953, View.GONE);

                if (orderInfo.seller) {

                    if (orderInfo.instant == 1) {
                        moreReason = 2131166046;
                    } else {
                        moreReason = 2131166045;
                    }
                    stateRes = 2131166055;

                    temLayout = inflater.inflate(2130968834, null);
                    tempView = new ViewHolder(temLayout);

                    tempView.setOnClickListener(2131559749, this);
                    tempView.setOnClickListener(2131559748, this);
                    tempView.setOnClickListener(2131559747, this);

                } else {

                    if (orderInfo.instant == 1) {
                        moreReason = 2131166048;
                    } else {
                        moreReason = 2131166047;
                    }
                    stateRes = 2131166056;

                    temLayout = inflater.inflate(2130968838, null);
                    tempView = new ViewHolder(temLayout);

                    tempView.setOnClickListener(2131559755, this);
                    tempView.setOnClickListener(2131559756, this);

                }

                break;

            case 3:

                viewHolder.setVisibility(2131558962, View.GONE);
                viewHolder.setVisibility(2131558953, View.GONE);

                if (orderInfo.seller) {

                    moreReason = 2131166088;
                    stateRes = 2131166100;

                    temLayout = inflater.inflate(2130968854, null);
                    tempView = new ViewHolder(temLayout);

                    tempView.setOnClickListener(2131559774, this);
                    tempView.setOnClickListener(2131559773, this);
                    tempView.setOnClickListener(2131559775, this);
                    tempView.setOnClickListener(2131559776, this);

                } else {

                    moreReason = 2131166087;
                    stateRes = 2131166054;

                    temLayout = inflater.inflate(2130968831, null);
                    tempView = new ViewHolder(temLayout);

                    tempView.setOnClickListener(2131559738, this);
                    tempView.setOnClickListener(2131559739, this);
                    tempView.setOnClickListener(2131559740, this);

                }

                break;

            // Both branches are identical: one button, which deletes the order without a confirm
            // popup.
            case 6:

                viewHolder.setVisibility(2131558962, View.GONE);
                viewHolder.setVisibility(2131558953, View.GONE);

                if (orderInfo.seller) {

                    moreReason = 2131166091;
                    stateRes = 2131166107;

                    temLayout = inflater.inflate(2130968844, null);
                    tempView = new ViewHolder(temLayout);

                    tempView.setOnClickListener(2131559765, this);

                } else {

                    moreReason = 2131166091;
                    stateRes = 2131166107;

                    temLayout = inflater.inflate(2130968844, null);
                    tempView = new ViewHolder(temLayout);

                    tempView.setOnClickListener(2131559765, this);

                }

                break;

            case 7:

                viewHolder.setVisibility(2131558962, View.GONE);
                viewHolder.setVisibility(2131558953, View.GONE);

                if (orderInfo.seller) {

                    temLayout = inflater.inflate(2130968852, null);
                    tempView = new ViewHolder(temLayout);

                    tempView.setOnClickListener(2131559770, this);
                    tempView.setOnClickListener(2131559771, this);
                    tempView.setOnClickListener(2131559772, this);

                    // complaintStatus -1 and 0 pick fixed texts. Any other value writes
                    // complaintCspResult (or an empty string) into the reason view and sets
                    // moreReason to 0, so the setTextRes after the switch does not overwrite it.
                    if (orderInfo.complaintStatus == -1) {
                        stateRes = 2131166099;
                        moreReason = 2131166085;
                    } else if (orderInfo.complaintStatus == 0) {
                        stateRes = 2131166098;
                        moreReason = 2131166086;
                    } else {
                        viewHolder.setText(2131558562, StringUtil.getInstance().getStringOr(orderInfo.complaintCspResult, ""));
                        stateRes = 2131166097;
                        moreReason = 0;
                    }

                } else {

                    // On this side, -1 offers chat, complain and pay, and 0 offers only chat with
                    // a relabelled button. 3 offers the comment button, and any other value offers
                    // only the pay button.
                    if (orderInfo.complaintStatus == -1) {

                        moreReason = 2131166084;
                        stateRes = 2131166096;

                        temLayout = inflater.inflate(2130968830, null);
                        tempView = new ViewHolder(temLayout);
                        tempView.setOnClickListener(2131559735, this);
                        tempView.setOnClickListener(2131559734, this);
                        tempView.setOnClickListener(2131559736, this);

                    } else if (orderInfo.complaintStatus == 0) {

                        temLayout = inflater.inflate(2130968849, null);
                        tempView = new ViewHolder(temLayout);

                        tempView.setOnClickListener(2131559734, this);
                        tempView.setTextRes(2131559734, 2131165502);

                        moreReason = 0;
                        stateRes = 2131166098;

                    } else {

                        viewHolder.setText(2131558562, StringUtil.getInstance().getStringOr(orderInfo.complaintCspResult, ""));

                        if (orderInfo.complaintStatus == 3) {

                            temLayout = inflater.inflate(2130968851, null);
                            tempView = new ViewHolder(temLayout);

                            tempView.setOnClickListener(2131559769, this);

                            moreReason = 0;
                            stateRes = 2131166097;

                        } else {

                            temLayout = inflater.inflate(2130968850, null);
                            tempView = new ViewHolder(temLayout);

                            tempView.setOnClickListener(2131559736, this);

                            moreReason = 0;
                            stateRes = 2131166097;

                        }

                    }

                }

                break;

            case 9:

                viewHolder.setVisibility(2131558962, View.GONE);
                viewHolder.setVisibility(2131558953, View.GONE);

                if (orderInfo.seller) {

                    if (orderInfo.isCommented == 1) {
                        moreReason = 0;
                    } else {
                        moreReason = 2131166095;
                    }

                    temLayout = inflater.inflate(2130968858, null);
                    tempView = new ViewHolder(temLayout);

                    tempView.setOnClickListener(2131559780, this);

                    // refundStatus -1 keeps the reason chosen from isCommented. 0 replaces it with
                    // a fixed text. Any other value writes refundCspResult into the reason view
                    // and zeroes moreReason.
                    if (orderInfo.refundStatus == -1) {

                        stateRes = 2131166111;

                    } else if (orderInfo.refundStatus == 0) {

                        stateRes = 2131166113;
                        moreReason = 2131166086;

                    } else {

                        viewHolder.setText(2131558562, StringUtil.getInstance().getStringOr(orderInfo.refundCspResult, ""));

                        stateRes = 2131166112;
                        moreReason = 0;

                    }

                } else {

                    if (orderInfo.isCommented == 1) {
                        moreReason = 0;
                    } else {
                        moreReason = 2131166093;
                    }

                    temLayout = inflater.inflate(2130968832, null);
                    tempView = new ViewHolder(temLayout);

                    tempView.setOnClickListener(2131559742, this);
                    tempView.setOnClickListener(2131559743, this);
                    tempView.setOnClickListener(2131559744, this);

                    // The complain button, which sends type 2, is shown only while refundStatus is
                    // -1.
                    if (orderInfo.refundStatus == -1) {

                        tempView.setVisibility(2131559743, View.VISIBLE);
                        stateRes = 2131166111;

                    } else {

                        tempView.setVisibility(2131559743, View.GONE);

                        if (orderInfo.refundStatus == 0) {
                            stateRes = 2131166113;
                        } else {
                            stateRes = 2131166112;
                            viewHolder.setText(2131558562, StringUtil.getInstance().getStringOr(orderInfo.refundCspResult, ""));
                        }

                    }

                }

                break;

            // Statuses with no arm, for example 4 or 5, set no texts. They leave stateRes at 0 and
            // the button container empty.
            default:
                moreReason = 0;
                temLayout = null;
                break;

        }

        // Zero means no resource, so the reason and status views keep whatever text they already
        // had, including CspResult text written above.
        if (moreReason > 0) {
            viewHolder.setTextRes(2131558562, moreReason);
        }

        if (stateRes > 0) {
            viewHolder.setTextRes(2131558564, stateRes);
        }

        RelativeLayout layout = (RelativeLayout) viewHolder.findView(2131558585);
        // Clearing first lets a rebind replace the previous buttons instead of stacking a second
        // layout on top.
        layout.removeAllViews();

        if (temLayout != null) {
            layout.addView(temLayout, fullSizeLayoutParams());
        }

    }

    /**
     * The reply comes back as request type 5 with extras false, which makes onResult use the
     * cancel toasts rather than the delete ones.
     */
    private void cancelOrder() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("orderId", orderInfo.orderId);
        params.put("orderType", orderInfo.seller ? "2" : "1");
        request(5, true, "http://api.example/service_v/v1/cancelOrder", params, false);
    }

    /**
     * The popup is built once and then reused. Its confirm callback is onDeleteConfirm, which
     * calls cancelOrder.
     */
    private void showDeleteConfirm() {
        if (deleteDialog == null) {
            deleteDialog = new DeletePopup(getHostActivity());

            DeletePopupParams params = new DeletePopupParams();
            params.cancelText = getString(2131165843);

            deleteDialog.setParams(params);

            deleteDialog.setOnDeleteConfirmListener(this);

        }

        DeletePopup.show(getHostActivity(), deleteDialog);
    }

    /**
     * Runs only after a successful type 6 response. Status 7 hides the tip and total row; any
     * other status (only 9 reaches here, given the request condition) shows tip and getTotalMoney.
     * Example: fix 100, pay 500 and tip 20 show 620 as the total and 600 as submitted.
     */
    private void bindPayInfo() {

        if (payInfo != null) {

            AppLogger.logInfo("Content", "status=" + orderInfo.status);

            if (orderInfo.status == 7) {
                viewHolder.setVisibility(2131558962, View.VISIBLE);
                viewHolder.setVisibility(2131558953, View.VISIBLE);
                viewHolder.setVisibility(2131558959, View.GONE);
            } else {
                viewHolder.setVisibility(2131558962, View.VISIBLE);
                viewHolder.setVisibility(2131558953, View.VISIBLE);
                viewHolder.setVisibility(2131558959, View.VISIBLE);
                viewHolder.setText(2131558960, StringUtil.getInstance().formatPrice(payInfo.tip));
                viewHolder.setText(2131558961, StringUtil.getInstance().formatPrice(payInfo.getTotalMoney()));
            }

            viewHolder.setText(2131558954, ServiceOrderInfo.getTimeString(this, payInfo.startTime));
            viewHolder.setText(2131558955, ServiceOrderInfo.getTimeString(this, payInfo.endTime));
            viewHolder.setText(2131558956, StringUtil.getInstance().formatPrice(payInfo.fixMoney));
            viewHolder.setText(2131558957, DemandOrderInfo.getDuringString(this, payInfo.during));
            viewHolder.setText(2131558958, StringUtil.getInstance().formatPrice(payInfo.getSubmitMoney()));
        }

    }

    /**
     * Fills the buyer block and the demand summary. A missing address or description falls back to
     * the same string resource, and the prepay rows appear only when prePay is above 0.
     */
    private void bindOrderInfo() {
        viewHolder.setOnClickListener(2131558963, this);

        final String url = StringUtil.getInstance().toFullUrl(orderInfo.buyerIcon);
        imageLoader.display(url, viewHolder.getImageView(2131558964));
        viewHolder.setText(2131558965, StringUtil.getInstance().getDefaultString(this, orderInfo.buyerNick));
        viewHolder.setImageResource(2131558966, orderInfo.buyerGender == 1 ? 2130903356 : 2130903357);

        viewHolder.setOnClickListener(2131558967, this);

        final String pic = StringUtil.getInstance().toFullUrl(orderInfo.pic);
        imageLoader.display(pic, viewHolder.getImageView(2131558573));

        viewHolder.setText(2131558759, "" + orderInfo.title);

        viewHolder.setText(2131558760, getString(2131166291, StringUtil.getInstance().formatPrice(orderInfo.price)));
        viewHolder.setTextRes(2131558761, orderInfo.priceType == 1 ? 2131166292
                : 2131166295);
        viewHolder.setText(2131558762, orderInfo.getTimeString(this));
        viewHolder.setText(2131558763, "" + StringUtil.getInstance().getStringOr(orderInfo.address, getString(2131166745)));
        viewHolder.setText(2131558764, "" + StringUtil.getInstance().getStringOr(orderInfo.desc, getString(2131166745)));

        // 预付款信息
        if (orderInfo.prePay > 0) {
            viewHolder.setVisibility(2131558977, View.VISIBLE);
            viewHolder.setVisibility(2131558978, View.VISIBLE);
            viewHolder.setVisibility(2131558981, View.VISIBLE);

            viewHolder.setText(2131558979, getString(2131166181, StringUtil.getInstance().formatPrice(orderInfo.prePay)));
            viewHolder.setText(2131558980, ServiceOrderInfo.getTimeString(this, orderInfo.prePayTime));
        } else {
            viewHolder.setVisibility(2131558977, View.GONE);
            viewHolder.setVisibility(2131558978, View.GONE);
            viewHolder.setVisibility(2131558981, View.GONE);
        }
    }

    @Override
    public void initApplication() {
        super.initApplication();
    }

    @Override
    public void onBackPressed() {
        // While the delete popup is up, back only hides it. onResult also calls this on success,
        // and the screen is left only when the popup is not showing.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Several ids from different layouts inflated in bindActionButtons share one handler,
        // alongside ids from the main layout.
        switch (v.getId()) {
            case 2131558963:
                openChat(orderInfo.buyerId);
                break;

            // Builds a DemandsInfo with id and orderId both set to the order id, then opens the
            // demand detail.
            case 2131558967:
            case 2131559749:
            case 2131559751:
            case 2131559754:
            case 2131559756:
            case 2131559758: {
                DemandsInfo demandInfo = new DemandsInfo();
                demandInfo.id = orderInfo.orderId;
                demandInfo.orderId = demandInfo.id;

                ActivityNavigator.openDemandDetail(this, demandInfo);

                break;
            }

            // Matches bindBidders: when seller is true and bidStatus is 0 the card shows the
            // bidder, so the click opens that profile; otherwise it opens the seller's.
            case 2131558973:
                if (orderInfo.seller && orderInfo.bidStatus == 0) {
                    openChat(orderInfo.bidderInfo.id);
                    break;
                }
                openChat(orderInfo.sellerId);
                break;

            case 2131558983:
                onBackPressed();
                break;

            case 2131559734:
            case 2131559738:
            case 2131559747:
            case 2131559770:
            case 2131559774:
                ActivityNavigator.startChatWithUser(this, orderInfo.otherUserId);
                break;

            case 2131559735:
                submitComplain(1);
                break;

            case 2131559736:
                // Pay actions first check the payment password. Action 12 leads to the optional
                // service payment and action 11 to the prepay screen, both resolved in onResult
                // type 7.
                checkPayPassword(new PayManagerActivity.TagAction(orderInfo, 12));
                break;

            case 2131559739:
            case 2131559755:
            case 2131559775:
                showDeleteConfirm();
                break;

            case 2131559740:
                checkPayPassword(new PayManagerActivity.TagAction(orderInfo, 11));
                break;

            case 2131559742:
            case 2131559752:
                republish(orderInfo.orderId);
                break;

            case 2131559743:
                submitComplain(2);
                break;

            case 2131559744:
                // Opens the comment form for a result with the same arguments as the other comment
                // buttons further down.
                ActivityNavigator.getInstance((Context) getHostActivity()).openCommentForResultWithFlags(getHostActivity(),
                        2, 2, orderInfo.orderId, true, false);
                break;

            case 2131559748:
            case 2131559750:
                cancelBid(orderInfo.orderId);
                break;

            case 2131559753:
            case 2131559757:
                cancelOrder();
                break;

            case 2131559765:
                // Deletion goes straight to the request here, with no confirm popup.
                deleteOrder(orderInfo.orderId);
                break;

            case 2131559769:
            case 2131559772:
            case 2131559780:
                ActivityNavigator.getInstance((Context) getHostActivity()).openCommentForResultWithFlags(getHostActivity(),
                        2, 2, orderInfo.orderId, true, false);
                break;

            case 2131559771: {
                Intent intent = new Intent(getHostActivity(), ServicePayFixActivity.class);
                intent.putExtra("data", orderInfo.toStartInfo());
                startActivity(intent);
                break;
            }

            case 2131559773:
                remindPay(orderInfo.orderId, 2);
                break;

            case 2131559776:
                ActivityNavigator.openServiceStart(this, orderInfo.toStartInfo());
                break;

            default:
                break;

        }

    }

    /**
     * Shares request type 5 with cancelOrder. extras true makes onResult show the delete toasts.
     */
    public void deleteOrder(String orderId) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("orderId", orderId);
        params.put("type", orderInfo.seller ? "2" : "1");
        request(5, true, "http://api.example/service_v/v1/delOrder", params, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2130968644, null);
        viewHolder = new ViewHolder(view);

        // setContentView comes before registerCrashHandler, so the views it binds are the ones on
        // screen.
        this.setContentView(view);
        registerCrashHandler();
        this.initApplication();

    }

    @Override
    public void onResult(int requestType, boolean success, String content, Throwable error, boolean offlineData, Serializable extras) {
        // Each branch parses records.succflag, which defaults to -1. When checkLogin is false the
        // branch returns with no toast, and on success it returns early. Any other outcome falls
        // through to a failure toast at the end of the branch.
        super.onResult(requestType, success, content, error, offlineData, extras);

        AppLogger.logInfo("Content", "#" + content);

        if (1 == requestType) {

            try {
                JSONObject json = new JSONObject(content);

                json = json.optJSONObject("records");
                // Only JSONException is caught here. A missing records object skips the checks and
                // reaches the failure toast, while succflag 12 shows its own message instead.
                if (json != null) {

                    int succ = json.optInt("succflag", -1);

                    if (StringUtil.getInstance().checkLogin((BaseActivity) getHostActivity(), succ, null)) {

                        if (succ == 0) {
                            showToast(2131166961);
                            this.onBackPressed();
                            return;
                        } else if (succ == 12) {

                            showToast(2131166959);

                            return;
                        }
                    } else {
                        return;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            showToast(2131166960);

        } else if (4 == requestType) {

            try {
                JSONObject json = new JSONObject(content);

                json = json.optJSONObject("records");

                // A missing records object throws here, and the catch turns that into the failure
                // toast.
                int succflag = json.optInt("succflag", -1);

                if (StringUtil.getInstance().checkLogin((BaseActivity) getHostActivity(), succflag, null)) {
                    if (succflag == 0) {
                        showToast(2131167143);
                    } else {
                        showToast(2131167142);
                    }
                } else {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast(2131167142);
            }

        } else if (5 == requestType) {

            // true came from deleteOrder and false from cancelOrder; it selects the success and
            // failure toasts.
            boolean deletAction = (Boolean) extras;

            try {

                int succ = -1;

                JSONObject json = new JSONObject(content);

                succ = json.optJSONObject("records").optInt("succflag", -1);

                if (StringUtil.getInstance().checkLogin((BaseActivity) getHostActivity(), succ, null)) {
                    if (succ == 0) {

                        if (deletAction) {
                            showToast(2131166950);
                        } else {
                            showToast(2131166929);
                        }

                        this.onBackPressed();
                        return;
                    }

                    // 失败时交给通用结果处理
                    if (!StringUtil.getInstance().checkResult((BaseActivity) getHostActivity(), -1, json)) {
                        // When checkResult returns false the branch ends without the local failure
                        // toast. When it returns true, execution falls through to that toast.
                        return;
                    }
                } else {
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (deletAction) {
                showToast(2131166949);

            } else {
                showToast(2131166928);
            }

        } else if (6 == requestType) {

            try {
                JSONObject json = new JSONObject(content);

                json = json.optJSONObject("records");
                int succ = json.optInt("succflag", -1);

                if (StringUtil.getInstance().checkLogin((BaseActivity) getHostActivity(), succ, null)) {

                    if (succ == 0) {

                        // fromJson reads the payment fields straight from records, not from a
                        // nested object.
                        payInfo = OrderDemandDetailActivity$DetailPayInfo.fromJson(this, json);

                        bindPayInfo();
                        return;
                    }
                } else {
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            showToast(2131167139);

        } else if (7 == requestType) {

            try {
                PayManagerActivity.TagAction action;
                JSONObject json = new JSONObject(content);

                json = json.optJSONObject("records");
                int succ = json.optInt("succflag", -1);

                if (StringUtil.getInstance().checkLogin((BaseActivity) getHostActivity(), succ, null)) {

                    if (json.optInt("setPwdSucc", -1) == 0) {
                    }

                    if (succ == 0) {

                        // extras is the TagAction built in onClick and passed through
                        // checkPayPassword. Its tag is the DemandOrderInfo it was built with.
                        action = (PayManagerActivity.TagAction) extras;
                        if (action.action == 11) {
                            ActivityNavigator.openPrePayMoney(getHostActivity(), PrePayMoneyActivity$Params.newInstance((DemandOrderInfo) action.tag));

                        } else if (action.action == 12) {
                            ActivityNavigator.getInstance((Context) getHostActivity()).openPayServiceOptional(((DemandOrderInfo) action.tag).toStartInfo(), true);

                        }
                        return;
                    } else if (succ == 19) {
                        // succflag 19 opens the payment manager and shows a prompt instead of
                        // continuing to payment.
                        ActivityNavigator.openPayManager(getHostActivity(), true, 2);
                        showToast(2131166785);
                        return;
                    }
                } else {
                    return;
                }

            } catch (Exception e) {
            }

            // Parse errors and unhandled succflag values both end at this toast.
            showToast(2131167061);
        }

    }

    @Override
    public void onDeleteConfirm(int id, int confirmRes) {
        // Only confirmRes 1 acts. It calls cancelOrder, whose reply returns as request type 5 with
        // extras false.
        if (confirmRes == 1) {
            cancelOrder();
        }
    }

}
