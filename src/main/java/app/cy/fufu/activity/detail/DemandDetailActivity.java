/*
 * Shows one demand passed in the launching intent, then fills it in from the server and keeps its
 * bidder list current. onCreate inflates the layout into a ViewHolder. registerCrashHandler then
 * binds views, adapters and the intent's demand, and renderDemand draws that first copy. Each
 * onResume calls loadDetail. The GET_DEMAND_DETAIL branch of onResult overwrites the shared demand
 * fields, renders again and starts scheduleBidRefresh, which loads bids and reposts refreshTask on
 * the handler every 2000 ms. Each bid response works out the current user's own bid state and
 * drives updateButtons. onDestroy stops the polling.
 */
package app.cy.fufu.activity.detail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.detail.dobid.BidActivity;
import app.cy.fufu.activity.detail.dobid.BidActivity$Params;
import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.data.Banner;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.zxs.DemandsInfo;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.cy.fufu.share.ClipboardShare;
import app.cy.fufu.share.ReportShare;
import app.cy.fufu.share.ShareAction;
import app.cy.fufu.share.ShareFactory;
import app.cy.fufu.share.ShareListener;
import app.dravonia.utils.ActivityHelper;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.ImageDisplayHelper;
import app.dravonia.utils.PropertyStore;
import app.dravonia.utils.StringUtil;
import app.cy.fufu.view.BannerItemListener;
import app.cy.fufu.view.BannerView;
import app.cy.fufu.view.OnScrollPositionListener;
import app.cy.fufu.view.ScrollView;
import app.dravonia.view.widget.DoReportLayout;
import app.dravonia.view.widget.SharePanel;

import com.amap.api.maps2d.AMapUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as listener for its own header and button clicks, for row clicks from both list adapters,
 * for share outcomes, for banner taps and for scroll offsets that fade the header.
 */
public class DemandDetailActivity extends NetworkActivity implements
        View.OnClickListener, ItemClickListener, ShareListener,
        BannerItemListener, OnScrollPositionListener {

    /**
     * Built once, on the first showShare call, and reused for every later share.
     */
    private SharePanel sharePanel;
    /**
     * Passed back into showReportLayout and replaced by its return value, so the same layout can
     * be reused on later report taps.
     */
    private DoReportLayout reportLayout;

    /**
     * Read from Login in registerCrashHandler and set to "" when null, so later equalsIgnoreCase
     * and equals calls never run on null.
     */
    private String userId;

    /**
     * Wraps the inflated root; nearly every view lookup and text, visibility or alpha change goes
     * through it.
     */
    ViewHolder viewHolder;

    /**
     * areaList shows the demand's service addresses and bidList shows its bidders, each through
     * its own adapter below.
     */
    private SimpleListView areaList, bidList;
    private DemandAreaAdapter areaAdapter;
    private DemandBidderAdapter bidderAdapter;
    /**
     * Starts as the intent extra "data" and is then updated field by field from each detail
     * response, so it must be present before renderDemand or registerCrashHandler run.
     */
    DemandsInfo demand;
    private BannerView bannerView;
    private ImageDisplayHelper imageHelper;
    /**
     * True when userId matches the author id ignoring case; recomputed on every render and used to
     * pick owner or bidder behaviour.
     */
    private boolean owner;
    private ScrollView scrollView;
    TextView descView;
    private List shareList;

    /**
     * Compared against the server's bidStatus in updateButtons; status 3 has no constant and is
     * written as a literal there.
     */
    private final int statusOne = 1;
    /**
     * Tracks whether the description shows up to 100 lines (true) or 3 lines (false).
     */
    private boolean expanded = false;
    private final int statusTwo = 2;

    private final int statusFour = 4;
    private final int statusFive = 5;
    private final int statusSix = 6;

    private final int statusSeven = 7;

    /**
     * Zero when the demand has no posters; otherwise the screen width, which also becomes the
     * banner height and the scroll distance over which the header fades.
     */
    private int bannerHeight = 0;
    /**
     * Set in updateButtons only for statuses 3 and above, and cleared in onDestroy.
     */
    boolean actionEnabled = true;

    /**
     * Posted by scheduleBidRefresh 2000 ms after each bid load and removed in onDestroy.
     */
    private Runnable refreshTask = new DemandDetailRefreshTask(this);

    /**
     * Used for the main button instead of this activity only when a selected bidder views a demand
     * in status 3, 4 or 5.
     */
    private View.OnClickListener clickListener = new DemandDetailClickListener(this);

    /**
     * Opens the picture viewer on the poster list; bannerView indexes above zero are shifted down
     * by one, so index 2 opens picture 1 while indexes 0 and 1 both open picture 0.
     */
    @Override
    public void onClick(Banner banner) {
        int position = bannerView.getCurrentIndex();
        if (position > 0) {
            position--;
        }
        ActivityNavigator.openPictureViewer(this, (ArrayList) demand.postersToBanner(), false, position);
    }

    /**
     * Builds a geo URI such as "geo:31.2,121.5?q=Main St" from the row's coordinates and address
     * text and hands it to any map app; if no activity accepts it, AMapUtils.getLatestAMapApp is
     * called instead.
     */
    private void openMap(double lat, double lng, String address) {
        try {
            Uri gmmIntentUri = Uri.parse("geo:" + lat + "," + lng + "?q="
                    + address);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            AMapUtils.getLatestAMapApp(this);

        } catch (Exception e) {

        }

    }

    /**
     * Shows the share panel for the text and link returned by requestShareInfo; the action list
     * and panel are created only once, but the data bundle is rebuilt on every call.
     */
    private void showShare(String title, String content, String result) {
        if (shareList == null) {
            shareList = ShareFactory.getInstance().createAll(this, true, this);
            ShareAction clipboard = new ClipboardShare(this);
            clipboard.setListener(this);
            shareList.add(clipboard);

            ReportShare report = new ReportShare(this);
            report.setListener(this);

            sharePanel = new SharePanel(this);
            sharePanel.setShareList(shareList);
            // Request id 101 is what onShareResult checks before it shows any toast.
            sharePanel.setRequsetId(101);
        }

        // The panel receives the share link, title and description plus type 1 and the demand id
        // as a string.
        Bundle bundle = new Bundle();
        bundle.putString("url", result);
        bundle.putString("title", title);
        bundle.putString("desc", content);
        bundle.putInt("type", 1);
        bundle.putString("id", demand.id + "");
        sharePanel.setData(bundle);

        SharePanel.show(this, sharePanel);
    }

    /**
     * Picks a toast text from the share type for panel 101 only; other request ids are ignored.
     * The default text stays for type 0 unless result is -1, and for unknown types, while type 5
     * also opens the market page before the toast.
     */
    @Override
    public void onShareResult(int requsetId, int result, int error, int type,
            Serializable obj) {
        int tip = 2131167309;
        if (requsetId == 101) {
            switch (type) {
            case 0:
                if (result == -1) {
                    tip = 2131167303;
                }
                break;
            case 1:
                tip = 2131167304;
                break;
            case 2:
                tip = 2131167304;
                break;
            case 3:
                tip = 2131167305;
                break;
            case 4:
                tip = 2131167306;
                break;
            case 5:
                tip = 2131167310;
                openWeChatMarket();
                break;
            default:
                break;
            }
            showToast(tip);
        }

    }

    /**
     * Sets the main button and the bottom label from the bid status. overdue 1 forces status -2.
     * Statuses 1 and 2 split by owner and by the user's own bid, and 3 and above show a finished
     * state. Any other value leaves the button as it was. selectedStatus is -1 when the user has
     * no bid in the list, for example a non-owner at status 1 with selectedStatus -1 gets a
     * clickable button.
     */
    private void updateButtons(boolean owner, int status, int selectedStatus,
            int overdue) {

        AppLogger.logInfo("Content", "status:" + status);
        if (overdue == 1) {
            status = -2;
        }
        // Overdue demands get a disabled button whatever their real status.
        if (status == -2) {
            viewHolder.setClickable(R.id.buttonOne_demandDetail, false);
            viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                    2131165700);
            viewHolder.setBackgroundResource(R.id.buttonOne_demandDetail,
                    2130837801);
            viewHolder.setTextColorRes(R.id.buttonOne_demandDetail,
                    2131493040);
            viewHolder.setTextRes(R.id.dobidSelectBottom_demandDetail,
                    2131165679);
        } else if (status == statusOne || status == statusTwo) {
            if (owner) {
                // Only at status 2 can the owner use the button, which then toggles the bidder
                // list's hidden state in onClick; at status 1 it stays disabled.
                if (status == statusTwo) {
                    viewHolder.setBackgroundResource(
                            R.id.buttonOne_demandDetail,
                            2130837712);
                    viewHolder.setOnClickListener(R.id.buttonOne_demandDetail,
                            this);
                    viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                            2131165693);
                    viewHolder.setTextColorRes(R.id.buttonOne_demandDetail,
                            2131492917);
                    viewHolder.setTextRes(R.id.dobidSelectBottom_demandDetail,
                            isInstant() ? 2131165678 : 2131165681);
                } else {
                    viewHolder.setClickable(R.id.buttonOne_demandDetail, false);
                    viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                            2131165694);
                    viewHolder.setBackgroundResource(
                            R.id.buttonOne_demandDetail,
                            2130837801);
                    viewHolder.setTextColorRes(R.id.buttonOne_demandDetail,
                            2131493040);
                    viewHolder.setTextRes(R.id.dobidSelectBottom_demandDetail,
                            isInstant() ? 2131165678 : 2131165681);
                }

            } else {
                // Any selectedStatus of 0 or more means this user already bid, so the button is
                // disabled; with -1 it opens BidActivity through onClick.
                if (selectedStatus > -1) {
                    viewHolder.setBackgroundResource(
                            R.id.buttonOne_demandDetail,
                            2130837801);
                    viewHolder.setClickable(R.id.buttonOne_demandDetail, false);
                    viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                            2131165684);
                    viewHolder.setTextColorRes(R.id.buttonOne_demandDetail,
                            2131493040);

                    viewHolder.setTextRes(R.id.dobidSelectBottom_demandDetail,
                            isInstant() ? 2131165673
                                    : 2131165675);
                } else {
                    viewHolder.setBackgroundResource(
                            R.id.buttonOne_demandDetail,
                            2130837712);
                    viewHolder.setOnClickListener(R.id.buttonOne_demandDetail,
                            this);
                    viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                            2131165685);
                    viewHolder.setTextColorRes(R.id.buttonOne_demandDetail,
                            2131492917);
                    viewHolder.setTextRes(R.id.dobidSelectBottom_demandDetail,
                            isInstant() ? 2131165673
                                    : 2131165675);

                }

            }
        } else if (status >= 3) {
            // Example: status 5 gives true, while status 6 or status 8 gives false.
            actionEnabled = (status != statusSix && status <= statusSeven);
            // Every status of 3 and above starts from a disabled look, and only the
            // selected-bidder case below re-enables it.
            viewHolder.setBackgroundResource(R.id.buttonOne_demandDetail,
                    2130837801);
            viewHolder.setClickable(R.id.buttonOne_demandDetail, false);
            viewHolder.setTextColorRes(R.id.buttonOne_demandDetail,
                    2131493040);
            viewHolder.setTextRes(R.id.dobidSelectBottom_demandDetail,
                    2131165671);
            if (owner) {

                if (status == 3) {
                    viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                            2131165701);
                    viewHolder.setTextRes(R.id.dobidSelectBottom_demandDetail,
                            2131165682);
                } else if (status == statusFour || status == statusFive) {
                    viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                            2131165697);
                } else if (status == statusSeven) {
                    viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                            2131165699);
                } else if (status == statusSix) {
                    viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                            2131165696);
                } else if (status > statusSeven) {
                    viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                            2131165698);
                }

            } else {
                // A bidder whose own status is 1 gets an active button with clickListener at
                // statuses 3 to 5, and at other statuses only a status-specific text.
                if (selectedStatus == 1) {
                    viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                            2131165702);
                    if (status == 3 || status == statusFour
                            || status == statusFive) {
                        viewHolder.setOnClickListener(
                                R.id.buttonOne_demandDetail, clickListener);
                        viewHolder.setBackgroundResource(
                                R.id.buttonOne_demandDetail,
                                2130837712);
                        viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                                2131165692);
                        viewHolder.setTextColorRes(R.id.buttonOne_demandDetail,
                                2131492917);
                        viewHolder.setTextRes(
                                R.id.dobidSelectBottom_demandDetail,
                                2131165682);
                    } else {
                        if (status == statusSeven) {
                            viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                                    2131165691);
                        } else if (status == statusSix) {
                            viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                                    2131165696);
                        } else {
                            viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                                    2131165690);
                        }
                    }

                } else if (selectedStatus == 0) {
                    if (status == statusSeven || status == 9) {
                        viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                                2131165687);
                    } else {
                        if (status == statusSix) {
                            viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                                    2131165696);
                        } else {
                            viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                                    2131165686);
                        }

                    }

                } else {
                    if (status == statusSeven || status == 9) {
                        viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                                2131165687);
                    } else {
                        if (status == statusSix) {
                            viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                                    2131165696);
                        } else {
                            viewHolder.setTextRes(R.id.buttonOne_demandDetail,
                                    2131165686);
                        }

                    }

                }
            }

        }

        // Makes the button visible once a state has been applied, in case the layout starts it as
        // invisible.
        if (viewHolder.getVisibility(R.id.buttonOne_demandDetail) == View.INVISIBLE) {
            viewHolder.setVisibility(R.id.buttonOne_demandDetail, View.VISIBLE);
        }

    }

    /**
     * 取消报名
     * 
     * @param cancelAll
     *            是否取消全部
     * @param info
     *            选中的报名者
     */
    private void requestCancelBid(boolean cancelAll, DemandDetailBidderInfo info) {
        // type "1" cancels every bid and leaves out bidId, so info may be null then; type "0"
        // needs info. info also travels as the request extra, and onResult uses it to pick the
        // toast.
        Map<String, String> map = new HashMap<String, String>();
        map.put("consumeOrderId", demand.id);
        map.put("type", cancelAll ? "1" : "0");
        if (!cancelAll) {
            map.put("bidId", info.bidId);
        }
        request(CANCEL_JOIN, false, "http://api.example/service_v/v1/bidCancelBid", map, info);
    }

    /**
     * 选择审核
     * 
     * @param podId
     */
    private void selectBid(String podId) {
        // Sends the order id and the chosen bid id; the reply is read from its "_meta" status in
        // onResult.
        Map<String, String> map = new HashMap<String, String>();
        map.put("orderId", demand.id);
        map.put("bidId", podId);
        request(SELECT_BID, true, "http://api.example/service_v/v1/bidSelected", map, "detail");
    }

    /**
     * Returns the position saved under "geo", or null when none has been stored.
     */
    private Postion getSavedPosition() {
        PropertyStore store = PropertyStore.getInstance(this);
        Postion pos = store.getObject("geo",
                Postion.class, null);
        return pos;
    }

    /**
     * Request codes that onResult uses to tell the replies apart.
     */
    private static final int GET_DEMAND_DETAIL = 1, SELECT_BID = 5,
            CANCEL_JOIN = 4;

    /**
     * Requests the full demand record together with the viewer's location; without a saved
     * position it sends isChina "1" and coordinates 0 and 0.
     */
    private void loadDetail() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", demand.id);
        Postion pos = getSavedPosition();
        if (pos == null) {
            map.put("isChina", "1");
            map.put("mylng", "" + 0);
            map.put("mylat", "" + 0);
        } else {
            map.put("isChina", (pos.getChina() ? 1 : 0) + "");
            map.put("mylng", pos.getLng() + "");
            map.put("mylat", pos.getLat() + "");
        }
        requestInternal(GET_DEMAND_DETAIL, true, "http://api.example/service_v/v1/getOneConsumeDetail", map,
                true, false, "detail");
    }

    private static final int GET_BIDS = 2;

    /**
     * Attaches the bidder adapter if the list has none, then asks for every bid on this demand.
     */
    private void loadBids() {
        if (bidList.getAdapter() == null) {
            bidList.setAdapter(bidderAdapter);
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("consumeId", demand.id);
        doRequest(GET_BIDS, true, "http://api.example/service_v/v1/bidListFromOneConsume", map, true, false,
                "detail", new int[0]);
    }

    /**
     * Draws the demand into the views. It is called once from onCreate with the intent data and
     * again after each detail response, and does nothing when demand is null.
     */
    private void renderDemand() {
        if (imageHelper == null) {
            imageHelper = new ImageDisplayHelper(this, 2130903183);
        }
        if (demand != null) {
            // Owner flag and bid status go to the adapter before the list refresh, so rows draw
            // with owner-specific controls.
            owner = userId.equalsIgnoreCase(demand.authorId);
            bidderAdapter.setOwner(owner);
            bidderAdapter.setPosition(demand.bidStatus);
            bidList.refresh();

            viewHolder.setText(R.id.titleView_demandDetail,
                    StringUtil.getInstance().getDefaultString(getHostActivity(), demand.title));
            viewHolder.setText(2131558626,
                    StringUtil.getInstance().getDefaultString(getHostActivity(), demand.city));
            viewHolder.setVisibility(R.id.distanceView_demandDetail,
                    View.VISIBLE);

            // instanceOrnot 1 gets the instant label and hides the time row; other values show the
            // text from formatServiceTime.
            viewHolder.setTextRes(R.id.helloInstance_demandDetail,
                    demand.instanceOrnot == 1 ? 2131165709
                            : 2131165708);

            if (demand.instanceOrnot == 1) {
                viewHolder.setVisibility(R.id.areaMarkerTwo_demandDetail,
                        View.GONE);
            } else {
                viewHolder.setVisibility(R.id.areaMarkerTwo_demandDetail,
                        View.VISIBLE);
                viewHolder.setText(R.id.time_demandDetail, formatServiceTime());
            }

            viewHolder.setTextRes(R.id.numberTypeView_demandDetail,
                    demand.getPriceType() == 0 ? 2131166295
                            : 2131166292);
            viewHolder.setText(
                    R.id.typeView_demandDetail,
                    getString(
                            2131165994,
                            StringUtil.getInstance().getDefaultString(getHostActivity(),
                                    demand.orderType)));
            viewHolder.setText(
                    R.id.numberView_demandDetail,
                    getString(
                            2131165990,
                            StringUtil.getInstance().formatPrice(
                                    demand.price)));
            viewHolder
                    .setText(
                            R.id.numberDital_demandDetail,
                            getString(2131166469,
                                    String.format("%.1f", demand.timeExpected)));
            viewHolder.setText(R.id.distanceView_demandDetail,
                    demand.getDistance(this));

            // Chooses the placeholder avatar from the author's gender, shown until the icon loads.
            int placeholder = PublishListAdapter.pickByCondition(
                    demand.authorGender, 2130903053,
                    2130903054, 2130903069,
                    2130903070);
            imageHelper.displayWithPlaceholder(demand.authorIcon,
                    viewHolder.getImageView(R.id.iconView_demandMark), placeholder);

            viewHolder.setText(R.id.nickNameView_demandMark,
                    StringUtil.getInstance().getDefaultString(getHostActivity(), demand.authorNick));
            viewHolder.setText(
                    R.id.typeDetailView_demandMark,
                    getString(
                            2131165994,
                            StringUtil.getInstance().getDefaultString(getHostActivity(),
                                    demand.authorTypeName)));
            viewHolder.setText(R.id.fansNumberDetailView_demandMark,
                    "" + demand.authorFans);
            viewHolder.setText(R.id.numberView_demandMark, "" + demand.authorId);
            viewHolder.setTextRes(R.id.sexView_demandMark,
                    demand.authorGender > 0 ? 2131166727 : 2131166728);
            viewHolder.setText(R.id.gradeView_demandMark,
                    String.format("%.1f", demand.authorScore));
            // Display-only rating; registerCrashHandler disables this bar.
            RatingBar bar = (RatingBar) viewHolder
                    .findView(R.id.numView_demandMark);

            bar.setRating((float) demand.authorScore);
            viewHolder.setText(R.id.generalDetailView_demandMark,
                    StringUtil.getInstance().getDefaultString(getHostActivity(), demand.authorMood));
            viewHolder.setText(R.id.cityView_demandMark,
                    StringUtil.getInstance().getDefaultString(getHostActivity(), demand.authorCity));

            descView.setText(StringUtil.getInstance().getDefaultString(getHostActivity(), demand.desc));
            // Posted so that DescriptionLineTask runs after the new text has been laid out.
            descView.post(new DescriptionLineTask(this));

            // These counts come from demand.countBid at first; each bid response later replaces
            // them with the adapter's row count.
            viewHolder.setText(R.id.instructionMoreTextView_demandDetail,
                    getString(2131165670, ""+demand.countBid));
            viewHolder.setText(R.id.instructionTextView_demandDetail,
                    getString(2131165669, "" + demand.countBid));

            areaAdapter.setItems(demand.addressService);
            areaList.refresh();
            // With no service addresses, the whole address section including its markers is
            // hidden.
            if (areaAdapter.getCount() == 0) {
                viewHolder.setVisibility(R.id.FogmarkThree_demandDetail,
                        View.GONE);
                viewHolder.setVisibility(R.id.areaMarkerThree_demandDetail,
                        View.GONE);
                areaList.setVisibility(View.GONE);
            } else {
                viewHolder.setVisibility(R.id.FogmarkThree_demandDetail,
                        View.VISIBLE);
                viewHolder.setVisibility(R.id.areaMarkerThree_demandDetail,
                        View.VISIBLE);
                areaList.setVisibility(View.VISIBLE);
            }

            // With posters, the banner is sized square to the screen width, and that width becomes
            // bannerHeight for the scroll fade; without posters the banner is hidden and the fade
            // switches to its on/off mode.
            if (demand.posters == null || demand.posters.size() == 0) {
                bannerView.setVisibility(View.GONE);
                bannerHeight = 0;
                AppLogger.logInfo("Content", "size:posters=0");
            } else {
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setBanners(demand.postersToBanner());
                bannerHeight = getResources().getDisplayMetrics().widthPixels;
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bannerView
                        .getLayoutParams();
                lp.height = bannerHeight;
                bannerView.setLayoutParams(lp);

                AppLogger.logInfo("Content",
                        "size:posters=" + demand.posters.size());
            }
            // Resets the header alpha as if the page were unscrolled, since bannerHeight may have
            // just changed.
            onScrollMoved(this.scrollView, 1, 0);
        }
    }

    /**
     * Builds the time text: for instanceOrnot 2, bespeak1 seconds times 1000 formatted as date and
     * minute; for 3, the expiry day placed in a format string; for any other value an empty
     * string.
     */
    public String formatServiceTime() {
        String v = "";
        if (demand.instanceOrnot == 2) {
            long l = demand.bespeak1 * 1000;
            Date date = new Date(l);
            v += (new SimpleDateFormat("yyyy-MM-dd  HH:mm")).format(date);
        } else if (demand.instanceOrnot == 3) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            long l = demand.expiry * 1000;
            Date date = new Date(l);
            String s1 = sdf.format(date);
            v = getString(2131166451, s1);
        }
        return v;

    }

    /**
     * Asks the server for share text and link for this demand; the SHARE_CONSUME reply opens the
     * panel.
     */
    private void requestShareInfo() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", demand.id);
        map.put("type", "1");
        request(SHARE_CONSUME, true, "http://api.example/service_v/v1/myShare", map, "detail");

    }

    private static final int SHARE_CONSUME = 7;

    /**
     * Handles every network reply by request code. Most replies wrap their data in "records",
     * where succflag 0 means success. A missing object throws inside the try and is caught,
     * leaving the page as it was.
     */
    @Override
    public void onResult(int requestCode, boolean success, String result,
            Throwable error, boolean fromCache, Serializable obj) {
        AppLogger.logInfo("Content", result);
        if (requestCode == GET_DEMAND_DETAIL) {
            try {
                JSONObject json = new JSONObject(result);
                json = json.optJSONObject("records");
                boolean r = json.optInt("succflag", -1) == 0;
                if (r) {
                    demand.title = json.optString("title", "");
                    demand.instanceOrnot = json.optInt("instant", 1);
                    // An instant value of 0 becomes 1, and a missing one defaults to 1, so
                    // instanceOrnot is never 0 after a load.
                    demand.instanceOrnot = (demand.instanceOrnot==0 ? 1 : demand.instanceOrnot);
                    demand.serviceType = json.optString("demandTypeName", "");
                    demand.orderType = demand.serviceType;
                    // Addresses are rebuilt from scratch on every load; entries whose address is
                    // empty or the text "null" are dropped.
                    demand.addressService.clear();
                    JSONArray jarr = json.optJSONArray("addressArr");
                    if (jarr != null && jarr.length() > 0) {
                        for (int i = 0; i < jarr.length(); i++) {
                            JSONObject addr = jarr.optJSONObject(i);
                            DemandDetailAreaInfo address = new DemandDetailAreaInfo();
                            String city = StringUtil.getInstance().getStringOr(addr
                                    .optString("city"), "");
                            address.city = city;
                            address.area = addr.optString("address");
                            address.lat = addr.optDouble("lat");
                            address.lng = addr.optDouble("lng");
                            if (!TextUtils.isEmpty(address.area)
                                    && !"null".equals(address.area)) {
                                demand.addressService.add(address);
                            }

                        }
                    }
                    // Posters are also rebuilt, each URL passed through getCacheString before it
                    // is stored.
                    jarr = json.optJSONArray("posters");
                    demand.posters.clear();
                    if (jarr != null && jarr.length() > 0) {
                        for (int j = 0; j < jarr.length(); j++) {
                            JSONObject opt = jarr.optJSONObject(j);
                            if (opt != null) {
                                String url = getCacheString(opt.optString("url"));
                                demand.posters.add(url);

                            }

                        }
                    }
                    demand.countBid = json.optInt("countBid", 0);
                    demand.timeExpected = json.optDouble("timeExpected", 0.0);
                    demand.price = json.optInt("price", 0);
                    demand.priceType = json.optInt("priceType", 0);
                    // When priceType is 1, the shown price comes from "buyout" instead of "price".
                    if(1==demand.priceType){
                    	demand.price = json.optInt("buyout", 0);
                    }
                    demand.city = json.optString("city");
                    demand.distance = json.optDouble("distance", 0.0);
                    demand.desc = json.optString("desc", "");
                    demand.timeRemainedSelected = json
                            .optInt("timeRemainedSelected");
                    demand.authorNick = json.optString("authorNick", "");
                    demand.authorIcon = this.getCacheItem(json.optString("authorIcon"));
                    demand.authorTypeName = json.optString("authorSkill");
                    demand.authorFans = json.optInt("authorFans", 0);
                    demand.authorMood = json.optString("authorDesc");
                    demand.authorId = json.optString("authorId", "");
                    demand.authorScore = json.optDouble("authorScore", 0.0);
                    // Negative author scores are shown as 0.0.
                    if(demand.authorScore<0){
                        demand.authorScore = 0.0;
                    }
                    demand.authorCity = json.optString("authorCity");
                    demand.bidStatus = json.optInt("bidStatus", 0);
                    demand.url = json.optString("url");
                    demand.authorGender = json.optInt("authorSex", 0);
                    demand.bespeak1 = json.optLong("bespeak1", 0L);
                    demand.bespeak2 = json.optLong("bespeak2", 0L);
                    demand.expiry = json.optLong("expiry", 0L);
                    // Render first, then start bid polling, so updateButtons and the bidder list
                    // see the fresh owner flag.
                    renderDemand();
                    scheduleBidRefresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == GET_BIDS) {
            try {
                JSONObject json = new JSONObject(result);
                json = json.optJSONObject("records");
                int flag = json.optInt("succflag", -1);
                List<DemandDetailBidderInfo> data = new ArrayList<DemandDetailBidderInfo>();
                if (StringUtil.getInstance().checkLogin(this, flag, null)) {

                    if (flag == 0) {
                        JSONArray jarr = json.optJSONArray("bidList");
                        int bidStatus = json.optInt("bidStatus", 0);

                        int overdue = json.optInt("overdue", 0);
                        int oldState = -1;
                        for (int i = 0; jarr != null && i < jarr.length(); i++) {
                            JSONObject bidder = jarr.optJSONObject(i);
                            if (bidder != null) {
                                DemandDetailBidderInfo info = new DemandDetailBidderInfo();
                                info.gender = bidder.optInt("sex", 1);
                                info.score = bidder.optDouble("score", 0.0);
                                if(info.score<0){
                                    info.score = 0.0;
                                }
                                info.leaveWords = bidder.optString("leaveWords");
                                info.type_name = bidder.optString("skillname", "");
                                info.icon = getCacheItem(bidder.optString("img", ""));
                                info.nick = bidder.optString("name", "");
                                info.status = bidder.optInt("status", 0);
                                info.user_id = bidder.optString("bidId", "");
                                info.bidTime = StringUtil.getInstance().getStringOr(
                                        bidder.optString("bidTime"), null);
                                info.bidId = bidder.optString("bidId", "");
                                AppLogger.logInfo("Content",
                                        "bidId="+info.user_id);
                                if (userId != null
                                        && userId.equals(info.user_id)) {
                                    oldState = info.status;
                                }
                                data.add(info);

                            }
                        }
                        // Buttons are updated from the new status before demand.bidStatus is
                        // stored.
                        updateButtons(owner, bidStatus, oldState, overdue);
                        demand.bidStatus = bidStatus;
                        // Adapter items are replaced only when the list or status differs, so a
                        // 2-second poll with no change causes no redraw.
                        if (!bidderAdapter.isSameList(data, bidStatus)) {
                            bidderAdapter.setPosition(bidStatus);
                            bidderAdapter.setItems(data);
                            bidList.refresh();
                        }
                        if (bidderAdapter.getCount() > 0) {
                            viewHolder.setVisibility(
                                    R.id.instructionMoreTextView_demandDetail,
                                    View.VISIBLE);
                        } else {
                            viewHolder.setVisibility(
                                    R.id.instructionMoreTextView_demandDetail,
                                    View.GONE);
                        }
                        viewHolder.setText(
                                R.id.instructionTextView_demandDetail,
                                this.getString(
                                        2131165669,
                                        "" + bidderAdapter.getCount()));
                        viewHolder.setText(
                                R.id.instructionMoreTextView_demandDetail,
                                this.getString(
                                        2131165670,
                                        "" + bidderAdapter.getCount()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (SHARE_CONSUME == requestCode) {
            try {
                JSONObject json = new JSONObject(result);
                json = json.optJSONObject("records");
                int flag = json.optInt("succflag", -1);
                if (StringUtil.getInstance().checkLogin(this, flag, null)) {

                    if (flag == 0) {
                        String title = json.optString("title", "");
                        String content = json.optString("content", "");
                        String result2 = json.optString("url", "");

                        showShare(title, content, result2);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (SELECT_BID == requestCode) {
            try {
                JSONObject json = new JSONObject(result);
                JSONObject meta = json.optJSONObject("_meta");
                String stat = meta.optString("status", "fail");
                if ("SUCCESS".equals(stat)) {
                    showToast(2131166958);
                } else {
                    if (StringUtil.getInstance().checkLoginWithMeta(this, -1, json)) {
                        showToast(2131166957);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast(2131166957);
            }

        } else if (CANCEL_JOIN == requestCode) {
            DemandDetailBidderInfo bidInfo = (DemandDetailBidderInfo) obj;
            try {
                JSONObject json = new JSONObject(result);
                json = json.optJSONObject("records");
                if (json != null) {
                    int flag = json.optInt("succflag", -1);
                    if (!StringUtil.getInstance().checkLogin(this, flag, null)) {
                        return;
                    }
                    if (flag == 0) {
                        if (bidInfo == null) {
                            showToast(2131166956);
                        } else {
                            showToast(2131166961);
                        }
                        scheduleBidRefresh();
                        return;
                    } else if (flag == 12) {
                        int tip;
                        if (bidInfo == null) {
                            tip = 2131166954;
                        } else {
                            tip = 2131166959;
                        }
                        showToast(tip);
                        return;
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            int tip;
            if (bidInfo == null) {
                tip = 2131166955;
            } else {
                tip = 2131166960;
            }
            showToast(tip);
        }

    }

    /**
     * Removes any pending refresh first so only one stays queued, loads bids now and schedules the
     * next run 2000 ms later; two calls within that time still leave one pending task.
     */
    final void scheduleBidRefresh() {
        handler.removeCallbacks(refreshTask);
        loadBids();
        handler.postDelayed(refreshTask, 2000);

    }

    /**
     * Created while the activity is constructed, so posted tasks run on that same thread.
     */
    private Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reloads the detail each time the page comes to the foreground, for example after returning
     * from BidActivity, which also restarts bid polling through the reply.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadDetail();
    }

    /**
     * For the main button, the owner toggles the bidder list's hidden state and others open
     * BidActivity with this order id; both need a login first. The more controls switch the
     * description between 100 and 3 lines.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.backIcon_demandDetail:
            onBackPressed();
            break;
        case R.id.shareIcon_demandDetail:
            if (checkLogin()) {
                requestShareInfo();
            }
            break;
        case R.id.reportBox_demandDetail:
            if (checkLogin()) {
                openReportLayout();
            }

            break;
        case R.id.buttonOne_demandDetail: {
            if (!checkLogin()) {
                return;
            }
            if (owner) {
                bidderAdapter.setHidden(bidderAdapter.isHidden() ? false
                        : true);
                bidList.refresh();
            } else {
                Intent intent = new Intent(DemandDetailActivity.this,
                        BidActivity.class);
                BidActivity$Params params = new BidActivity$Params();
                params.orderId = demand.id;
                intent.putExtra("param", params);
                startActivity(intent);

            }
        }
            break;
        case R.id.moreOpreation_demandDetail:
        case R.id.moreOpreationView_demandDetail: {
            if (!expanded) {
                expanded = true;
                descView.setMaxLines(100);
                viewHolder.setTextRes(R.id.moreOpreation_demandDetail,
                        2131166459);
                viewHolder.setImageResource(R.id.moreOpreationView_demandDetail,
                        2130903274);
            } else {
                descView.setMaxLines(3);
                expanded = false;
                viewHolder.setTextRes(R.id.moreOpreation_demandDetail,
                        2131166458);
                viewHolder.setImageResource(R.id.moreOpreationView_demandDetail,
                        2130903275);
            }
        }
            break;
        case R.id.iconBox_demandMark: {
            ActivityNavigator.getInstance(this).openUserHomeHere(demand.authorId);
        }
            break;
        default:
            break;
        }
    }

    /**
     * The layout must be inflated and wrapped before registerCrashHandler looks up views, and
     * renderDemand then shows the intent data before any network reply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("需求详情");
        View view = getLayoutInflater().inflate(2130968597, null);
        viewHolder = new ViewHolder(view);
        setContentView(view);

        registerCrashHandler();
        renderDemand();
    }

    /**
     * Clears the flag and removes the queued refresh so no bid request is made after destruction.
     */
    @Override
    protected void onDestroy() {
        actionEnabled = false;
        handler.removeCallbacks(refreshTask);
        super.onDestroy();
    }

    /**
     * Dispatches by the clicked child view's id, which decides the item type: address rows open
     * the map, while bidder controls cancel one bid, select a bid or open the bidder's home page.
     * The cancel and select actions need a login first.
     */
    @Override
    public void onItemClick(View parent, View view, PublishListAdapter adapter,
            int position) {
        DemandDetailAreaInfo info;
        switch (view.getId()) {
        case R.id.detail_line:
            info = (DemandDetailAreaInfo) adapter.getItem(position);
            openMap(info.lat, info.lng, info.area);
            break;
        case R.id.detail_bidder_accept_text:
            if (checkLogin()) {
                DemandDetailBidderInfo di = (DemandDetailBidderInfo) adapter.getItem(position);
                requestCancelBid(false, di);
            }
            break;
        case R.id.hidden_text:
            if (!checkLogin()) {
                return;
            }
            DemandDetailBidderInfo d = (DemandDetailBidderInfo) adapter.getItem(position);
            selectBid(d.bidId);
            break;
        case R.id.user_detailIcon: {
            DemandDetailBidderInfo bidInfo = (DemandDetailBidderInfo) adapter.getItem(position);
            ActivityNavigator.getInstance(this).openUserHomeHere(bidInfo.user_id);
            break;
        }
        default:
            break;
        }
    }

    /**
     * Shows the report layout for this demand with type 1, keeping the returned instance for the
     * next tap.
     */
    private void openReportLayout() {
        reportLayout = ActivityNavigator.getInstance(this).showReportLayout(this, reportLayout,
                1, demand.id);
    }

    /**
     * With no banner, type 1 shows the center and fog views and hides the top bar, and any other
     * type does the reverse. With a banner, alpha follows the scroll: bannerHeight 1080 and moveY
     * 270 give ratio 0.25, so the top is 0.25 and center and fog are 0.75.
     */
    @Override
    public void onScrollMoved(ScrollView scView, int type, int moveY) {
        if (bannerHeight == 0) {
            if (type == 1) {
                viewHolder.setAlpha(R.id.topView_demandDetail, 0);
                viewHolder.setAlpha(R.id.centerView_demandDetail, 1);
                viewHolder.setAlpha(R.id.FogView_demandDetail, 1);
            } else {
                viewHolder.setAlpha(R.id.topView_demandDetail, 1);
                viewHolder.setAlpha(R.id.centerView_demandDetail, 0);
                viewHolder.setAlpha(R.id.FogView_demandDetail, 0);
            }
        } else {
            if (moveY <= 0) {
                viewHolder.setAlpha(R.id.topView_demandDetail, 0);
                viewHolder.setAlpha(R.id.centerView_demandDetail, 1);
                viewHolder.setAlpha(R.id.FogView_demandDetail, 1);
            } else if (moveY >= bannerHeight) {
                viewHolder.setAlpha(R.id.topView_demandDetail, 1);
                viewHolder.setAlpha(R.id.centerView_demandDetail, 0);
                viewHolder.setAlpha(R.id.FogView_demandDetail, 0);
            } else {
                float ratio = moveY * 1.0f / bannerHeight;
                viewHolder.setAlpha(R.id.topView_demandDetail, ratio);
                viewHolder.setAlpha(R.id.centerView_demandDetail, 1 - ratio);
                viewHolder.setAlpha(R.id.FogView_demandDetail, 1 - ratio);

            }
        }

    }

    /**
     * Treats a missing demand as instant; chooses between instant and scheduled labels in
     * updateButtons.
     */
    public boolean isInstant() {
        return demand == null || demand.instanceOrnot == 1;
    }

    /**
     * Does the page setup: reads the user id, takes the demand from the intent, binds scroll,
     * banner and both lists, and wires header clicks. The main button is not wired here;
     * updateButtons attaches its listener. demand must not be null, since its bidStatus and
     * authorId are read here.
     */
    @Override
    public void registerCrashHandler() {
        Login data = Login
                .getInstance(this);
        userId = data.getUserId();
        AppLogger.logInfo("Content", "userId=" + userId);
        if (userId == null) {
            userId = "";
        }
        viewHolder.setEnabled(R.id.numView_demandMark, false);
        demand = (DemandsInfo) getIntent().getSerializableExtra(
                "data");
        
        scrollView = (ScrollView) viewHolder
                .findView(R.id.mainContent_demandDetail);
        descView = (TextView) viewHolder.findView(R.id.desc_demandDetail);
        scrollView.setOnScollStatusListener(this);

        bannerView = (BannerView) viewHolder
                .findView(R.id.banner_demandDetail);
        bannerView.setDefaultIcon(2130903091);
        bannerView.setShowSqureCenter(true);
        bannerView.setOnBannerClickListener(this);
        bannerView.setDraw(false);
        bannerView.setAutoSwitch(false);

        areaList = (SimpleListView) viewHolder
                .findView(R.id.areaList_demandDetail);
        bidList = (SimpleListView) viewHolder
                .findView(R.id.enrollBox_demandDetail);

        areaAdapter = new DemandAreaAdapter(this);
        areaAdapter.setItemListener(this);
        areaList.setAdapter(areaAdapter);

        bidderAdapter = new DemandBidderAdapter(this);
        bidderAdapter.setUserId(userId);
        bidderAdapter.setPosition(demand.bidStatus);
        bidderAdapter.setItemListener(this);
        // The bidder list gets a fixed height scaled by 0.75 through ActivityHelper.scaleByScreen.
        bidList.setAdapterWithHeight(bidderAdapter,
                ActivityHelper.scaleByScreen(this, 0.75f));

        // Concatenating with "" turns a null authorId into "null" text rather than passing null to
        // equalsIgnoreCase.
        owner = userId.equalsIgnoreCase("" + demand.authorId);
        bidderAdapter.setOwner(owner);

        viewHolder.setOnClickListener(R.id.backIcon_demandDetail, this);
        viewHolder.setOnClickListener(R.id.reportBox_demandDetail, this);
        viewHolder.setOnClickListener(R.id.shareIcon_demandDetail, this);
        viewHolder.setOnClickListener(R.id.moreOpreation_demandDetail, this);
        viewHolder.setOnClickListener(R.id.moreOpreationView_demandDetail, this);
        viewHolder.setOnClickListener(R.id.iconBox_demandMark, this);

    }

}
