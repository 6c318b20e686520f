/*
 * Personal home page for the user whose id arrives in the "VIEWING_TARGET_USER_ID" extra. onCreate
 * inflates the layout, then releaseCrash looks up the views and list adapter, and bindListeners
 * wires the clicks and calls loadUserInfo. loadUserInfo compares the target id with the logged-in
 * id and sets up either owner mode or visitor mode, recording the result in isSelf. onResume
 * fetches the home page through HttpClient2, and bindUserInfo fills the header; in owner mode it
 * also copies the profile into Login. Praise and follow requests go through request() and return
 * in onResult by request code, with the info argument carrying the ItemService or the follow type.
 * refreshFollowButton and follow taps read userInfo, so it must be set before they run.
 */
package app.cy.fufu.activity.personal_center.space;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.detail.SimpleListView;
import app.cy.fufu.activity.publish.DemandsPublishActivity;
import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.adapter.list.UserListAdapter;
import app.cy.fufu.anim.BounceAnimator;
import app.cy.fufu.callback.PairCallback;
import app.cy.fufu.data.personal_center.ItemService;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.personal_center.UserBasicInformation;
import app.cy.fufu.dialog.OptionDialog;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.ImageDisplayHelper;
import app.dravonia.utils.RandomPicker;
import app.dravonia.utils.ResourceIdTables;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.ValueUtils;
import app.dravonia.utils.ViewFinder;
import app.dravonia.view.widget.DoReportLayout;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人空间
 */
public class MineHomeActivity extends NetworkActivity implements View.OnClickListener, ItemClickListener, PairCallback {

    /**
     * Request codes that onResult uses to tell praise responses from follow responses.
     */
    private static final int CODE_GIVE_PRAISE = 1;
    private static final int CODE_FOLLOW_USER = 2;

    /**
     * Assigned in onCreate before super.onCreate, so it is available to everything that runs
     * afterwards.
     */
    private Activity context;
    private View rootView;

    /**
     * Empty or missing makes loadUserInfo finish the activity.
     */
    String targetUserId;

    /**
     * Dismissed before the chat and report tab actions run, so it must exist when those tabs are
     * tapped.
     */
    ActionPopup actionPopup;

    private MineHomeActivity self = this;
    int[] tabIds = {R.id.tab_chat, R.id.tab_report};
    /**
     * formatTimeAgo indexes this array by unit: 0 seconds, 1 minutes, 2 hours, 3 days, 4 months, 5
     * years. Each string takes the count as its argument.
     */
    private int[] titleIds = new int[]{R.string.just_now, R.string.template_minutes_ago, R.string.template_hours_ago, R.string.template_days_ago, R.string.temp_month_ago, R.string.template_years_ago};

    UserBasicInformation userInfo = null;
    /**
     * Holds the string index last delivered to onPair. It is stored as text and parsed to int when
     * the label is set.
     */
    private String selectedHeightIndex = "0";
    private String selectedWeightIndex = "1";
    /**
     * Rebuilt on every requestHomePage call, that is, on each resume.
     */
    private ImageDisplayHelper headerView;

    /**
     * Set by loadUserInfo. It decides whether bindUserInfo writes into Login and whether the
     * follow area can be shown.
     */
    boolean isSelf = false;

    View loadingView;
    View errorView;
    private View contentView;

    private View anchorView;
    private TextView selectorOneText;
    private View selectorTwoView;
    private ImageView selectorOneArrow;
    private TextView selectorTwoText;
    private ImageView selectorTwoArrow;
    private SimpleListView listView;
    private UserListAdapter userListAdapter;

    ViewHolder viewHelper = null;

    ActivityNavigator navigator;

    private OptionDialog popupDialog;
    private DoReportLayout reportLayout;

    /**
     * timePassed is in seconds since the epoch. Counts under 28 days come from plain division.
     * Older times compare calendar year, month and day. Example: 150 s gives 150/60 = 2 minutes,
     * and 90000 s gives 1500 minutes, then 25 hours, then 1 day.
     */
    private String formatTimeAgo(long timePassed) {
        String unit = "";
        Calendar cal = Calendar.getInstance();
        // Converts the current time to seconds so it matches timePassed. A future timestamp makes
        // passed negative and falls into the seconds branch.
        long now = cal.getTime().getTime() / 1000;
        long passed = now - timePassed;

        final long sPerM = 60;// 每分钟秒数
        final long minPerH = 60;// 每小时分钟数
        final long hourPerD = 24;// 每天小时数
        // At 28 whole days and beyond, the output switches to calendar months or years.
        final long dayPerM = 28;// 按天显示的最大天数

        if (passed < sPerM) {// n秒前
            long ts = passed;
            unit = getString(titleIds[0], "" + ts);
        } else if ((passed / sPerM) < minPerH) {// n分钟前
            long tm = passed / sPerM;
            unit = getString(titleIds[1], "" + tm);
        } else if (((passed / sPerM) / minPerH) < hourPerD) {// n小时前
            long th = (passed / sPerM) / minPerH;
            unit = getString(titleIds[2], "" + th);
        } else {
            long distanceDay = (((passed / sPerM) / minPerH) / hourPerD);
            if (distanceDay < dayPerM) {// n天前
                unit = getString(titleIds[3], "" + distanceDay);
            } else {
                // The current date fields are read before cal is moved to the past time below.
                // Reversing the order would compare the past date with itself.
                int mCurrYear = cal.get(Calendar.YEAR);
                int mCurrMonth = cal.get(Calendar.MONTH);
                int mCurrDay = cal.get(Calendar.DAY_OF_MONTH);

                cal.setTimeInMillis(timePassed * 1000);
                int mHisYear = cal.get(Calendar.YEAR);
                int mHisMonth = cal.get(Calendar.MONTH);
                int mHisDay = cal.get(Calendar.DAY_OF_MONTH);
                boolean atLeastOneYear = mCurrYear != mHisYear;
                if (atLeastOneYear) {
                    // A full year is counted only once the month and day have been reached again
                    // in the current year. The count is then the plain year difference.
                    boolean fullYear = mCurrMonth > mHisMonth || (mCurrMonth == mHisMonth && mCurrDay >= mHisDay);
                    if (fullYear) {// 年
                        int ys = mCurrYear - mHisYear;
                        unit = getString(titleIds[5], "" + ys);
                    } else {// 跨年但不足一年，按月
                        // Cross-year but under a full year. Example: current month index 1 and day
                        // 5, past month index 10 and day 20, gives 1 - 10 + 12 = 3, minus 1
                        // because day 5 < 20, so 2 months.
                        int ms = mCurrMonth - mHisMonth + 12;
                        if (mCurrDay < mHisDay) {
                            ms -= 1;
                        }
                        unit = getString(titleIds[4], "" + ms);
                    }
                } else {
                    boolean atLeastOneMonth = mCurrMonth != mHisMonth;// 跨到一个月
                    if (atLeastOneMonth) {
                        // Adjacent months where the day has not yet been reached still count in
                        // days. For example, 28 or more days from month index 3 day 30 to month
                        // index 4 day 29 stays in days.
                        boolean lessThanOneMonth = (mCurrMonth - mHisMonth) == 1 && (mCurrDay < mHisDay);
                        if (lessThanOneMonth) {// 不足一个月
                            unit = getString(titleIds[3], "" + distanceDay);
                        } else {// 月
                            // Example: month index 5 day 10 against month index 2 day 15 gives 3,
                            // minus 1 because 10 < 15, so 2 months.
                            int ms = mCurrMonth - mHisMonth;
                            if (mCurrDay < mHisDay) {
                                ms -= 1;
                            }
                            unit = getString(titleIds[4], "" + ms);
                        }
                    } else {// 日
                        unit = getString(titleIds[3], "" + distanceDay);
                    }
                }
            }
        }
        return unit;
    }

    /**
     * type is 1 to follow and 0 to unfollow. It is passed as the request info so onResult can
     * store it in userInfo.isFoucs.
     */
    void followUser(int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("hisUserId", targetUserId + "");
        params.put("type", type + "");
        request(CODE_FOLLOW_USER, true, "http://server.example/service_v/v1/focusCancelFocus", params, type);
    }

    private void givePraise(ImageView view, ItemService itemService) {
        // The bounce starts at once, before the server answers. The request info is the
        // ItemService, which onResult updates on success.
        BounceAnimator.startBounce(view, new ViewAnimatorListener(this, view, itemService));
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderid", itemService.serviceId);
        params.put("ordertype", "2");
        request(CODE_GIVE_PRAISE, true, "http://server.example/service_v/v1/givePraise", params, itemService);
    }

    /**
     * Switches from the loading and error views to the content view before setting the items, then
     * redraws the list.
     */
    void showServiceList(List items) {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        userListAdapter.setItems(items);
        listView.refresh();
    }

    /**
     * 显示弹窗
     */
    private void showPopup(Integer[] items, int idx, PairCallback callback, TextView textView, ImageView arrow) {
        // Builds a new dialog on each call. idx chooses the horizontal gravity: 0 left, 1
        // centered, 2 right, and any other value leaves the gravity unchanged.
        popupDialog = new OptionDialog(context, R.style.LightBackgroundDialog, items, idx, textView, arrow, callback);
        Window win = popupDialog.getWindow();
        win.setWindowAnimations(R.style.DropDownAnimation);
        WindowManager.LayoutParams params = win.getAttributes();
        params.y = (int) anchorView.getScaleY();
        switch (idx) {
            case 0: {
                win.setGravity(Gravity.TOP | Gravity.LEFT);
                break;
            }
            case 1: {
                win.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                break;
            }
            case 2: {
                win.setGravity(Gravity.TOP | Gravity.RIGHT);
                break;
            }
            default: {
                break;
            }
        }
        win.setAttributes(params);
        popupDialog.setCanceledOnTouchOutside(true);
        popupDialog.show();
    }

    /**
     * Must run before bindListeners, which attaches listeners to anchorView and selectorTwoView
     * and then uses userListAdapter through loadUserInfo.
     */
    private void releaseCrash() {
        viewHelper.setTextRes(R.id.title_label, R.string.height_info);
        viewHelper.setImageRes(R.id.title_icon, R.drawable.selector_down);

        // Picks index 0 or 1 so the header starts with one of the two placeholder heads until the
        // real photo loads.
        int random = RandomPicker.randomIndex(2);
        viewHelper.setImageRes(R.id.userhead, new int[]{R.drawable.female_l, R.drawable.male_l}[random]);

        anchorView = (View) ViewFinder.findView(this, R.id.selector_one);
        selectorTwoView = (View) ViewFinder.findView(this, R.id.selector_two);
        loadingView = (View) ViewFinder.findView(this, R.id.loadingView);
        errorView = (View) ViewFinder.findView(this, R.id.errorView);
        contentView = (View) ViewFinder.findView(this, R.id.contentView);
        selectorOneArrow = (ImageView) ViewFinder.findView(this, R.id.selector_one_icon);
        selectorTwoArrow = (ImageView) ViewFinder.findView(this, R.id.selector_two_icon);
        selectorOneText = (TextView) ViewFinder.findView(this, R.id.selector_one_label);
        selectorTwoText = (TextView) ViewFinder.findView(this, R.id.selector_two_label);

        viewHelper.setSelected(new int[]{R.id.home_username, R.id.profession});

        viewHelper.setOnClickListener(R.id.btn_reload, this);
        viewHelper.setEnabled(R.id.ratingBar, false);

        listView = (SimpleListView) ViewFinder.findView(this, R.id.home_list);
        userListAdapter = new UserListAdapter(this);
        userListAdapter.setItemListener(this);
        listView.setAdapter(userListAdapter);
    }

    /**
     * loadUserInfo runs last because it needs the views, the adapter and these listeners already
     * in place.
     */
    private void bindListeners() {
        navigator = ActivityNavigator.getInstance((Context) context);

        anchorView.setOnClickListener(this);
        selectorTwoView.setOnClickListener(this);
        viewHelper.setOnClickListener(R.id.lbFans, this);
        viewHelper.setOnClickListener(R.id.lbFollows, this);
        setClickListener(findViewById(R.id.img_back), new FinishClickListener(this));

        loadUserInfo();
    }

    /**
     * The intent extra is read first. An empty target finishes the activity. A match with the
     * logged-in id gives owner mode. Every other case, including no logged-in id, gives visitor
     * mode.
     */
    private void loadUserInfo() {
        readIntentExtras();
        String myId = Login.getInstance(getHostActivity()).getUserId();
        if (ValueUtils.isEmpty(targetUserId)) {
            finish();
        } else if (myId != null && myId.equals(targetUserId)) {
            userListAdapter.setFlag(true);
            setupOwnerView();
            isSelf = true;
            viewHelper.setVisibility(R.id.action, View.GONE);
            viewHelper.setTextRes(R.id.list_title, R.string.list_title_about_me);
        } else {
            viewHelper.setTextRes(R.id.list_title, R.string.list_title_to_me);
            userListAdapter.setFlag(false);
            setupVisitorView();
            isSelf = false;
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        targetUserId = intent.getStringExtra("VIEWING_TARGET_USER_ID");
    }

    /**
     * 本人主页：显示编辑资料，设置操作按钮
     */
    private void setupOwnerView() {
        // edit info action
        viewHelper.findImageView(R.id.edit_info).setImageResource(R.drawable.edit_line);
        // In owner mode the edit_info icon opens editing. In visitor mode the same view opens the
        // more popup.
        viewHelper.setOnClickListener(R.id.edit_info, new EditInfoClickListener(this));

        // 3 actions
        setupActions();

        // Owners never see the follow area, and the loading and error views are hidden at once.
        viewHelper.setVisibility(R.id.chat_and_report_area, View.GONE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * Both modes attach the same three action listeners.
     */
    private void setupActions() {
        viewHelper.setOnClickListener(R.id.follow_user, new FollowClickListener(this));
        viewHelper.setOnClickListener(R.id.chat, new ChatClickListener(this));
        viewHelper.setOnClickListener(R.id.daily_tip, new GradeClickListener(this));
    }

    /**
     * 他人主页：显示更多菜单，设置操作按钮
     */
    private void setupVisitorView() {
        // report act
        viewHelper.findImageView(R.id.edit_info).setImageResource(R.drawable.more_point_gray);
        viewHelper.setOnClickListener(R.id.edit_info, new MorePopupClickListener(this));

        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        if (StringUtil.getInstance().getStringOr(targetUserId, null) == null) {
            viewHelper.setVisibility(R.id.chat_and_report_area, View.GONE);
        } else {
            viewHelper.setVisibility(R.id.chat_and_report_area, View.GONE);
        }
        // Tapping this area toggles follow state through onClick.
        viewHelper.setOnClickListener(R.id.chat_and_report_area, this);

        setupActions();
    }

    /**
     * 获取用户信息
     */
    private void requestHomePage() {
        // showLoading runs before the request is sent. The response goes to
        // UserInfoResponseHandler, which holds this activity.
        headerView = new ImageDisplayHelper(this, R.drawable.my_bg_photo);
        showLoading();
        RequestParams params = new RequestParams(context).put("userId", targetUserId);
        new HttpClient2().send("http://server.example/service_v/v1/myHomePage", params, new UserInfoResponseHandler(this));
    }

    /**
     * Visitor mode only. isFoucs 1 hides the follow area, and any other value shows it. userInfo
     * must be non-null here.
     */
    private void refreshFollowButton() {
        if (!isSelf) {
            viewHelper.setVisibility(R.id.chat_and_report_area, userInfo.isFoucs == 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onPair(int idx, String str) {
        switch (idx) {
            case 1: {// 高度
                selectedHeightIndex = str;
                selectorTwoText.setText(ResourceIdTables.navItemIds[Integer.parseInt(str)]);
                break;
            }
            case 2: {// 体重
                selectedWeightIndex = str;
                selectorOneText.setText(ResourceIdTables.pageTitleIds[Integer.parseInt(str)]);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onResult(int requestCode, boolean isCache, String result, Throwable ex, boolean isOnStart,
                         Serializable info) {
        super.onResult(requestCode, isCache, result, ex, isOnStart, info);
        AppLogger.logInfo("Content", "" + result);
        if (requestCode == CODE_GIVE_PRAISE) {
            // info is the ItemService passed by givePraise, so the list row can be updated in
            // place.
            ItemService service = (ItemService) info;
            try {
                JSONObject jobj = new JSONObject(result);
                String status = jobj.optJSONObject("_meta").optString("status");
                if ("SUCCESS".equalsIgnoreCase(status)) {
                    showToast(R.string.give_praise_success);
                    // Setting thumbUp to 1 stops onItemClick from sending another praise for this
                    // item. praise is a numeric string, so "5" becomes "6".
                    service.thumbUp = 1;
                    service.praise = (Integer.valueOf(service.praise) + 1) + "";
                    listView.refresh();
                    // The early return skips the failure toast below. The toast is reached only on
                    // an exception, or on a non-success status that checkLogin allows to continue.
                    return;
                } else {
                    boolean canContinue = StringUtil.getInstance().checkLogin(self, -1, jobj);
                    if (!canContinue){
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(R.string.give_praise_fail);
        } else if (requestCode == CODE_FOLLOW_USER) {
            // info is the follow type sent by followUser, 1 or 0.
            int type = (Integer) info;
            try {
                JSONObject jobj = new JSONObject(result);
                // A missing "succflag" defaults to -1. A missing "records" object throws and ends
                // with the failure toast.
                int succflag = jobj.optJSONObject("records").optInt("succflag", -1);
                boolean canContinue = StringUtil.getInstance().checkLogin((BaseActivity) self, succflag, null);
                if (!canContinue){
                    return;
                }
                // Only succflag 0 counts as success. It stores the new type in isFoucs and
                // refreshes the follow area.
                if (succflag == 0) {
                    showToast(type == 1 ? R.string.follow_cancel_follow_3 : R.string.cancel_success);
                    userInfo.isFoucs = type;
                    refreshFollowButton();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(R.string.cancel_fail);
        }
    }

    @Override
    public void onItemClick(View root, View view, PublishListAdapter adapter, int position) {
        ItemService item = (ItemService) adapter.getItem(position);
        // A click on the row root opens the service detail. Clicks on the thumb or aggregator
        // views send a praise.
        if (root == view) {
            ActivityNavigator.getInstance((Context) this).openServiceDetailHere(item.toService());
        } else {
            switch (view.getId()) {
                case R.id.icon_thumb:
                case R.id.aggregator: {
                    // Praise is sent only for a logged-in user and an item not yet praised
                    // (thumbUp 0).
                    if (checkLogin() && item.thumbUp == 0) {
                        // 赞
                        givePraise((ImageView) view, item);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    public void bindUserInfo(UserBasicInformation user) {
        // The placeholder head is chosen from the gender through pickByCondition while the photo
        // loads.
        headerView.displayWithPlaceholder(StringUtil.getInstance().toRawUrl(user.getPhotoUrl()), viewHelper.findImageView(R.id.userhead), PublishListAdapter.pickByCondition(user.getGenderInt(), R.drawable.female_l, R.drawable.male_l, R.drawable.female_l_2, R.drawable.male_l_2));
        viewHelper.setText(R.id.lbFollows, user.getFocusCount() + "");
        viewHelper.setText(R.id.lbFans, user.getFollowsCount() + "");
        final int[] levels = {R.drawable.grade_lv1, R.drawable.grade_lv2, R.drawable.grade_lv3, R.drawable.grade_lv4, R.drawable.grade_lv5};
        // Expects grade 1 to 5, which maps to index 0 to 4. Any other grade throws
        // ArrayIndexOutOfBoundsException.
        viewHelper.setImageRes(R.id.userLevel, levels[user.getGradeInt() - 1]);
        viewHelper.setText(R.id.home_username, user.getNickName() + "");
        viewHelper.setText(R.id.profession, StringUtil.getInstance().getDefaultString(getHostActivity(), user.getProfession()));
        viewHelper.setRating(R.id.ratingBar, (float) user.score);
        // 0.001 is added before rounding to one decimal with the default locale. The Login copy
        // below uses Locale.US and no offset.
        viewHelper.setText(R.id.mark, String.format("%.1f", user.score + 0.001));
        viewHelper.setText(R.id.label_id, getString(R.string.i_id_value, user.userId + ""));
        viewHelper.setText(R.id.marriage, getString(R.string.marriage_status_value, user.getMarriageStatus(this)));
        // Only genderType "1" shows the male tag.
        viewHelper.setImageRes(R.id.home_user_gender, "1".equals(user.genderType) ? R.drawable.male_tag : R.drawable.female_tag);
        viewHelper.setText(R.id.age, getString(R.string.age_value, user.age + ""));

        viewHelper.setText(R.id.about, getString(R.string.about_value, user.description + ""));
        if (StringUtil.getInstance().isBlank(user.education)) {
            viewHelper.setVisibility(R.id.your_educationContainer, View.GONE);
        } else {
            viewHelper.setVisibility(R.id.your_educationContainer, View.VISIBLE);
            viewHelper.setText(R.id.your_educationContainer, getString(R.string.formats_education, user.education + ""));
        }
        if (StringUtil.getInstance().isBlank(user.hobby)) {
            viewHelper.setVisibility(R.id.your_hopeContainer, View.GONE);
        } else {
            viewHelper.setVisibility(R.id.your_hopeContainer, View.VISIBLE);
            viewHelper.setText(R.id.your_hopeContainer, getString(R.string.format_hope, user.hobby + ""));
        }

        // Owner mode caches the freshly loaded profile fields into Login.
        if (isSelf) {
            viewHelper.setVisibility(R.id.action, View.GONE);
            Login login = Login.getInstance(getHostActivity());
            login.setFansTotal(user.getFollowsCount() + "");
            login.setNickname(user.getNickName());
            login.setProfession(user.getProfession());
            login.setUserScore(String.format(Locale.US, "%.1f", user.score));
            login.setMarriage(user.marriageStatus + "");
            login.setSex(user.genderType);
            login.setAge(user.age);
            login.setUserHeadPicture(user.getPhotoUrl());
            login.setDescription(user.description + "");
        } else {
            if (user.isOnline == 1) {
                viewHelper.setTextRes(R.id.distance, R.string.now_online);
            } else {
                // Visitors see either the online text or the relative time of the last login, with
                // lastLoginTimestamp in seconds.
                viewHelper.setText(R.id.distance, formatTimeAgo(user.lastLoginTimestamp));
            }
            viewHelper.setVisibility(R.id.action, View.VISIBLE);
        }
        // Runs last so the follow area reflects the current isFoucs.
        refreshFollowButton();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selector_one: {
                // Both selectors pass idx 0, so both popups use left gravity.
                showPopup(ResourceIdTables.pageTitleIds, 0, this, selectorOneText, selectorOneArrow);
                break;
            }
            case R.id.selector_two: {
                showPopup(ResourceIdTables.navItemIds, 0, this, selectorTwoText, selectorTwoArrow);
                break;
            }
            case R.id.btn_reload: {// 发布
                if (checkLogin()) {
                    // Opens the publish screen with a null parameter, and only after the login
                    // check passes.
                    ActivityNavigator.getInstance((Context) getHostActivity()).openServicePublish((DemandsPublishActivity.PublishParam) null);
                }
                break;
            }
            case R.id.chat_and_report_area: {// 关注或取消关注
                if (checkLogin() && !isSelf) {
                    // Sends 0 to unfollow when isFoucs is 1, and 1 to follow otherwise. Owners are
                    // excluded.
                    followUser(userInfo.isFoucs == 1 ? 0 : 1);
                }
                break;
            }
            case R.id.lbFans: {// 粉丝
                navigator.openHisFans(targetUserId);
                break;
            }
            case R.id.lbFollows: {// 关注
                navigator.openHisInterest(targetUserId);
                break;
            }
            case R.id.tab_chat: {// 发起私信
                actionPopup.dismiss();
                ActivityNavigator.getInstance((Context) this).startChatWithUserHere(targetUserId);
                break;
            }
            case R.id.tab_report: {// 举报
                actionPopup.dismiss();
                // The returned layout is kept and passed back on the next report, so it can be
                // reused.
                reportLayout = ActivityNavigator.getInstance((Context) getHostActivity()).showReportLayout(getHostActivity(), reportLayout, 0, targetUserId);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that context is non-null for anything that runs during it.
        this.context = this;
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.activity_user_homepage_1, null);
        viewHelper = new ViewHolder(rootView);
        setContentView(rootView);

        // View lookup must come before listener binding, because bindListeners and loadUserInfo
        // use the views and the adapter found here.
        releaseCrash();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the profile on every resume, so the counts and follow state are refreshed on
        // return to this screen.
        requestHomePage();
    }

}
