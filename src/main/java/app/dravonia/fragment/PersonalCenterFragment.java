/*
 * Runs the personal-centre screen: a profile header read from the Login singleton, order and
 * balance statistics fetched from the server, and buttons that open other screens. onCreateView
 * builds the view once and keeps its ViewHolder as the root's tag, so a reused root can recover
 * it. onResume requests statistics only for a logged-in user and refreshes the profile every time.
 * The statistics reply is handled in onRequestFailed, which reads a status code and either fills
 * the order counts and amounts or shows a toast.
 */
package app.dravonia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.WebViewActivity;
import app.cy.fufu.activity.personal_center.BalanceActivity;
import app.cy.fufu.activity.personal_center.CertificationActivity;
import app.cy.fufu.activity.personal_center.FavoriteActivity;
import app.cy.fufu.activity.personal_center.InterestActivity;
import app.cy.fufu.activity.personal_center.LastMonthBillListActivity;
import app.cy.fufu.activity.personal_center.MaintenanceRightsActivity;
import app.cy.fufu.activity.personal_center.SettingsActivity;
import app.cy.fufu.activity.personal_center.ShoppingCartActivity;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.display.DisplayOptions;
import app.cy.fufu.display.DisplayOptionsBuilder;
import app.cy.fufu.display.ImageLoader;
import app.cy.fufu.display.IndexedPlaceholder;
import app.cy.fufu.fragment.detail.BaseHttpFragment;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public class PersonalCenterFragment extends BaseHttpFragment implements View.OnClickListener {

    /**
     * Request id passed to request and checked in onRequestFailed to pick out the statistics
     * reply.
     */
    private final static int REQUEST_ORDER_STATISTICS = 1;
    /**
     * Avatar options: the default avatar is used while loading and for empty or failed images.
     * Images are cached in memory only, with IndexedPlaceholder(20) as the displayer.
     */
    DisplayOptions displayOptions = new DisplayOptionsBuilder().showImageOnLoading(R.drawable.bi_default_avatar).showImageForEmptyUri(R.drawable.bi_default_avatar).showImageOnFail(R.drawable.bi_default_avatar).cacheInMemory(true).cacheOnDisk(false).displayer(new IndexedPlaceholder(20)).build();
    View certificationView;
    TextView fansCountText;
    ImageView avatarImage;
    Activity activity;
    View settingsView;
    View maintenanceRightsView;
    View shoppingCartView;
    View favoriteView;
    View interestView;
    View lastMonthBillView;
    View balanceView;
    /**
     * Set by refreshUserInfo. onClick reads its user id for the avatar button, so refreshUserInfo
     * must have run first.
     */
    Login login;
    View avatarView;
    TextView nicknameText;
    TextView professionText;
    TextView scoreText;
    TextView userIdText;
    TextView sexText;
    TextView descriptionText;
    View rechargeView;
    View withdrawView;
    TextView titleText;
    View loadingView;
    /**
     * Created in onCreateView and stored as the root view's tag. showStatistics, refreshUserInfo
     * and initListeners all go through it.
     */
    private ViewHolder viewHolder;

    /**
     * The guarantee tip is hidden only when both bail and vip equal 1; for example, bail 1 with
     * vip 0 leaves it visible. Income and balance go through formatAmount into the amount string.
     */
    private void showStatistics(int serviceNum, int consumeNum, int incomeThisMonth, int acctMoney, int bail, int vip) {
        viewHolder.setText(R.id.txt_order_online, serviceNum + "");
        viewHolder.setText(R.id.txt_order_offline, consumeNum + "");
        if (bail == 1 && vip == 1) {
            viewHolder.setVisibility(R.id.view_guarantee_tip, new int[]{View.GONE});
        } else {
            viewHolder.setVisibility(R.id.view_guarantee_tip, new int[]{View.VISIBLE});
        }
        viewHolder.setText(R.id.txt_timeBilled, (getString(R.string.person_center_amount, StringUtil.getInstance().formatAmount(incomeThisMonth))));
        viewHolder.setText(R.id.txt_acctMoney, (getString(R.string.person_center_amount, StringUtil.getInstance().formatAmount(acctMoney))));
    }

    /**
     * Reads the current Login each time, so changes made elsewhere show on the next resume. Empty
     * fans, user id and sex values become "". Sex "1" shows male; anything else, empty included,
     * shows female.
     */
    private void refreshUserInfo() {
        login = Login.getInstance(activity);
        String fans = TextUtils.isEmpty(login.getFansTotal()) ? "" : login.getFansTotal();
        String nick = StringUtil.getInstance().safeText(getActivity(), login.getNickname());
        String profession = StringUtil.getInstance().safeText(getActivity(), login.getProfession());
        double score = StringUtil.getInstance().toDouble(login.getUserScore());
        // A negative score is clamped to 0 for both the rating bar and the text.
        if (score < 0) {
            score = 0;
        }
        String ssid = TextUtils.isEmpty(login.getUserId()) ? "" : login.getUserId();
        String description = StringUtil.getInstance().safeText(getActivity(), login.getDescription());
        String s = TextUtils.isEmpty(login.getSex()) ? "" : login.getSex();
        String sex = getString(s.equals("1") ? R.string.sex_male : R.string.sex_female);

        viewHolder.setRating(R.id.ratingBar, (float) score);
        // The rating bar only displays the score; input is disabled.
        viewHolder.setEnabled(R.id.ratingBar, false);
        fansCountText.setText(fans);
        nicknameText.setText(nick);
        professionText.setText(getString(R.string.user_profession, profession));
        // 0.001 is added before rounding to one decimal: 3.95 becomes 3.951 and shows as "4.0".
        scoreText.setText(String.format("%.1f", score + 0.001));
        userIdText.setText(ssid);
        sexText.setText(sex);
        descriptionText.setText(description);
        // The stored head picture value passes through getConfigValue before loading.
        ImageLoader.getInstance().displayImage(getConfigValue(login.getUserHeadPicture()), avatarImage, displayOptions);
    }

    /**
     * Sends an empty parameter map with the attachment "detail" under REQUEST_ORDER_STATISTICS;
     * the reply is handled in onRequestFailed below.
     */
    private void requestStatistics() {
        final HashMap<String, String> params = new HashMap<String, String>();
        request(REQUEST_ORDER_STATISTICS, true, "http://service.example/service_v/v1/myPublishSvcConsumeNum", params, "detail");
    }

    /**
     * Hides the loading view and fills the profile header. onCreateView calls it once, after
     * findViews.
     */
    public void initData() {
        titleText.setText(getResources().getString(R.string.menu_more));
        loadingView.setVisibility(View.GONE);
        refreshUserInfo();
    }

    @Override
    public void onRequestFailed(int requestId, boolean online, String url, Throwable throwable, boolean cancelled, Serializable attached) {
        super.onRequestFailed(requestId, online, url, throwable, cancelled, attached);
        AppLogger.logInfo("Content", "" + url);
        if (requestId == REQUEST_ORDER_STATISTICS) {
            try {
                final JSONObject object = new JSONObject(url).optJSONObject("records");
                // An absent succflag reads as -1 and, unless checkLogin stops first, ends in the
                // generic toast.
                int succflag = object.optInt("succflag", -1);
                if (!StringUtil.getInstance().checkLogin((BaseActivity) getActivity(), succflag, null)) return;
                if (succflag == 0) {
                    // Absent counts and amounts default to 0.
                    showStatistics(object.optInt("serviceNum", 0), object.optInt("consumeNum", 0), object.optInt("incomeThisMonth", 0), object.optInt("acctMoney", 0), object.optInt("bail", 0), object.optInt("vip", 0));
                    return;
                } else if (succflag == 11) {
                    showToast(R.string.probe_exception_order_empty);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(R.string.probe_exception_order_statistics);
        }
    }

    /**
     * The profile buttons come from findViews. The order, guarantee, help and service-time buttons
     * are wired through viewHolder by id. All of them go to onClick.
     */
    public void initListeners() {
        certificationView.setOnClickListener(this);
        settingsView.setOnClickListener(this);
        maintenanceRightsView.setOnClickListener(this);
        shoppingCartView.setOnClickListener(this);
        favoriteView.setOnClickListener(this);
        interestView.setOnClickListener(this);
        lastMonthBillView.setOnClickListener(this);
        balanceView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        rechargeView.setOnClickListener(this);
        withdrawView.setOnClickListener(this);

        viewHolder.setOnClickListener(R.id.btn_my_publish_order, this);
        viewHolder.setOnClickListener(R.id.btn_order_demand, this);
        viewHolder.setOnClickListener(R.id.btn_order_schedule, this);
        viewHolder.setOnClickListener(R.id.btn_order_query, this);
        viewHolder.setOnClickListener(R.id.btn_order_original, this);
        viewHolder.setOnClickListener(R.id.btn_order_debt, this);
        viewHolder.setOnClickListener(R.id.btn_guarantee_bail, this);
        viewHolder.setOnClickListener(R.id.btn_help, this);
        viewHolder.setOnClickListener(R.id.v_my_setting_service_time_setting, this);
    }

    /**
     * Must run before initData and initListeners, which use the fields set here.
     */
    public void findViews(View container) {
        titleText = (TextView) container.findViewById(R.id.txt_title);
        fansCountText = (TextView) container.findViewById(R.id.txt_fans_count);
        nicknameText = (TextView) container.findViewById(R.id.txt_nickname);
        professionText = (TextView) container.findViewById(R.id.txt_profession);
        scoreText = (TextView) container.findViewById(R.id.txt_score);
        userIdText = (TextView) container.findViewById(R.id.txt_ssid);
        sexText = (TextView) container.findViewById(R.id.txt_sex);
        descriptionText = (TextView) container.findViewById(R.id.txt_description);
        loadingView = container.findViewById(R.id.view_personal_center_loading);

        avatarImage = (ImageView) container.findViewById(R.id.img_avatar);
        certificationView = container.findViewById(R.id.btn_authentication);
        settingsView = container.findViewById(R.id.btn_settings);
        maintenanceRightsView = container.findViewById(R.id.btn_maintenance_rights);
        shoppingCartView = container.findViewById(R.id.btn_my_shopping_cart);
        favoriteView = container.findViewById(R.id.btn_my_favorite);
        interestView = container.findViewById(R.id.btn_my_interest);
        lastMonthBillView = container.findViewById(R.id.btn_month_bill);
        balanceView = container.findViewById(R.id.btn_balance);
        avatarView = container.findViewById(R.id.btn_avatar);
        rechargeView = container.findViewById(R.id.btn_recharge);
        withdrawView = container.findViewById(R.id.btn_withdraw);
    }

    /**
     * Buttons with a target class reach one startActivity call with the bundle; the others open
     * screens directly through ActivityNavigator. Help is the only case that fills the bundle,
     * with the page URL and title for WebViewActivity. Order debt and withdraw both call
     * openMyPublish(0), and recharge calls openMyPublish(1).
     */
    @Override
    public void onClick(View v) {
        Class cls = null;
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_authentication:
                cls = CertificationActivity.class;
                break;
            case R.id.btn_settings:
                cls = SettingsActivity.class;
                break;
            case R.id.btn_help:
                cls = WebViewActivity.class;
                bundle.putString("url", "http://service.example/help.html");
                bundle.putString("title", getString(R.string.btn_help));
                break;
            case R.id.btn_maintenance_rights:
                cls = MaintenanceRightsActivity.class;
                break;
            case R.id.btn_my_shopping_cart:
                cls = ShoppingCartActivity.class;
                break;
            case R.id.btn_my_favorite:
                cls = FavoriteActivity.class;
                break;
            case R.id.btn_my_interest:
                cls = InterestActivity.class;
                break;
            case R.id.btn_month_bill:
                cls = LastMonthBillListActivity.class;
                break;
            case R.id.btn_balance:
                cls = BalanceActivity.class;
                break;
            case R.id.btn_order_original:
                ActivityNavigator.openOrdersType3(getActivity());
                break;
            case R.id.btn_order_debt:
            case R.id.btn_withdraw:
                ActivityNavigator.getInstance((Context) getActivity()).openMyPublish(0);
                break;
            case R.id.btn_recharge:
                ActivityNavigator.getInstance((Context) getActivity()).openMyPublish(1);
                break;
            case R.id.btn_order_demand:
                ActivityNavigator.openOrdersType0((Context) getActivity());
                break;
            case R.id.btn_order_schedule:
                ActivityNavigator.openOrdersType1((Context) getActivity());
                break;
            case R.id.btn_order_query:
                ActivityNavigator.openOrdersType2((Context) getActivity());
                break;
            case R.id.btn_my_publish_order:
                ActivityNavigator.getInstance((Context) getActivity()).openOrderManager(0);
                break;
            case R.id.btn_guarantee_bail:
                ActivityNavigator.getInstance((Context) getActivity()).openGuaranteeBail();
                break;
            case R.id.v_my_setting_service_time_setting:
                ActivityNavigator.getInstance((Context) getActivity()).openServiceTimeSetting();
                break;
            case R.id.btn_avatar:
                // Uses the login read by the last refreshUserInfo.
                ActivityNavigator.getInstance((Context) activity).openUserHomeHere(login.getUserId());
                break;
            default:
                break;
        }
        if (cls != null) {
            startActivity(new Intent(activity, cls).putExtras(bundle));
        }
    }

    /**
     * A new root gets its ViewHolder set as tag before setRootView, findViews, initData and
     * initListeners, because initData already writes through viewHolder. A root returned by
     * detachRootView skips setup and recovers its ViewHolder from that tag.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("更多");
        activity = getActivity();
        View view = detachRootView();
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_personal_center, container, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
            setRootView(view);
            findViews(view);
            initData();
            initListeners();
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        return view;
    }

    /**
     * Statistics are requested only when isLoggedIn(false) is true. The profile is refreshed on
     * every resume, logged in or not.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isLoggedIn(false)) {
            requestStatistics();
        }
        refreshUserInfo();
    }


}
