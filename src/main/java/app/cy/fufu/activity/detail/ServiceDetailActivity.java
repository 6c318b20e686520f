/*
 * Shows the detail page for one service and lets the visitor praise, collect, share, buy, add to
 * cart or report it, while the owner can edit it or move it on or off the shelf. The page starts
 * from a ServiceInfo passed in the intent and binds it once with the bottom bar hidden. On every
 * resume it refetches the detail, the comments and, for a logged-in user, the cart count. Every
 * response comes back through onResult, which picks a branch by request code, updates the shared
 * `service` or the comment items, and then rebinds or refreshes the views. Scrolling drives a fade
 * between the banner header and the title bar, and it also slides the sticky bar.
 */
package app.cy.fufu.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.anim.BounceAnimator;
import app.cy.fufu.activity.detail.buy.DoBuyActivity;
import app.cy.fufu.activity.detail.view.ScrollStatusListener;
import app.cy.fufu.activity.detail.view.ZxsScrollMenu;
import app.cy.fufu.activity.publish.DemandsPublishActivity;
import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.activity.publish.ServiceProInfo;
import app.cy.fufu.data.Banner;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.data.zxs.ServiceInfo;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.cy.fufu.share.ClipboardShare;
import app.cy.fufu.share.ShareAction;
import app.cy.fufu.share.ShareFactory;
import app.cy.fufu.share.ShareListener;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.ImageDisplayHelper;
import app.dravonia.utils.PropertyStore;
import app.dravonia.utils.StringUtil;
import app.cy.fufu.view.BannerItemListener;
import app.cy.fufu.view.BannerView;
import app.cy.fufu.view.ptr.OnRefreshListener;
import app.cy.fufu.view.ptr.PullToRefreshBase;
import app.dravonia.view.widget.DoReportLayout;
import app.dravonia.view.widget.SharePanel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One activity is the listener for view clicks, scroll changes, comment item clicks, share
 * results, banner clicks and pull-to-refresh. Every network call goes through the request helpers
 * inherited from NetworkActivity and comes back to onResult.
 */
public class ServiceDetailActivity extends NetworkActivity implements View.OnClickListener, ScrollStatusListener, ItemClickListener, ShareListener, BannerItemListener, OnRefreshListener {
    /**
     * Each request code picks the onResult branch that handles the response, so the values must
     * stay distinct. Elsewhere the literals 11 (service praise), 12 (share panel) and 13 (shelf
     * toggle) act as codes too, and a new constant must not collide with them.
     */
    private final int detailRequestCode = 1;

    private final int cartRequestCode = 2;
    private final int commentsRequestCode = 5;
    private final int sortRequestCode = 4;
    private final int praiseCommentRequestCode = 6;
    private final int thumbDownRequestCode = 8;
    private final int deleteRequestCode = 9;
    private final int collectRequestCode = 3;
    private final int shareRequestCode = 7;
    private final int badgeRequestCode = 10;

    /**
     * All view lookups and setters on the inflated layout go through this holder. It is created in
     * onCreate before releaseCrash runs, and every later method depends on it.
     */
    ViewHolder viewHelper;
    /**
     * The model that is shared across the whole page. It first comes from the intent extra "data",
     * and the detail response then overwrites it field by field. The request builders read
     * service.id without a null check, so the extra has to be present.
     */
    private ServiceInfo service;
    private BannerView bannerView;
    // banner height in pixels, 0 when there are no posters
    private int bannerHeight = 0;
    /**
     * The grid of four guarantee items. bindData fills it through proAdapter and then calls
     * refresh.
     */
    private SimpleGridView gridView;
    private ServiceProAdapter proAdapter;
    /**
     * Holds the chosen comment sort option and its per-option flags (first..fifth), which onClick
     * reads to decide the isUp argument for requestComments.
     */
    private ServiceSelectionState filterMenu;
    private SimpleListView commentList;
    private DemandCommentAdapter commentAdapter;
    private ImageDisplayHelper avatarLoader;
    private ZxsScrollMenu scrollMenu;
    /**
     * Toggled by the description text and switcher clicks. true means descView allows 100 lines,
     * false limits it to 3.
     */
    private boolean descExpanded = false;
    TextView descView;
    /**
     * Read once from Login in releaseCrash. isOwnService compares it with service.authorId, and an
     * empty value means the viewer never counts as the owner.
     */
    private String userId;
    private CartBadge cartBadge;
    
    /**
     * Set only by the badge response: 0 hides the badge, any positive count is shown as its text.
     */
    int cartCount=0;
    /**
     * Looked up lazily on the first onScrolled call. The method then changes only its top margin.
     */
    private View stickyBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated by hand so that ViewHolder can wrap the root view before
        // setContentView.
        super.onCreate(savedInstanceState);
        setPageName("服务详情");
        View contentView = getLayoutInflater().inflate(R.layout.activity_detail_service_detail, null);
        // Content width equals screen width minus the horizontal margin on both sides. For
        // example, 1080 px with a 48 px margin gives 1080 - 96 = 984.
        contentWidth = getResources().getDisplayMetrics().widthPixels - 2 * getResources().getDimensionPixelSize(R.dimen.margin_horizontal);

        viewHelper = new ViewHolder(contentView);
        setContentView(contentView);

        // Must run after viewHelper exists, because all the wiring and the first bindData call go
        // through it.
        releaseCrash();
    }


    @Override
    protected void onResume() {
        // Runs on every return to the page, so edits, purchases or cart changes made elsewhere
        // show up when the user comes back.
        super.onResume();

        requestDetail();
        // Comments are always refetched with sort type 1 and isLow2High 0, whatever filter option
        // was chosen earlier.
        requestComments(1, false);
        if (isLoggedIn(false)) {
            // The cart count is requested only when isLoggedIn(false) reports a login. Otherwise
            // cartCount keeps its last value.
            request(badgeRequestCode, true, "http://backend.example/service_v/v1/shoppingCartGet", new HashMap<String, String>(), "detail");
        }
    }


    /**
     * Works in two modes. With viewScore true it writes the three scores to one decimal (for
     * example 4.26 becomes "4.3") and ignores commentNum. With false it writes only the comment
     * count into the evaluation label and ignores the scores.
     */
    private void showRatings(boolean viewScore, int commentNum, double credibility, double attitude, double speed) {
        if (viewScore) {
            viewHelper.setText(R.id.textFilterSpeedScore, String.format("%.1f", speed));
            viewHelper.setText(R.id.textFilterAttitudeScore, String.format("%.1f", attitude));
            viewHelper.setText(R.id.textFilterCredibilityScore, String.format("%.1f", credibility));
        } else {
            viewHelper.setText(R.id.textEvaluationNum, getString(R.string.service_from_who_comment, "" + commentNum));
        }

    }


    /**
     * Taken from the intent extra "from_service", which defaults to true. requestComments uses it
     * to decide whether service.id is sent as serviceId or as orderId.
     */
    private boolean fromService = true;


    /**
     * The server returns the share title, content and link, and the shareRequestCode branch of
     * onResult opens the share panel with them. Type "2" matches the type put in the share bundle.
     */
    private void requestShare() {
        Map<String, String> params = new HashMap<>();
        params.put("id", service.id + "");
        params.put("type", "2");
        request(shareRequestCode, true, "http://backend.example/service_v/v1/myShare", params, "detail");
    }

    private int contentWidth;

        /**
         * One-time setup called from onCreate. descView, scrollMenu and service must all be
         * assigned before the final bindData(false), because bindData writes to descView and calls
         * onScrolled, which reads scrollMenu.getPage2Top().
         */
        private void releaseCrash() {

            fromService = getIntent().getBooleanExtra("from_service", true);
            // The evaluation label shows a count of 0 until the comments response replaces it.
            showRatings(false, 0, 0, 0, 0);
            descView = (TextView) viewHelper.findView(R.id.textServiceDescription);
        Login login = Login.getInstance(ServiceDetailActivity.this);
        userId = login.getUserId();
        // The author rating bar only displays a value and cannot be changed by touch.
        viewHelper.setEnabled(R.id.ratingDeal, false);
        scrollMenu = (ZxsScrollMenu) viewHelper.findView(R.id.zxsScrollMenu);
        scrollMenu.setOnScollStatusListener(this);

        // The badge is anchored to the cart container, which is also the target that the flying
        // cart image moves to.
        final View cart = viewHelper.findView(R.id.badgeContainer);
        viewHelper.setOnClickListener(R.id.badgeContainer, this);
        viewHelper.setOnClickListener(R.id.txtPositive, this);
        viewHelper.setOnClickListener(R.id.ivEdit, this);
        viewHelper.setOnClickListener(R.id.btnShare, this);


        //购物车
        cartBadge = new CartBadge(this, cart);
        cartBadge.setBadgePosition(6);
        cartBadge.setTextColor(Color.WHITE);
        cartBadge.setGravity(Gravity.CENTER);
        cartBadge.setBackgroundResource(R.drawable.shopping_cart);
        cartBadge.setTextSize(7);




        // On a new activity cartCount is still 0, so the badge starts with empty text. The badge
        // response fills it later through updateCartBadge.
        if(cartCount>0) {
            cartBadge.setText(cartCount + "");

        }else{
            cartBadge.setText("");


        }

        filterMenu = new ServiceSelectionState();
        // If the extra is not a ServiceInfo, the cast fails here. If it is absent, bindData takes
        // its null branch and only hides the bottom bar.
        service = (ServiceInfo) getIntent().getSerializableExtra("data");
        bannerView = (BannerView) viewHelper.findView(R.id.bannerServiceImages);
        bannerView.setDefaultIcon(R.drawable.default_cover);
        bannerView.setShowSqureCenter(true);
        // Posters do not rotate on their own, and a click on a poster opens the picture viewer
        // through onClick(Banner).
        bannerView.setAutoSwitch(false);
        bannerView.setDraw(false);
        bannerView.setOnBannerClickListener(this);

        gridView = (SimpleGridView) viewHelper.findView(R.id.gridViewServiceDetailFacilities);
        commentList = (SimpleListView) viewHelper.findView(R.id.listServiceDetailComment);
        commentAdapter = new DemandCommentAdapter(this);
        commentAdapter.setItemListener(this);
        commentList.setAdapter(commentAdapter);

        proAdapter = new ServiceProAdapter(this);
        // Four guarantee items per row, with item_spacing as the start spacing.
        RowConfig config = new RowConfig();
        config.columns = 4;
        config.start = getResources().getDimensionPixelSize(R.dimen.item_spacing);
        gridView.setAdapter(proAdapter, config);

        viewHelper.setOnClickListener(R.id.leftButton, this);
        viewHelper.setOnClickListener(R.id.rightButton, this);

        viewHelper.setOnClickListener(R.id.buttonDetailContact, this);
        viewHelper.setOnClickListener(R.id.imageCart, this);
        viewHelper.setOnClickListener(R.id.textServiceFilterFree, this);
        viewHelper.setOnClickListener(R.id.buttonDetailDoBuy, this);
        viewHelper.setOnClickListener(R.id.textServiceFilterDistance, this);
        viewHelper.setOnClickListener(R.id.textServiceFilterExpensive, this);
        viewHelper.setOnClickListener(R.id.textServiceFilterDealNum, this);
        viewHelper.setOnClickListener(R.id.textServiceFilterDate, this);
        viewHelper.setOnClickListener(R.id.zxs_layout_desc_text, this);
        viewHelper.setOnClickListener(R.id.zxs_layout_desc_switcher, this);
        viewHelper.setOnClickListener(R.id.imageCollect, this);
        viewHelper.setOnClickListener(R.id.company_logo, this);
        viewHelper.setOnClickListener(R.id.layoutDealInfo, this);
        viewHelper.setOnClickListener(R.id.txtPositive, this);



        // Puts the comment sort menu in option 0 with its flag false before any user choice is
        // made.
        filterMenu.setOption(viewHelper, 0, false);

        // from_detail false keeps the bottom action bar hidden until a detail response has been
        // bound.
        bindData(false);
    }


    /**
     * Called only after a successful add-to-cart response. A new ImageView starts at the window
     * position of the cart button and flies to the badge container.
     */
    private void animateToCart() {
        final View cart = viewHelper.findView(R.id.imageCart);

        int[] startLocation = new int[2];
        cart.getLocationInWindow(startLocation);

        flyingImage = new ImageView(this);
        flyingImage.setImageResource(R.drawable.shopping_cart);
        flyToCart(flyingImage, startLocation);

    }

    private ImageView flyingImage;

private ViewGroup overlayLayer;

    /**
     * Adds a full-screen transparent LinearLayout to the window's decor view, so the flying image
     * can move above every other view. Each call adds a new layer.
     */
    private ViewGroup addOverlayLayout() {
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        LinearLayout ovarlay = new LinearLayout(this);
        ovarlay.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ovarlay.setBackgroundResource(android.R.color.transparent);
        decor.addView(ovarlay);

        return ovarlay;
    }

    /**
     * Owners never see the badge. For anyone else the badge appears at position 2 only when the
     * count is positive; for example, cartCount 3 shows "3", and 0 hides it.
     */
    final void updateCartBadge(){
        if(!TextUtils.isEmpty(service.authorId)&&isOwnService()){
            cartBadge.hide();
        }else {
            if (cartCount > 0) {
                cartBadge.setText(cartCount + "");
                cartBadge.setBadgePosition(2);
                cartBadge.show();
            } else {

                cartBadge.hide();
            }
        }
    }



    /**
     * Places the view only through LinearLayout margins equal to the window coordinates it
     * receives. This lines the view up with its source only because the overlay fills the decor
     * view. The view must be a child of a LinearLayout for these params to apply.
     */
    private View placeView(ViewGroup targetView, View viewToMove, int[] loc) {

        int x = loc[0];
        int y = loc[1];

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        viewToMove.setLayoutParams(layoutParams);
        return viewToMove;
    }


    /**
     * The movement equals the end position minus the start position, both in window coordinates.
     * For example, a start of (900,1700) and an end of (60,1750) give endX -840 and endY 50.
     */
    private void flyToCart(View view, int startLocation[]) {
        overlayLayer = null;
        overlayLayer = addOverlayLayout();
        overlayLayer.addView(view);
        View tempImage = placeView(overlayLayer, view, startLocation);



        final View cart = viewHelper.findView(R.id.badgeContainer);
        int[] endLocation = new int[2];// 存储动画结束位置的X、Y坐标
        cart.getLocationInWindow(endLocation);

        // 计算位移
        int endX = endLocation[0] - startLocation[0];// 动画位移的X坐标
        int endY = endLocation[1] - startLocation[1];// 动画位移的y坐标
        // Horizontal movement runs at constant speed, while the separate vertical animation
        // accelerates. Together they bend the path into a curve.
        TranslateAnimation translateAnimationX = new TranslateAnimation(
                0, endX, 0,
                0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);


        TranslateAnimation translateAnimationY = new TranslateAnimation(
                0,
                0,
                0,
                endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        // Passing false keeps each child's own interpolator inside the set. A shared interpolator
        // would flatten the curve into a straight line.
        AnimationSet set=new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        // Both animations run for the same 800 ms, so they finish together.
        set.setDuration(800);// 动画的执行时间
        // 动画配置完成
        tempImage.startAnimation(set);
        // The listener receives the flying view so it can act on it when the animation ends.
        set.setAnimationListener(new ServiceAnimationListener(this,view));


    }

    /**
     * The bounce starts before the server answers, so it plays even if the praise later fails. The
     * comment object is passed as request data so that the success branch of onResult can mark
     * that exact item praised and increase its count.
     */
    private void praiseComment(final ImageView image,final ServiceDetailCommentInfo info) {
        BounceAnimator.startBounce(image, new ServiceDetailAnimatorListener(ServiceDetailActivity.this,image,info));
            Map<String, String> params = new HashMap<>();
            params.put("orderId", service.orderId);
            params.put("commentId", "" + info.id);
            request(praiseCommentRequestCode, true, "http://backend.example/service_v/v1/commentPraise", params, info);

    }

    /**
     * Only the request is sent here. On success the onResult branch refetches the whole comment
     * list instead of changing the item in place.
     */
    private void thumbDownComment(ServiceDetailCommentInfo info) {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", service.id);
        params.put("commentId", info.id);
        request(thumbDownRequestCode, true, "http://backend.example/service_v/v1/thumbDown", params, "detail");

    }

    /**
     * Built on the first share request and reused after that. It holds the factory-created share
     * actions plus a clipboard action.
     */
    private List shareList;
    private SharePanel shareDialog;

    /**
     * 展示分享弹窗
     */
    private void showShareDialog(String title, String content, String url) {
        // The panel and its actions are created only once. Request id 12 is the value
        // onShareResult checks before it shows any toast.
        if (shareList == null) {
            shareList = ShareFactory.getInstance().createAll(this, true, this);

            ShareAction clipboardShare = new ClipboardShare(ServiceDetailActivity.this);
            clipboardShare.setListener(this);
            shareList.add(clipboardShare);
            shareDialog = new SharePanel(this);
            shareDialog.setShareList(shareList);
            shareDialog.setRequsetId(12);
        }

        Bundle data = new Bundle();
        data.putString("url", url);
        // The first poster is used as the share image. With no posters the image URL is null.
        data.putString("imageUrl", service.posters == null || service.posters.size() == 0 ? null : (String) service.posters.get(0));
        data.putString("title", title);
        data.putString("desc", content);
        data.putInt("type", 2);
        data.putString("id", "" + service.id);
        data.putBoolean("fromService", true);
        data.putString("nick", "" + service.authorNick);

        shareDialog.setData(data);

        SharePanel.show(this, shareDialog);
    }


    @Override
    public void onShareResult(int requestCode, int state, int errorCode, int shareType, Serializable data) {
        int toastId = R.string.share_successful;
        if (requestCode == 12) {
            switch (shareType) {
                case 0:
                    if (state == -1) {
                        toastId = 2131167303;
                    }
                    break;
                case 1:
                    toastId = 2131167304;
                    break;
                case 2:
                    toastId = 2131167304;
                    break;
                case 3:
                    toastId = 2131167305;
                    break;
                case 4:
                    toastId = 2131167306;
                    break;
                case 5:
                    toastId = 2131167310;
                    openWeChatMarket();
                    break;
                default:
                    break;
            }
            showToast(toastId);
        }

    }

    /**
     * Requires at least seven characters, one per weekday. A '1' paints that day's label in the
     * primary color and anything else paints it gray; for example, "1100000" highlights only the
     * first two days. bindData pads a short value before calling this.
     */
    private void showServiceWeeks(char[] serviceTypes) {
        int[] ids = {R.id.textWeek1Active, R.id.textWeek2Active, R.id.textWeek3Active, R.id.textWeek4Active, R.id.textWeek5Active, R.id.textWeek6Active, R.id.textWeek7Active};
        for (int i = 0; i < ids.length; i++) {
            viewHelper.setTextColorRes(ids[i], '1' == serviceTypes[i] ? R.color.colorPrimary : R.color.gray);
        }

    }

    /**
     * The selected state set here is also what toggleCollect reads as the current collection
     * state, so the view itself stores that state.
     */
    private void showCollected(boolean isCollected) {
        viewHelper.setSelected(R.id.imageCollect, isCollected);
        if (isCollected) {
            viewHelper.setTextRes(R.id.textCollect, R.string.service_collected);
        } else {
            viewHelper.setTextRes(R.id.textCollect, R.string.collect);
        }
    }


    /**
     * Binds every field of `service` to the views. from_detail is true only after a detail
     * response, and only then is the bottom action bar shown. With no service at all, it hides the
     * bottom bar.
     */
    private void bindData(boolean from_detail) {
        if (avatarLoader == null) {
            avatarLoader = new ImageDisplayHelper(this, R.drawable.avatar_default_user);
        }
        if (service != null) {

            //设置支持展示
            List<ServiceProInfo> proList = new ArrayList<ServiceProInfo>();


            ServiceProInfo pro0 = new ServiceProInfo();
            // A guarantee item is enabled when its flag is nonzero. The vip item is the exception
            // and needs exactly 1.
            pro0.def_enable = service.tradeOff != 0;
            pro0.pro_enable = pro0.def_enable;
            pro0.pro_id = 1;
            pro0.pro_name = getString(R.string.support_payment);
            proList.add(pro0);


            ServiceProInfo pro = new ServiceProInfo();
            pro.def_enable = service.maintain != 0;
            pro.pro_enable = pro.def_enable;
            pro.pro_id = 2;
            pro.pro_name = getString(R.string.support_refund);
            proList.add(pro);


            ServiceProInfo pro1 = new ServiceProInfo();
            pro1.def_enable = service.bail != 0;
            pro1.pro_enable = pro1.def_enable;
            pro1.pro_id = 3;
            pro1.pro_name = getString(R.string.support_cashguarantee);
            proList.add(pro1);

            ServiceProInfo pro2 = new ServiceProInfo();
            pro2.def_enable = service.vip == 1;
            pro2.pro_enable = pro2.def_enable;
            pro2.pro_id = 3;
            pro2.pro_name = getString(R.string.support_promises);
            proList.add(pro2);
            proAdapter.setItems(proList);
            gridView.refresh();


            viewHelper.setText(R.id.company_name, StringUtil.getInstance().getDefaultString(getHostActivity(), service.title));

            viewHelper.setText(R.id.detail_service_type, getString(R.string.home_service_for_somebody, StringUtil.getInstance().getDefaultString(getHostActivity(), service.orderType)));

            viewHelper.setTextRes(R.id.instant, service.instanceOrnot == 1 ? R.string.instant : R.string.noInstant);

            viewHelper.setText(R.id.praiseNum, service.praiseNum + "");

            viewHelper.setText(R.id.service_price, getString(R.string.service_price_public, StringUtil.getInstance().formatPrice(service.price)));

            // priceType 0 is labeled per hour and every other value per use. The price itself was
            // already replaced by the buyout amount for priceType 1 in onResult.
            viewHelper.setTextRes(R.id.priceType, service.getPriceType() == 0 ? R.string.hour : R.string.once);
            viewHelper.setText(R.id.serviceAddress, StringUtil.getInstance().getDefaultString(this, service.city));
            viewHelper.setText(R.id.distance, service.getDistance(this));
            viewHelper.setVisibility(R.id.distance, View.VISIBLE);
            viewHelper.setText(R.id.showPriceHidden, getString(R.string.input_content_hint, String.format("%.1f", service.timeExpected)));
            viewHelper.setText(R.id.dealTime, getString(R.string.dealtime, service.deals));
            // distanceService is divided by 1000 and shown with two decimals, so 1534 becomes
            // "1.53".
            viewHelper.setText(R.id.showGoodCommentHidden, getString(R.string.item_de, String.format("%.2f", service.distanceService / 1000.0)));
            viewHelper.setImageResource(R.id.company_logo, service.isPraiseByMe ? R.drawable.icon_red_good : R.drawable.icon_good);

            showCollected(service.isCollectedByMe);

            updatePraiseCount();

            viewHelper.setText(R.id.textServiceTimeArea, service.getTimeArea());

            // Pads a missing or short week string to seven zeros, so showServiceWeeks can always
            // read indexes 0 to 6.
            if (service.serviceWeeks == null || service.serviceWeeks.length() < 7) {
                service.serviceWeeks = "0000000";
            }
            char[] serviceTypes = service.serviceWeeks.toCharArray();
            showServiceWeeks(serviceTypes);
            descView.setText(StringUtil.getInstance().getDefaultString(getHostActivity(), service.desc));
            // The line check is posted to the view's queue so it runs after the new description
            // text has been set.
            descView.post(new LineCountChecker(this));
            avatarLoader.displayWithPlaceholder(service.authorIcon, viewHelper.getImageView(R.id.deal_avatar), PublishListAdapter.pickByCondition(service.authorSex, R.drawable.avatar_default_boy, R.drawable.avatar_default_girl, R.drawable.avatar_default_boy_big, R.drawable.avatar_default_girl_big));

            viewHelper.setText(R.id.dealNick, StringUtil.getInstance().getDefaultString(getHostActivity(), service.authorNick));

            viewHelper.setText(R.id.dealJob, getString(R.string.home_service_for_somebody, StringUtil.getInstance().getDefaultString(getHostActivity(), service.authorTypeName)));

            viewHelper.setText(R.id.dealFans, "" + service.authorFans);

            viewHelper.setText(R.id.dealId, StringUtil.getInstance().getDefaultString(getHostActivity(), service.authorId));
            // Any nonzero authorSex shows the male label, and 0 shows the female label.
            viewHelper.setTextRes(R.id.authorSex, service.authorSex != 0 ? R.string.male : R.string.female);
            viewHelper.setText(R.id.textDealScore, String.format("%.1f", service.authorScore));

            viewHelper.setText(R.id.deal_desc, StringUtil.getInstance().getDefaultString(getHostActivity(), service.authorDesc));

            ((RatingBar) viewHelper.findView(R.id.ratingDeal)).setRating((float) service.authorScore);

            viewHelper.setText(R.id.dealCity, StringUtil.getInstance().getDefaultString(getHostActivity(), service.authorCity));

            showRatings(true, 0, service.credibility, service.attitude, service.speed);

            // When posters exist, the banner becomes a square as wide as the screen, and that
            // height becomes the scroll distance over which the header fades.
            if (service.posters != null && service.posters.size() != 0) {
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setBanners(service.postersToBanner());
                bannerHeight = getResources().getDisplayMetrics().widthPixels;
                LinearLayout.LayoutParams scrImgLp = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
                scrImgLp.height = bannerHeight;
                bannerView.setLayoutParams(scrImgLp);
            } else {
                bannerView.setVisibility(View.GONE);
                bannerHeight = 0;
            }
            // Resets the header fade for the new bannerHeight. With no banner, scroll value 1
            // shows the cover; with a banner, real scroll 0 does the same.
            onScrolled(scrollMenu, 1, 0);

            //详情返回展示
            if (from_detail) {
                // The owner sees the edit and shelf actions and no cart. Other viewers see the buy
                // actions when putOn is 1 and the off-shelf notice otherwise.
                viewHelper.setVisibility(R.id.layoutBottom, View.VISIBLE);//正常显示
                if (isOwnService()) {
                    viewHelper.setVisibility(R.id.layoutMyActions,View.VISIBLE);
                    viewHelper.setVisibility(R.id.layoutOffShelf,View.GONE);
                    viewHelper.setVisibility(R.id.layoutBuyActions,View.GONE);
                    viewHelper.setVisibility(R.id.badgeContainer,View.GONE);
                    updateOnShelfButton();
                    cartBadge.hide();
                } else {
                    updateCartBadge();
                    viewHelper.setVisibility(R.id.layoutMyActions,View.GONE);
                    if(service.putOn==1) {
                        viewHelper.setVisibility(R.id.layoutBuyActions,View.VISIBLE);
                        viewHelper.setVisibility(R.id.layoutOffShelf,View.GONE);
                    }else{
                        viewHelper.setVisibility(R.id.layoutBuyActions,View.GONE);
                        viewHelper.setVisibility(R.id.layoutOffShelf,View.VISIBLE);
                    }

                }
            } else {
                viewHelper.setVisibility(R.id.layoutBottom, View.GONE);//不展示底部栏
            }
        } else {
            viewHelper.setVisibility(R.id.layoutBottom, View.GONE);//不展示底部栏
        }
    }

    /**
     * Sends the user's last stored position with the id. When nothing is stored, the request sends
     * isChina "1" and coordinates 0,0.
     */
    private void requestDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", service.id);
        Postion pos = getPosition();
        if (pos == null) {
            params.put("isChina", "1");
            params.put("mylng", "" + 0);
            params.put("mylat", "" + 0);
        } else {
            // The boolean is sent as "1" or "0".
            params.put("isChina", pos.getChina()?1+"":0+"");
            params.put("mylng", "" + pos.getLng());
            params.put("mylat", "" + pos.getLat());
        }
        request(detailRequestCode, true, "http://backend.example/service_v/v1/getOneServiceDetail", params, "detail");
    }


    /**
     * Praises the service itself. The bounce plays at once, and the response arrives under the
     * literal code 11, whose branch increases praiseNum and colors the icon.
     */
    private void givePraise(){
        final ImageView image = viewHelper.getImageView(R.id.company_logo);
        BounceAnimator.startBounce(image, new ServiceDetailAnimatorListener(ServiceDetailActivity.this,image,service));

        Map<String, String> params = new HashMap<>();
        params.put("orderid", service.id);
        params.put("ordertype", "2");
        request(11, true, "http://backend.example/service_v/v1/givePraise", params, "detail");
    }

    private Postion getPosition() {
        // Returns null when no "geo" object has been stored.
        return PropertyStore.getInstance(this).getObject("geo", Postion.class, null);
    }

    @Override
    public void onResult(int requestCode, boolean isOk, String content, Throwable error, boolean fromCache, Serializable data) {

        AppLogger.logInfo("Content", content);
        if (requestCode == detailRequestCode) {
            try {
                // If "records" is missing, json is null and the next line throws. The catch then
                // hides the bottom bar instead of binding.
                JSONObject json = new JSONObject(content).optJSONObject("records");
                int errCode = json.optInt("succflag", -1);
                if (errCode == 0) {
                    JSONArray picList = json.optJSONArray("posters");

                    // posters must be non-null, because it is cleared and refilled. The list holds
                    // the cached form of each URL, while posterSource joins the raw URLs with "|";
                    // for example, URLs a and b give "a|b". posterSource stays null when no poster
                    // has a URL.
                    service.posters.clear();
                    StringBuilder builder = new StringBuilder();
                    service.posterSource = null;


                    if (picList != null && picList.length() > 0) {
                        JSONObject pic;
                        for (int i = 0; i < picList.length(); i++) {
                            pic = picList.optJSONObject(i);
                            if (pic != null) {
                                String url = StringUtil.getInstance().getStringOr(pic.optString("url"), null);
                                if (url != null) {
                                    service.posters.add(getCacheString(url));
                                    if (builder.length() > 0) {
                                        builder.append("|");
                                    }
                                    builder.append(url);
                                }
                            }
                        }

                        if (builder.length() > 0) {
                            service.posterSource = builder.toString();
                        }
                    }

                    service.title = json.optString("title", "");
                    service.instanceOrnot = json.optInt("instant", 1);
                    service.orderType = json.optString("serviceTypeName", "");
                    service.desc = json.optString("desc");
                    service.serviceTypeId = json.optInt("serviceTypeId", 0);
                    service.timeExpected = json.optDouble("timeExpected", 0);
                    service.price = json.optInt("price", 0);
                    service.priceType = json.optInt("priceType", 0);
                    // For priceType 1 the shown price is the buyout value instead of the price
                    // field.
                    if (1 == service.priceType) {
                        service.price = json.optInt("buyout", 0);
                    }
                    service.distance = json.optDouble("distance", 0);
                    service.desc = json.optString("desc", "");
                    service.serviceWeeks = json.optString("serviceWeeks", "");
                    service.serviceTimeMin = json.optInt("serviceTimeMin", 0);
                    service.serviceTimeMax = json.optInt("serviceTimeMax", 1439);
                    service.authorIcon = getCacheItem(json.optString("authorIcon", ""));
                    service.authorNick = json.optString("authorNick", "");
                    service.authorTypeId = json.optString("authorTypeId", "");
                    service.authorTypeName = json.optString("authorSkill", "");
                    service.authorFans = json.optInt("authorFans", 0);
                    service.authorDesc = json.optString("authorDesc");
                    service.authorId = json.optString("authorId", "");
                    service.authorScore = json.optDouble("authorScore", 0);
                    // Negative author scores become 0, so neither the rating bar nor the score
                    // text shows a negative value.
                    if (service.authorScore < 0) {
                        service.authorScore = 0;
                    }
                    service.authorCity = json.optString("authorCity", "");
                    service.address = StringUtil.getInstance().getStringOr(json.optString("address"), "");
                    service.lat = json.optDouble("lat", 0);
                    service.lng = json.optDouble("lng", 0);
                    service.speed = json.optDouble("speed", 0);
                    service.attitude = json.optDouble("attitude", 0);
                    service.credibility = json.optDouble("credibility", 0);
                    service.url = json.optString("url", "");
                    service.authorSex = json.optInt("authorSex", 0);

                    service.distanceService = json.optDouble("distanceService", 0);
                    service.deals = json.optInt("deals", 0);
                    service.praiseNum = json.optInt("praiseNum", 0);

                    service.tradeOff = json.optInt("tradeOff", 0);
                    service.maintain = json.optInt("maintain", 0);
                    service.bail = json.optInt("bail", 0);
                    service.vip = json.optInt("vip", 0);
                    service.city = json.optString("city");

                    service.isPraiseByMe = json.optInt("isPraiseByMe", 0) == 1;
                    service.isCollectedByMe = json.optInt("isCollectedByMe", 0) == 1;
                    // A missing shelfFlag counts as on the shelf.
                    service.putOn = json.optInt("shelfFlag", 1);

                }
                // Runs even when succflag is nonzero, and then binds whatever `service` already
                // holds while showing the bottom bar.
                bindData(true);
            } catch (Exception e) {
                e.printStackTrace();
                viewHelper.setVisibility(R.id.layoutBottom, View.GONE);
            }
        } else if (requestCode == collectRequestCode) {
            // The request data is the collection state from before the toggle. Success flips the
            // view to the opposite state, and both success and failure toasts are chosen from the
            // old state.
            boolean oldCollected = (Boolean) data;
            try {
                JSONObject json = new JSONObject(content).optJSONObject("records");
                int retCode = json.optInt("succflag", -1);
                if (StringUtil.getInstance().checkLogin(this, retCode, null)) {
                    if (retCode == 0) {
                        showToast(oldCollected ? R.string.uncollect_success : R.string.collect_success);
                        showCollected(!oldCollected);
                    } else {
                        showToast(oldCollected ? R.string.uncollect_fail : R.string.collect_fail);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast(oldCollected ? R.string.uncollect_fail : R.string.collect_fail);
            }
        } else if (shareRequestCode == requestCode) {

            try {
                JSONObject json = new JSONObject(content).optJSONObject("records");
                int retCode = json.optInt("succflag", -1);
                if (!StringUtil.getInstance().checkLogin(this, retCode, null)) {
                    return;
                }
                if (retCode == 0) {
                    showShareDialog(json.optString("title", ""),
                            json.optString("content", ""),
                            json.optString("url", ""));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (cartRequestCode == requestCode) {
            try {
                JSONObject json = new JSONObject(content).optJSONObject("records");

                int retCode = json.optInt("succflag", -1);
                if (!StringUtil.getInstance().checkLogin(this, retCode, null)) {
                    return;
                }
                // Code 12 shows the already-in-cart message. Any code other than 0 or 12, and any
                // parse error, falls through to the failure toast.
                if (retCode == 12) {
                    showToast(R.string.alreadyShopCart);
                    return;
                } else if (retCode == 0) {
                    //添加动画
                    animateToCart();
                    showToast(R.string.add_cart_success);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(R.string.add_cart_fail);
        } else if (commentsRequestCode == requestCode) {///评论
            try {
                JSONObject json = new JSONObject(content).optJSONObject("records");
                int retCode = json.optInt("succflag", -1);
                if (!StringUtil.getInstance().checkLogin(this, retCode, null)) {
                    return;
                }
                List<ServiceDetailCommentInfo> comments = new ArrayList<ServiceDetailCommentInfo>();
                // Code 7 resets only the count label and leaves the current list items in place.
                // Any other nonzero code replaces the list with an empty one.
                if (retCode == 7) {
                    showRatings(false, 0, 0, 0, 0);
                } else {
                    if (retCode == 0) {
                        JSONArray array = json.optJSONArray("commentList");
                        JSONObject obj;
                        ServiceDetailCommentInfo info;
                        for (int i = 0; array != null && i < array.length(); i++) {
                            obj = array.optJSONObject(i);
                            info = new ServiceDetailCommentInfo();
                            info.serviceType = obj.optString("orderType");
                            info.anonym = obj.optInt("anonym", 0); //是否匿名
                            info.mark = obj.optDouble("score", 0);
                            info.icon = getCacheItem(obj.optString("img", ""));
                            info.date = obj.optString("commentTime");
                            info.comment = obj.optString("commentContent", "");
                            info.countPraise = obj.optInt("praiseNum", 0);
                            info.countUnPraise = obj.optInt("trampleNum", 0);
                            info.commentId = obj.optString("commentId", "");

                            info.gender = obj.optInt("sex", 1);

                            info.commentUserId = StringUtil.getInstance().getStringOr(obj.optString("commentUserId"), null);

                            String commentImg = StringUtil.getInstance().getStringOr(obj.optString("commentImg"), null);
                            AppLogger.logInfo("Content", "position=" + i + "#pic=" + commentImg);
                            info.commentPics.clear();
                            if (commentImg != null) {
                                // The separator is written as the class "[|]" because a bare "|"
                                // is regex alternation. For example, "a.jpg|b.jpg" yields two
                                // pictures.
                                if (commentImg.contains("|")) {
                                    String[] pics = commentImg.split("[|]");
                                    for (int k = 0; k < pics.length; k++) {
                                        info.addPic(pics[k]);
                                    }
                                } else {
                                    info.addPic(commentImg);
                                }
                            }

                            info.id = obj.optString("id", "");
                            info.nick = obj.optString("name", "");

                            // The fields default to -1, so a missing flag counts as not praised
                            // and not trampled.
                            info.praised = obj.optInt("thumbUp", -1) == 1 ? true : false;
                            info.unpraised = obj.optInt("thumbDown", -1) == 1 ? true : false;

                            comments.add(info);
                        }
                        showRatings(false, comments.size(), 0, 0, 0);
                    } else {
                        showRatings(false, 0, 0, 0, 0);
                    }
                    commentAdapter.setItems(comments);
                    commentList.refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (praiseCommentRequestCode == requestCode) {
            try {
                JSONObject json = new JSONObject(content);
                if ("SUCCESS".equalsIgnoreCase(json.optJSONObject("_meta").optString("status"))) {
                    showToast(R.string.demand_comment_praise_success);

                    // The adapter holds this same object, so changing praised and countPraise and
                    // then refreshing updates the row without a refetch.
                    ServiceDetailCommentInfo info = (ServiceDetailCommentInfo) data;
                    info.praised = true;
                    info.countPraise++;
                    commentList.refresh();
                    return;
                }

                String errCode = "" + json.optJSONObject("records").optString("errorCode");
                if (!StringUtil.getInstance().checkLogin(this, -1, errCode)) {
                    return;
                }
                // Error 607 gets its own repeat message. Any other error code falls through to the
                // generic failure toast.
                if ("607".equals(errCode)) {//重复赞过
                    showToast(R.string.demand_comment_praise_repeat);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(R.string.demand_comment_praise_fail);
        } else if (requestCode == 11) {
            try {
                JSONObject json = new JSONObject(content);
                if ("SUCCESS".equalsIgnoreCase(json.optJSONObject("_meta").optString("status"))) {
                    showToast(R.string.demand_comment_praise_success);  //赞成功

                    // Success marks the service praised, increases praiseNum by one and repaints
                    // the count and the icon.
                    service.isPraiseByMe = true;
                    service.praiseNum++;

                    updatePraiseCount();  //更新
                    viewHelper.setImageResource(R.id.company_logo,service.isPraiseByMe?R.drawable.icon_red_good : R.drawable.icon_good_default);

                    return;
                }

                String errCode = "" + json.optJSONObject("records").optString("errorCode");
                if (!StringUtil.getInstance().checkLogin(this, -1, errCode)) {
                    return;
                }
                if ("607".equals(errCode)) {//重复赞过
                    showToast(R.string.demand_comment_praise_repeat);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On failure the icon goes back to the default image, undoing the bounce that started
            // before the request.
            viewHelper.setImageResource(R.id.company_logo, R.drawable.icon_good_default);

            showToast(R.string.demand_comment_praise_fail);
        } else if (requestCode == thumbDownRequestCode) {
            try {
                JSONObject json = new JSONObject(content);
                if ("SUCCESS".equalsIgnoreCase(json.optJSONObject("_meta").optString("status"))) {
                    showToast(R.string.demand_comment_thumbDown_success);
                    //刷新列表
                    requestComments(1,false);
                    return;
                }

                if (!StringUtil.getInstance().checkLogin(this, -1, json)) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(R.string.demand_comment_thumbDown_fail);
        } else if (requestCode == deleteRequestCode) {
            try {
                JSONObject json = new JSONObject(content);
                if ("SUCCESS".equalsIgnoreCase(json.optJSONObject("_meta").optString("status"))) {
                    showToast(R.string.service_delete_success);
                    // After a successful delete, the order manager opens with argument 1 and this
                    // page closes.
                    ActivityNavigator.getInstance((Context) getHostActivity()).openOrderManager(1);
                    finish();
                    return;
                }

                if (!StringUtil.getInstance().checkLogin(this, -1, json)) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(R.string.service_delete_fail);

        } else if (requestCode == badgeRequestCode) {
            try {
                JSONObject json = new JSONObject(content).optJSONObject("records");

                int retCode = json.optInt("succflag", -1);
                if (!StringUtil.getInstance().checkLogin(this, retCode, null)) {
                    return;
                }
                if (retCode == 0 ) {
                    // Code 0 takes the count from serviceNumber, and code 7 sets it to 0. Any
                    // other code leaves the count unchanged.
                    cartCount = json.optInt("serviceNumber", 0);
                    updateCartBadge();
                }else if(retCode == 7){
                    cartCount = 0;
                    updateCartBadge();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (requestCode == 13) {
            try {
                JSONObject json = new JSONObject(content).optJSONObject("records");

                int retCode = json.optInt("succflag", -1);
                if (!StringUtil.getInstance().checkLogin(this, retCode, null)) {
                    return;
                }
                if (retCode == 0 ) {
                    // The toast is chosen from the state before the flip. 1 - putOn then turns 1
                    // into 0 and 0 into 1.
                    showToast(service.putOn == 1 ? R.string.offShelf_success : R.string.onShelf_success);
                    service.putOn = 1 - service.putOn;

                    updateOnShelfButton();

                }else{
                    showToast(service.putOn == 1 ? R.string.offShelf_fail : R.string.onShelf_fail);

                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast(service.putOn == 1 ? R.string.offShelf_fail : R.string.onShelf_fail);
            }
        }
    }

    /**
     * The button offers the opposite of the current state: "off shelf" when putOn is 1, "on shelf"
     * otherwise.
     */
    private void updateOnShelfButton(){
        if(service.putOn==1) {
            viewHelper.setTextRes(R.id.txtPositive, R.string.offShelf);
        }else{
            viewHelper.setTextRes(R.id.txtPositive, R.string.onShelf);
        }
    }

    private void updatePraiseCount() {
        viewHelper.setText(R.id.praiseNum, service.praiseNum + "");
    }


    @Override
    public void onItemClick(View parent, View v, PublishListAdapter source, final int position) {
        if (v.getId() == R.id.service_comment_unpraise) {//点踩


            ServiceDetailCommentInfo info = (ServiceDetailCommentInfo) source.getItem(position);
             if(checkLogin()){
                 if(!info.unpraised)
                 thumbDownComment(info);
             }

        } else if (v.getId() == R.id.service_comment_praise) {//点赞

            ServiceDetailCommentInfo info = (ServiceDetailCommentInfo) source.getItem(position);

            if(checkLogin()){
                if(!info.praised)
                praiseComment((ImageView) v,info);
            }
        } else if (v.getId() == R.id.user_icon) {//进入个人主页
            ServiceDetailCommentInfo info = (ServiceDetailCommentInfo) source.getItem(position);
            AppLogger.logInfo("Content","info#"+info.anonym+"#userId="+info.commentUserId);
            if(checkLogin()){
                if(info.anonym!=1){
                        ActivityNavigator.openUserHome(this, info.commentUserId);
                }




            }


        }else if (v.getId() == R.id.pic) {//图片列表
            //点评图片列表


            ArrayList<Banner> list = (ArrayList<Banner>) ((ServiceDetailCommentInfo) v.getTag()).toBannerList(this);
            ActivityNavigator.openPictureViewer(this, list, false, position);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftButton:
                onBackPressed();
                break;
            case R.id.rightButton:
                if(checkLogin()){
                    showReport();
                }
                break;
            case R.id.company_logo:
                // A service the user has already praised cannot be praised again from here.
                if(checkLogin()&& (!service.isPraiseByMe))
                givePraise();
                break;
            case R.id.zxs_layout_desc_text:
            case R.id.zxs_layout_desc_switcher:

                // Switches between 3 and 100 visible lines and swaps the label and arrow to match.
                if (!descExpanded) {
                    descExpanded = true;
                    descView.setMaxLines(100);
                    viewHelper.setTextRes(R.id.zxs_layout_desc_text, R.string.collapse);
                    viewHelper.setImageResource(R.id.zxs_layout_desc_switcher, R.drawable.ic_up);
                } else {
                    descView.setMaxLines(3);
                    descExpanded = false;
                    viewHelper.setTextRes(R.id.zxs_layout_desc_text, R.string.show_more_desc);
                    viewHelper.setImageResource(R.id.zxs_layout_desc_switcher, R.drawable.ic_more);
                }

                break;
            case R.id.buttonDetailDoBuy:
                if (checkLogin() && !isOwnService()) {
                      Intent intent = new Intent(this,DoBuyActivity.class);
                      // The buy screen gets its data from service.toBuyInfo(), so it reflects the
                      // latest detail response.
                      intent.putExtra("param",service.toBuyInfo());
                      startActivity(intent);
                }
                break;
            case R.id.ivEdit://编辑
if(checkLogin()){
    editService();
}
                break;
            case R.id.btnShare://分享
                if(checkLogin()){
                    requestShare();
                }
                break;
            case R.id.txtPositive://上下架
                if(checkLogin()){

                toggleOnShelf();
                }
                break;

            case R.id.buttonDetailContact:
                if(checkLogin() && !isOwnService()){
                        openAuthorChat();
                }
                break;
            case R.id.imageCollect:
                if(checkLogin()){

                    toggleCollect();
                }
                break;

            case R.id.layoutDealInfo:
                ActivityNavigator.openUserHome((Context) this, service.authorId);
                break;
            case R.id.textServiceFilterFree:
                // Each filter passes its option index as the sortType and derives isUp from that
                // option's flag after setOption has updated it.
                filterMenu.setOption(viewHelper, 1, !filterMenu.first);

                requestComments(1, !filterMenu.first ? true : false);

                break;

            case R.id.textServiceFilterDistance:
                filterMenu.setOption(viewHelper, 5, !filterMenu.fifth);

                requestComments(5, filterMenu.fifth ? false : true);

                break;

            case R.id.textServiceFilterExpensive:
                filterMenu.setOption(viewHelper, 4, !filterMenu.fourth);
                requestComments(4, filterMenu.fourth ? false : true);

                break;

            case R.id.textServiceFilterDealNum:
                filterMenu.setOption(viewHelper, 3, !filterMenu.third);
                requestComments(3, filterMenu.third ? false : true);

                break;
            case R.id.textServiceFilterDate:
                filterMenu.setOption(viewHelper, 2, !filterMenu.second);
                requestComments(2, filterMenu.second ? false : true);

                break;
            case R.id.imageCart:
                if(checkLogin() && !isOwnService()){

                addToCart();
                }
                break;
            case R.id.badgeContainer:
                if(checkLogin()){
                    openMessages();
                }
                break;
            default:
                break;


        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    private int stickyOffset = 0;

    @Override
    public void onScrolled(ScrollView ownerView, int scrollVaue, int realScrollValue) {
        if (bannerHeight == 0) {
            if (scrollVaue == 1) {
                viewHelper.setAlpha(R.id.serviceTitleBar, 0);
                viewHelper.setAlpha(R.id.serviceCover, 1);
                viewHelper.setAlpha(R.id.serviceLogo, 1);
            } else {
                viewHelper.setAlpha(R.id.serviceTitleBar, 1);
                viewHelper.setAlpha(R.id.serviceCover, 0);
                viewHelper.setAlpha(R.id.serviceLogo, 0);
            }
        } else if (realScrollValue <= 0) {
            viewHelper.setAlpha(R.id.serviceTitleBar, 0);
            viewHelper.setAlpha(R.id.serviceCover, 1);
            viewHelper.setAlpha(R.id.serviceLogo, 1);
        } else if (realScrollValue >= bannerHeight) {
            viewHelper.setAlpha(R.id.serviceTitleBar, 1);
            viewHelper.setAlpha(R.id.serviceCover, 0);
            viewHelper.setAlpha(R.id.serviceLogo, 0);
        } else {
            float alphaFactor = realScrollValue * 1.0f / bannerHeight;
            viewHelper.setAlpha(R.id.serviceTitleBar, alphaFactor);
            viewHelper.setAlpha(R.id.serviceCover, 1 - alphaFactor);
            viewHelper.setAlpha(R.id.serviceLogo, 1 - alphaFactor);
        }

        // 0 means the dimension has not been read yet, so it is loaded once and then cached.
        if (stickyOffset == 0) {
            stickyOffset = getResources().getDimensionPixelSize(R.dimen.sticky_offset);
        }
        if (stickyBar == null) {
            stickyBar = viewHelper.findView(R.id.stickyBar);
        }

        // dts is how far the second page is from the top. For example, with stickyOffset 120 and
        // page2Top 2000: a scroll of 1800 gives dts 200, so top is 0; a scroll of 1950 gives dts
        // 50, so top is -50; a scroll of 2100 gives dts -100, so top is clamped to -120.
        int dts = scrollMenu.getPage2Top() - realScrollValue;
        int top;

        if (dts <= 0) {
            top = -stickyOffset;
        } else if (dts >= stickyOffset) {
            top = 0;
        } else {
            top = dts * -1;
        }

        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) stickyBar.getLayoutParams();
        rlp.topMargin = top;
        stickyBar.setLayoutParams(rlp);
    }


    /**
     * The response comes back in the cartRequestCode branch, which starts the fly-to-cart
     * animation on success.
     */
    private void addToCart() {
        Map<String, String> params = new HashMap<>();
        params.put("serviceid", "" + service.id);
        request(cartRequestCode, true, "http://backend.example/service_v/v1/shoppingCartAdd", params, "http://backend.example/service_v/v1/shoppingCartAdd");
    }


    /**
     * Returns false when nobody is logged in, so guests are always treated as visitors.
     */
    private boolean isOwnService(){
        return !TextUtils.isEmpty(userId) && userId.equals(service.authorId);
    }

    /**
     * The current state is read from the collect view's selected flag. "0" is sent when the
     * service is already collected and "1" otherwise, and the old state goes along as request data
     * for the response branch.
     */
    private void toggleCollect() {
        boolean oldCollected = viewHelper.isSelected(R.id.imageCollect);

        Map<String, String> params = new HashMap<>();
        params.put("serviceId", "" + service.id);
        params.put("type", oldCollected ? "0" : "1");
        request(collectRequestCode, true, "http://backend.example/service_v/v1/collectionDelCollection", params, oldCollected);
    }


    /**
     * The id goes into either serviceId or orderId depending on fromService, and the other field
     * is sent empty. isLow2High is "1" or "0" from isUp.
     */
    private void requestComments(int sort, boolean isUp) {
        Map<String, String> params = new HashMap<>();

        if(fromService){
            params.put("serviceId", service.id);
            params.put("orderId", "");
        }else{
            params.put("serviceId", "");
            params.put("orderId", service.id);

        }
        params.put("sortType", "" + sort);
        params.put("isLow2High", (isUp ? 1 : 0) + "");
        doRequest(commentsRequestCode, true, "http://backend.example/service_v/v1/commentsFromOneService", params, true, false, "detail", new int[0]);
    }


    @Override
    public void onClick(Banner banner) {
        //查看大图数据
        int index = bannerView.getCurrentIndex();
        if(index>0){
            index--;
        }
        ActivityNavigator.openPictureViewer(this, (ArrayList<Banner>) service.postersToBanner(), false, index);

    }


    /**
     * Opens the publish screen with this service's id as orderId. onResume refetches the detail
     * when the user comes back.
     */
    private void editService(){
        logEvent("editService");
        DemandsPublishActivity.PublishParam param = new DemandsPublishActivity.PublishParam();
        param.orderId = service.id;
        ActivityNavigator.getInstance((Context) getHostActivity()).openServicePublish(param);
    }

    /**
     * Sends "0" when the service is on the shelf and "1" otherwise. The literal code 13 routes the
     * answer to the branch that flips putOn.
     */
    private void toggleOnShelf(){
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", "" + service.id);
        if(service.putOn==1) {
            params.put("type", "0");
        }else {
            params.put("type", "1");
        }
        request(13, true, "http://backend.example/service_v/v1/serviceUpDown", params, "detail");
    }

    private void openAuthorChat(){
        // Does nothing when there is no service or no author id.
        if (service != null && service.authorId != null) {
            ActivityNavigator.getInstance((Context) this).startChatWithUserHere("" + service.authorId);
        }
    }


    private void openMessages(){
        // Opens the shopping cart screen through ActivityNavigator.
        ActivityNavigator.getInstance((Context) this).openShoppingCart();
    }

    private DoReportLayout reportLayout;
    private void showReport(){
        // The previous layout is passed back in and the returned one is stored, so the next call
        // works on the same instance.
        reportLayout = ActivityNavigator.getInstance((Context) this).showReportLayout(this,reportLayout, 2, service.id);
    }
}
