/*
 * Turns navigation requests into Android Intents and starts the matching screens, filling each
 * Intent with the extras that screen reads. Static methods take the Context or Activity as an
 * argument. Instance methods use the Context held by the singleton from getInstance, which keeps
 * the Context of the first call. Screens that return a result are started through
 * startActivityForResult on the given Activity or Fragment, so the caller's onActivityResult gets
 * the answer under the request code passed in. Chatting with a user takes two steps: a server
 * lookup runs first, and ChatUserCallback opens the chat screen when the response arrives.
 */
package app.dravonia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import app.cy.fufu.R;
import app.cy.fufu.activity.GuidePageActivity;
import app.cy.fufu.activity.MainActivity;
import app.cy.fufu.activity.detail.DemandDetailActivity;
import app.cy.fufu.activity.detail.PictureViewerActivity;
import app.cy.fufu.activity.detail.ServiceDetailActivity;
import app.cy.fufu.activity.detail.buy.DoBuyActivity;
import app.cy.fufu.activity.detail.buy.DoBuyActivity.Param;
import app.cy.fufu.activity.map.MapAddressPickerActivity;
import app.cy.fufu.activity.message.BuddyListActivity;
import app.cy.fufu.activity.message.GroupDetailsActivity;
import app.cy.fufu.activity.message.SystemMessageActivity;
import app.cy.fufu.activity.personal_center.AccountInSecurityActivity.AccountInfo;
import app.cy.fufu.activity.personal_center.BalanceActivity.BalanceInfo;
import app.cy.fufu.activity.personal_center.BindMoneyActivity;
import app.cy.fufu.activity.personal_center.CertificationActivity;
import app.cy.fufu.activity.personal_center.ChangePasswordActivity;
import app.cy.fufu.activity.personal_center.EmbodyActivity;
import app.cy.fufu.activity.personal_center.GradeCommentActivity;
import app.cy.fufu.activity.personal_center.HisFansActivity;
import app.cy.fufu.activity.personal_center.HisInterestActivity;
import app.cy.fufu.activity.personal_center.InterestActivity;
import app.cy.fufu.activity.personal_center.LogInActivity;
import app.cy.fufu.activity.personal_center.OrderManagerViewPagerActivity;
import app.cy.fufu.activity.personal_center.PayListActivity;
import app.cy.fufu.activity.personal_center.PayManagerActivity;
import app.cy.fufu.activity.personal_center.PayServiceActivity;
import app.cy.fufu.activity.personal_center.ServiceStartActivity;
import app.cy.fufu.activity.personal_center.ServiceStartActivity.ServiceStartInfo;
import app.cy.fufu.activity.personal_center.ServiceTimeSettingActivity;
import app.cy.fufu.activity.personal_center.ShoppingCartActivity;
import app.cy.fufu.activity.personal_center.ValidateUpdateActivity;
import app.cy.fufu.activity.personal_center.account.UnBindActivity;
import app.cy.fufu.activity.personal_center.mypublish.MyPublishActivity;
import app.cy.fufu.activity.personal_center.orders.OrdersActivity;
import app.cy.fufu.activity.personal_center.orders.ServiceOrderInfo;
import app.cy.fufu.activity.personal_center.orders.actions.PrePayMoneyActivity;
import app.cy.fufu.activity.personal_center.orders.actions.PrePayMoneyActivity$Params;
import app.cy.fufu.activity.personal_center.space.MineHomeActivity;
import app.cy.fufu.activity.probe.SelectedCityListActivity;
import app.cy.fufu.activity.publish.DemandsPublishActivity;
import app.cy.fufu.activity.publish.DemandsPublishActivity.PublishParam;
import app.cy.fufu.activity.publish.ServicePublishActivity;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.zxs.DemandsInfo;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.data.zxs.ServiceInfo;
import app.cy.fufu.fragment.personal_center.CommentActivity;
import app.cy.fufu.fragment.personal_center.CommentActivity.CommentParamsInfo;
import app.cy.fufu.fragment.personal_center.ComplainActivity;
import app.cy.fufu.fragment.personal_center.ComplainActivity$ComplainInfo;
import app.cy.fufu.fragment.detail.NearByGDFragment;
import app.cy.fufu.fragment.detail.NearByGoogleFragment;
import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;
import app.cy.fufu.im.chatuidemo.activity.ChatActivity;
import app.dravonia.view.widget.DoReportLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivityNavigator {
    /**
     * Synchronized so two threads cannot both see instance as null and create two navigators.
     * Counter.count is set to 0 on every call, even when the instance already exists. The context
     * argument is used only on the first call; later calls return the stored navigator, so
     * instance methods keep starting screens from that first Context.
     */
    public static synchronized ActivityNavigator getInstance(Context context) {
        Counter.count = 0;
        if(instance == null)
            instance = new ActivityNavigator(context);
        return instance;
    }

    /**
     * Passes -1 for both coordinates, which openMapAddressPickerAt treats as no start position, so
     * the picker opens without the p_key_lat and p_key_lng extras.
     */
    public static void openMapAddressPicker(Activity activity, int i) {
        openMapAddressPickerAt(activity, i, -1D, -1D);
    }

    public static void openMapAddressPickerAt(Activity activity, int i, double d, double d1) {
        Intent intent;
        // The loop runs at most once and works as an if: the coordinates are added only when both
        // are zero or greater. Example: (22.5, 114.1) adds both extras, while (22.5, -1) adds
        // neither, so a negative latitude or longitude also counts as no position.
        for (intent = new Intent(activity, MapAddressPickerActivity.class); !(d < 0D) && !(d1 < 0D);) {
            intent.putExtra("p_key_lat", d);
            intent.putExtra("p_key_lng", d1);
            break;
        }

        // The picked address comes back to this activity's onActivityResult under request code i.
        activity.startActivityForResult(intent, i);
    }

    /**
     * i goes into key_param_set and flag into key_param_closed. The screen is started with
     * startActivity, so no result comes back.
     */
    public static void openPayManager(Activity activity, boolean flag, int i) {
        Intent intent;
        intent = new Intent(activity, PayManagerActivity.class);
        intent.putExtra("key_param_set", i);
        intent.putExtra("key_param_closed", flag);
        activity.startActivity(intent);
    }

    /**
     * i picks the order list through KEY_TYPE; openOrdersType0 to openOrdersType3 are fixed
     * shortcuts for 0 to 3.
     */
    public static void openOrders(Context context, int i) {
        Intent intent = new Intent(context, OrdersActivity.class);
        intent.putExtra("KEY_TYPE", i);
        context.startActivity(intent);
    }

    /**
     * hashmap is put under data as a Serializable extra, so its keys and values must be
     * serializable for the Intent to be delivered.
     */
    public static void openPayList(Context context, long l, int i, HashMap hashmap) {
        Intent intent;
        intent = new Intent(context, PayListActivity.class);
        intent.putExtra("pay_type", i);
        intent.putExtra("key_pay_money_double", (int)(l));
        intent.putExtra("data", hashmap);

        context.startActivity(intent);

    }

    public static void openServiceStart(Context context, ServiceStartInfo serviceStartInfo) {
        Intent intent;
        intent = new Intent(context, ServiceStartActivity.class);
        // SERVICE_OPERATION is always 1 here, and the info object goes under data.
        intent.putExtra("SERVICE_OPERATION", 1);
        intent.putExtra("data", serviceStartInfo);
        context.startActivity(intent);
    }

    public static void openBuyService(Context context, ServiceOrderInfo serviceorderinfo) {
        Intent intent;
        intent = new Intent(context, DoBuyActivity.class);
        // The order info is wrapped by Param.newInstance with the fixed value 1 and sent under
        // param, not data.
        intent.putExtra("param", Param.newInstance(serviceorderinfo, 1));
        context.startActivity(intent);
    }

    /**
     * The params object goes under key_param rather than the data key that most screens here read.
     */
    public static void openPrePayMoney(Context context, PrePayMoneyActivity$Params params) {
        Intent intent = new Intent(context, PrePayMoneyActivity.class);
        intent.putExtra("key_param", params);
        context.startActivity(intent);
    }

    public static void openDemandDetail(Context context, DemandsInfo demandsinfo) {
        Intent intent;
        intent = new Intent(context, DemandDetailActivity.class);
        intent.putExtra("data", demandsinfo);
        context.startActivity(intent);
    }

    /**
     * flag is sent as from_service; openServiceDetailHere always passes true.
     */
    public static void openServiceDetail(Context context, ServiceInfo serviceinfo, boolean flag) {
        Intent intent;
        intent = new Intent(context, ServiceDetailActivity.class);
        intent.putExtra("data", serviceinfo);
        intent.putExtra("from_service", flag);
        context.startActivity(intent);
    }

    /**
     * Opens no screen itself. It posts hisUserId to the user-info endpoint and leaves the rest to
     * ChatUserCallback, which starts ChatActivity only when the lookup reply allows it.
     * ChatUserCallback defines no failure handling of its own.
     */
    public static void startChatWithUser(Context context, String s) {
        new HttpClient2().postWithContext(context, "http://api.service.example/service_v/v1/getUserInfoFromUserId", (new RequestParams(context)).put("hisUserId", s), new ChatUserCallback(context, s));
    }

    /**
     * i is the index of the image shown first, and flag turns on automatic switching; arraylist
     * goes in as a Serializable extra.
     */
    public static void openPictureViewer(Context context, ArrayList arraylist, boolean flag, int i) {
        Intent intent = new Intent(context, PictureViewerActivity.class);
        intent.putExtra("KEY_BANNER_LIST", arraylist);
        intent.putExtra("KEY_BANNER_LIST_SELECTED", i);
        intent.putExtra("KEY_BANNER_LIST_AUTO_SWITCH", flag);
        context.startActivity(intent);
    }

    public static void openOrdersType0(Context context) {
        openOrders(context, 0);
    }

    /**
     * A null or empty id opens nothing. The id is compared as a string with the logged-in user's
     * id to pick the home type. Example: logged-in id 42 and s "42" gives VIEWING_USER_SELF_HOME,
     * and any other id gives VIEWING_OTHER_USER_HOME.
     */
    public static void openUserHome(Context context, String s) {
        if(!TextUtils.isEmpty(s)) {
            Intent intent = new Intent(context, MineHomeActivity.class);
            intent.putExtra("VIEWING_TARGET_USER_ID", s);
            if(s.equals((new StringBuilder()).append("").append(Login.getInstance(context).getUserId()).toString()))
                intent.putExtra("VIEWING_HOME_TYPE", "VIEWING_USER_SELF_HOME");
            else {
                intent.putExtra("VIEWING_HOME_TYPE", "VIEWING_OTHER_USER_HOME");
            }

            context.startActivity(intent);
        }
    }

    public static void openOrdersType1(Context context) {
        openOrders(context, 1);
    }

    public static void openOrdersType2(Context context) {
        openOrders(context, 2);
    }

    public static void openOrdersType3(Context context) {
        openOrders(context, 3);
    }

    /**
     * Reuses the given layout when it is not null and returns it, so the caller can pass the same
     * view back next time. i chooses what is reported: 1 and 2 report an order, with orderType set
     * to i, and any other value reports a user, with s as userId. Example: i = 2 and s = "A7" give
     * {orderId: "A7", orderType: "2"}, while i = 0 and s = "A7" give {userId: "A7"}.
     */
    public DoReportLayout showReportLayout(Activity activity, DoReportLayout doreportlayout, int i, String s) {
        if(doreportlayout == null)
            doreportlayout = new DoReportLayout(activity);
        Map map = new HashMap();
        if(i != 1) {
            if(i == 2) {
                map.put("orderId", (new StringBuilder()).append("").append(s).toString());
                map.put("orderType", (new StringBuilder()).append("").append(i).toString());
            } else {
                map.put("userId", (new StringBuilder()).append("").append(s).toString());
            }
        } else {
            map.put("orderId", (new StringBuilder()).append("").append(s).toString());
            map.put("orderType", (new StringBuilder()).append("").append(i).toString());
        }
        doreportlayout.setParams(map);
        DoReportLayout.show(activity, doreportlayout);
        return doreportlayout;
    }

    /**
     * The guarantee deposit is shown, switched and paid on the certification screen. Starts from
     * the singleton's stored Context, as openInterest does.
     */
    public void openGuaranteeBail() {
        context.startActivity(new Intent(context, CertificationActivity.class));
    }

    public void openInterest() {
        Intent intent;
        intent = new Intent(context, InterestActivity.class);
        context.startActivity(intent);

        return;
    }

    /**
     * i goes under KEY_TYPE, the same key openOrders uses, but here MyPublishActivity reads it.
     */
    public void openMyPublish(int i) {
        Intent intent;
        intent = new Intent(context, MyPublishActivity.class);
        intent.putExtra("KEY_TYPE", i);
        context.startActivity(intent);

        return;
    }

    /**
     * Instance form of openPayList that uses the singleton's Context.
     */
    public void openPaymentList(long l, int i, HashMap hashmap) {
        openPayList(context, l, i, hashmap);
    }

    /**
     * Shortcut for openUnBind with type 1.
     */
    public void openUnBindType1(Activity activity) {
        openUnBind(activity, 1);
    }

    /**
     * The Intent is built with the singleton's Context but started from activity, so the result
     * arrives in activity under request code i; j is sent as typeIndex.
     */
    public void openBuddyListForResult(Activity activity, int i, int j) {
        Intent intent;
        intent = new Intent(context, BuddyListActivity.class);
        intent.putExtra("typeIndex", j);
        activity.startActivityForResult(intent, i);
    }

    public void openCommentForResult(Activity activity, int i, int j, String s) {
        // Shortcut with fromDetail and fromPay both false.
        openCommentForResultWithFlags(activity, i, j, s, false, false);
    }

    /**
     * The target id and type are sent twice: as plain id and type extras, and inside the
     * CommentParamsInfo under data. The answer comes back to activity under request code i.
     */
    public void openCommentForResultWithFlags(Activity activity, int i, int j, String s, boolean flag, boolean flag1) {
        CommentParamsInfo commentParamsInfo = new CommentParamsInfo();
        commentParamsInfo.id = s;
        commentParamsInfo.type = j;
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("fromDetail", flag);
        intent.putExtra("fromPay", flag1);
        intent.putExtra("type", j);
        intent.putExtra("id", s);
        intent.putExtra("data", commentParamsInfo);
        activity.startActivityForResult(intent, i);
    }

    /**
     * The complaint info goes under data, and the result returns to activity under request code i.
     */
    public void openComplainForResult(Activity activity, int i, ComplainActivity$ComplainInfo complaininfo) {
        Intent intent;
        intent = new Intent(activity, ComplainActivity.class);
        intent.putExtra("data", complaininfo);
        activity.startActivityForResult(intent, i);

        return;
    }

    /**
     * A null value is sent as an empty string, so the screen always gets a VALUE extra. TYPE is 1
     * here and 2 in openValidateUpdateType2, and the result returns under request code i.
     */
    public void openValidateUpdateType1(Activity activity, String s, int i) {
        Intent intent;
        intent = new Intent(activity, ValidateUpdateActivity.class);
        intent.putExtra("TYPE", 1);
        intent.putExtra("VALUE", s != null ? s : "");
        activity.startActivityForResult(intent, i);

        return;
    }

    /**
     * Unlike openCommentForResult, this returns no result and can be called with any Context, not
     * only an Activity.
     */
    public void openCommentTask(Context context, int i, String s) {
        CommentParamsInfo commentParamsInfo = new CommentParamsInfo();
        commentParamsInfo.id = s;
        commentParamsInfo.type = i;
        Intent intent = new Intent(context, CommentActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a Context that
        // is not an Activity, such as an application or service Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fromDetail", false);
        intent.putExtra("fromPay", false);
        intent.putExtra("type", 2);
        intent.putExtra("id", s);
        intent.putExtra("data", commentParamsInfo);
        context.startActivity(intent);
    }

    /**
     * Result-free form of openComplainForResult, started from the given Context.
     */
    public void openComplain(Context context, ComplainActivity$ComplainInfo complaininfo) {
        Intent intent;
        intent = new Intent(context, ComplainActivity.class);
        intent.putExtra("data", complaininfo);
        context.startActivity(intent);

        return;
    }

    /**
     * The request code is fixed at 1000. The result goes to the fragment's own onActivityResult
     * because the fragment, not its activity, starts the screen.
     */
    public void openSelectedCityForResult(Fragment fragment) {
        Intent intent;
        intent = new Intent(context, SelectedCityListActivity.class);
        fragment.startActivityForResult(intent, 1000);

        return;
    }

    /**
     * Sends type 1, while openEmbodyType2 sends 2; the balance info goes under data in both.
     */
    public void openEmbodyType1(BalanceInfo balanceinfo) {
        Intent intent;
        intent = new Intent(context, EmbodyActivity.class);
        intent.putExtra("data", balanceinfo);
        intent.putExtra("type", 1);
        context.startActivity(intent);

        return;
    }

    /**
     * A null params leaves data out of the Intent instead of putting a null extra;
     * openDemandsPublish and openServicePublish do the same.
     */
    public void openGradeComment(GradeCommentActivity.Params params) {
        Intent intent;
        intent = new Intent(context, GradeCommentActivity.class);
        if(params != null)
            intent.putExtra("data", params);
        context.startActivity(intent);

        return;
    }

    /**
     * Instance form of openServiceStart that uses the singleton's Context.
     */
    public void openServiceStartHere(ServiceStartInfo serviceStartInfo) {
        openServiceStart(context, serviceStartInfo);
    }

    /**
     * Always sends force as false; flag only sets fromDetail.
     */
    public void openPayServiceOptional(ServiceStartInfo serviceStartInfo, boolean flag) {
        openPayService(serviceStartInfo, false, flag);
    }

    /**
     * flag goes into force and flag1 into fromDetail, and the info object goes under data.
     */
    public void openPayService(ServiceStartInfo serviceStartInfo, boolean flag, boolean flag1) {
        Intent intent;
        intent = new Intent(context, PayServiceActivity.class);
        intent.putExtra("force", flag);
        intent.putExtra("fromDetail", flag1);
        intent.putExtra("data", serviceStartInfo);
        context.startActivity(intent);

        return;
    }

    public void openDemandsPublish(PublishParam publishparam) {
        Intent intent;
        intent = new Intent(context, DemandsPublishActivity.class);
        if(publishparam != null)
            intent.putExtra("data", publishparam);
        context.startActivity(intent);

        return;
    }

    public void openDemandDetailHere(DemandsInfo demandsinfo) {
        openDemandDetail(context, demandsinfo);
    }

    /**
     * Always sends from_service as true through openServiceDetail.
     */
    @Deprecated
    public void openServiceDetailHere(ServiceInfo serviceinfo) {
        openServiceDetail(context, serviceinfo, true);
    }

    public void startChatWithUserHere(String s) {
        startChatWithUser(context, s);
    }

    /**
     * Puts s as phone and s1 as email into an AccountInfo under data.
     */
    public void openChangePassword(String s, String s1) {
        Intent intent;
        intent = new Intent(context, ChangePasswordActivity.class);
        AccountInfo accountinfo = new AccountInfo();
        accountinfo.phone = s;
        accountinfo.email = s1;
        intent.putExtra("data", accountinfo);
        context.startActivity(intent);

        return;
    }

    /**
     * chatType 2 opens a group conversation, unlike the 1 used in openServiceAccountChat. groupId,
     * imGroupId and groupName come from s, s1 and s2 in that order.
     */
    public void openGroupChat(String s, String s1, String s2) {
        Intent intent;
        intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatType", 2);
        intent.putExtra("groupId", s);
        intent.putExtra("imGroupId", s1);
        intent.putExtra("groupName", s2);
        context.startActivity(intent);

        return;
    }

    /**
     * Builds a ServiceStartInfo with only orderId set, so the pay screen gets nothing else about
     * the service. fromDetail is always false, and flag goes into force.
     */
    public void openPayServiceForOrder(String s, boolean flag) {
        Intent intent;
        intent = new Intent(context, PayServiceActivity.class);
        ServiceStartInfo serviceStartInfo = new ServiceStartInfo();
        serviceStartInfo.orderId = s;
        intent.putExtra("force", flag);
        intent.putExtra("fromDetail", false);
        intent.putExtra("data", serviceStartInfo);
        context.startActivity(intent);

        return;
    }

    public void openServiceTimeSetting() {
        Intent intent;
        intent = new Intent(context, ServiceTimeSettingActivity.class);
        context.startActivity(intent);

        return;
    }

    /**
     * i picks the tab shown first.
     */
    public void openOrderManager(int i) {
        Intent intent;
        intent = new Intent(context, OrderManagerViewPagerActivity.class);
        intent.putExtra("tab", i);
        context.startActivity(intent);

        return;
    }

    public void openUnBindType2(Activity activity) {
        openUnBind(activity, 2);
    }

    /**
     * Started from the given activity, not the singleton's Context. openUnBindType1 and
     * openUnBindType2 fix the type to 1 and 2.
     */
    public void openUnBind(Activity activity, int i) {
        Intent intent;
        intent = new Intent(activity, UnBindActivity.class);
        intent.putExtra("type", i);
        activity.startActivity(intent);

        return;
    }

    /**
     * Same as openValidateUpdateType1 but with TYPE 2.
     */
    public void openValidateUpdateType2(Activity activity, String s, int i) {
        Intent intent;
        intent = new Intent(activity, ValidateUpdateActivity.class);
        intent.putExtra("TYPE", 2);
        intent.putExtra("VALUE", s != null ? s : "");
        activity.startActivityForResult(intent, i);

        return;
    }

    public void openEmbodyType2(BalanceInfo balanceinfo) {
        Intent intent;
        intent = new Intent(context, EmbodyActivity.class);
        intent.putExtra("data", balanceinfo);
        intent.putExtra("type", 2);
        context.startActivity(intent);

        return;
    }

    public void openServicePublish(PublishParam publishparam) {
        Intent intent;
        intent = new Intent(context, ServicePublishActivity.class);
        if(publishparam != null)
            intent.putExtra("data", publishparam);
        context.startActivity(intent);

        return;
    }

    public void openUserHomeHere(String s) {
        openUserHome(context, s);
    }

    /**
     * Sends the same groupId and imGroupId pair as openGroupChat, without a group name.
     */
    public void openGroupDetails(String s, String s1) {
        Intent intent;
        intent = new Intent(context, GroupDetailsActivity.class);
        intent.putExtra("groupId", s);
        intent.putExtra("imGroupId", s1);
        context.startActivity(intent);

        return;
    }

    public void openGuidePage() {
        Intent intent;
        intent = new Intent(context, GuidePageActivity.class);
        context.startActivity(intent);

        return;
    }

    /**
     * overridePendingTransition must follow startActivity directly for the custom enter and exit
     * animations to apply to this transition.
     */
    public void openLogIn(Activity activity) {
        Intent intent;
        intent = new Intent(activity, LogInActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);

        return;
    }

    /**
     * VALUE is never null. TYPE is 1 here and 3 in openBindMoneyType3, and the result returns
     * under request code i.
     */
    public void openBindMoneyType1(Activity activity, String s, int i) {
        Intent intent;
        intent = new Intent(activity, BindMoneyActivity.class);
        intent.putExtra("VALUE", s != null ? s : "");
        intent.putExtra("TYPE", 1);
        activity.startActivityForResult(intent, i);

        return;
    }

    /**
     * Shortcut for openPayServiceForOrder with force false.
     */
    public void openPayServiceForOrderDefault(String s) {
        openPayServiceForOrder(s, false);
    }

    public void openShoppingCart() {
        Intent intent;
        intent = new Intent(context, ShoppingCartActivity.class);
        context.startActivity(intent);

        return;
    }

    /**
     * Finishing the caller after starting MainActivity removes it from the back stack, so Back
     * does not return to it. The flip animations are set between the start and the finish.
     */
    public void openMainAndFinish(Activity activity) {
        Intent intent;
        intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.flip_enter, R.anim.flip_exit);
        activity.finish();

        return;
    }

    public void openBindMoneyType3(Activity activity, String s, int i) {
        Intent intent;
        intent = new Intent(activity, BindMoneyActivity.class);
        intent.putExtra("VALUE", s != null ? s : "");
        intent.putExtra("TYPE", 3);
        activity.startActivityForResult(intent, i);

        return;
    }

    /**
     * A null id is sent as an empty string; openHisInterest does the same.
     */
    public void openHisFans(String s) {
        Intent intent;
        intent = new Intent(context, HisFansActivity.class);
        intent.putExtra("userId", s != null ? s : "");
        context.startActivity(intent);

        return;
    }

    /**
     * Reads the stored geo position, passing Postion.getDefault(null) as the fallback. A non-null
     * position for which getChina is false picks NearByGoogleFragment; a null position or one in
     * China picks NearByGDFragment. The method returns a Class, not an instance, which
     * newInstanceOf can turn into an object.
     */
    public Class resolveNearByFragmentClass() {
        Postion postion = PropertyStore.getInstance(context).getObject("geo", Postion.class, Postion.getDefault(null));
        if(postion != null && !postion.getChina())
            return NearByGoogleFragment.class;
        else
            return NearByGDFragment.class;
    }

    public void openHisInterest(String s) {
        Intent intent;
        intent = new Intent(context, HisInterestActivity.class);
        intent.putExtra("userId", s != null ? s : "");
        context.startActivity(intent);

        return;
    }

    public void openSystemMessage() {
        Intent intent;
        intent = new Intent(context, SystemMessageActivity.class);
        context.startActivity(intent);

        return;
    }

    public void reserveUserId(String s) {
    }

    /**
     * Opens a one-to-one chat (chatType 1) with the fixed id service_account, used as both userId
     * and imname. The display name is read from a string resource by its numeric id.
     */
    public void openServiceAccountChat() {
        Intent intent;
        intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", "service_account");
        intent.putExtra("imname", "service_account");
        intent.putExtra("chatType", 1);
        intent.putExtra("userName", context.getString(2131165805));
        context.startActivity(intent);

        return;
    }

    /**
     * Private, so getInstance is the only way to get a navigator.
     */
    private ActivityNavigator(Context context) {
        this.context = context;
    }

    /**
     * Calls the class's no-argument constructor by reflection. It returns null when the class
     * cannot be instantiated (an abstract class, an interface, or one with no such constructor) or
     * when that constructor is not accessible. Exceptions thrown inside the constructor itself are
     * not caught here.
     */
    public static Object newInstanceOf(Class class1) {
        Object obj;
        try {
            obj = class1.newInstance();
        } catch (InstantiationException instantiationexception) {
            instantiationexception.printStackTrace();
            return null;
        } catch (IllegalAccessException illegalaccessexception) {
            illegalaccessexception.printStackTrace();
            return null;
        }
        return obj;
    }

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static ActivityNavigator instance;
    /**
     * The Context passed to the first getInstance call. Instance methods use it when they take no
     * Context or Activity of their own.
     */
    private Context context;
}
