package app.cy.fufu.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.HisFansActivity;
import app.cy.fufu.activity.personal_center.InterestActivity;
import app.cy.fufu.activity.personal_center.space.MineHomeActivity;
import app.cy.fufu.activity.personal_center.space.ModifyInformationActivity;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.im.chatuidemo.activity.ChatActivity;
import app.cy.fufu.wallet.WalletSteps;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.Base64;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35: following someone from their home page (where a chat can be opened) puts them in my follows and me among their fans; my profile is edited with a new avatar. */
@RunWith(RobolectricTestRunner.class)
public class FollowJobTest {
    private WalletSteps steps;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        steps = new WalletSteps();
        steps.logInAs("13800138035");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    private Activity home(String userId) {
        ActivityNavigator.openUserHome(host, userId);
        Intent open = ProfileSteps.next(host);
        assertEquals(MineHomeActivity.class.getName(), open.getComponent().getClassName());
        Activity home = HostSteps.start(open);
        ProfileSteps.settle();
        return home;
    }

    @Test
    public void followFromHomePageShowsInFollowsAndFans() throws Exception {
        String[] other = steps.otherUser("13900139035");
        steps.postAs(other[0], "modifyMyInfo", "nickName", Base64.encode("Wang"));
        Activity his = home(other[1]);
        assertEquals("Wang", WalletSteps.text(his, R.id.home_username));
        View follow = his.findViewById(R.id.chat_and_report_area);
        assertEquals(View.VISIBLE, follow.getVisibility());
        ProfileSteps.click(follow);
        assertEquals(ProfileSteps.string(R.string.follow_cancel_follow_3), ProfileSteps.toast());
        assertEquals(View.GONE, follow.getVisibility());

        his.findViewById(R.id.edit_info).performClick();
        android.widget.PopupWindow more = shadowOf(steps.app).getLatestPopupWindow();
        ProfileSteps.click(more.getContentView().findViewById(R.id.tab_chat));
        Intent chat = ProfileSteps.next(his);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other[1], chat.getStringExtra("userId"));

        Activity follows = HostSteps.start(new Intent(steps.app, InterestActivity.class));
        ProfileSteps.settle();
        assertEquals(1, ((ListView) follows.findViewById(R.id.pullToRefreshListView)).getAdapter().getCount());

        Activity mine = home(Login.getInstance(steps.app).getUserId());
        mine.findViewById(R.id.lbFollows).performClick();
        Activity hisFollows = HostSteps.start(ProfileSteps.next(mine));
        ProfileSteps.settle();
        ListView followed = (ListView) hisFollows.findViewById(R.id.pullToRefreshListView);
        assertEquals(1, followed.getAdapter().getCount() - followed.getHeaderViewsCount() - followed.getFooterViewsCount());

        his.findViewById(R.id.lbFans).performClick();
        Activity fans = HostSteps.start(ProfileSteps.next(his));
        ProfileSteps.settle();
        ListView list = (ListView) fans.findViewById(R.id.activity_user_center_fans_list_view);
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void myFollowsRowOpensTheHomeAndUnfollows() throws Exception {
        String[] other = steps.otherUser("13900139036");
        steps.ask("focusCancelFocus", "hisUserId", other[1], "type", "1");
        Activity follows = HostSteps.start(new Intent(steps.app, InterestActivity.class));
        ProfileSteps.settle();
        ListView list = (ListView) follows.findViewById(R.id.pullToRefreshListView);
        View row = list.getAdapter().getView(0, null, list);

        row.findViewById(R.id.contact_adapter_item_content_image_layout).performClick();
        Intent open = ProfileSteps.next(follows);
        assertEquals(MineHomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(other[1], open.getStringExtra("VIEWING_TARGET_USER_ID"));

        ProfileSteps.click(row.findViewById(R.id.contact_adapter_item_button_left));
        assertEquals(ProfileSteps.string(R.string.focus_cancel_success), ProfileSteps.toast());
        assertEquals(0, steps.ask("myFocus").getInt("myFocusNumber"));
    }

    @Test
    public void followButtonOnHisFansAndHisFollowsRows() throws Exception {
        String[] fan = steps.otherUser("13900139037"), star = steps.otherUser("13900139038");
        steps.postAs(fan[0], "focusCancelFocus", "hisUserId", star[1], "type", "1");
        ProfileSteps.click(firstRow(list(home(star[1]), R.id.lbFans), R.id.activity_user_center_fans_list_view).findViewById(R.id.add_interested));
        assertEquals(ProfileSteps.string(R.string.community_main_community_follow_ok), ProfileSteps.toast());
        ProfileSteps.click(firstRow(list(home(fan[1]), R.id.lbFollows), R.id.pullToRefreshListView).findViewById(R.id.add_interested));
        assertEquals(ProfileSteps.string(R.string.focus_add_success), ProfileSteps.toast());
        assertEquals(2, steps.ask("myFocus").getInt("myFocusNumber"));
    }

    private static Activity list(Activity home, int count) {
        home.findViewById(count).performClick();
        Activity a = HostSteps.start(ProfileSteps.next(home));
        ProfileSteps.settle();
        return a;
    }

    private static View firstRow(Activity a, int id) {
        ListView l = (ListView) a.findViewById(id);
        return l.getAdapter().getView(l.getHeaderViewsCount(), null, l);
    }

    @Test
    public void thumbOnAServiceRowOfHisHomePraisesIt() throws Exception {
        String[] other = steps.otherUser("13900139039");
        steps.postAs(other[0], "publishService", "title", "Lesson", "service_type", "3", "price_type", "1", "buyout", "500");
        ViewGroup services = (ViewGroup) home(other[1]).findViewById(R.id.home_list);
        ProfileSteps.click(services.getChildAt(0).findViewById(R.id.icon_thumb));
        assertEquals(ProfileSteps.string(R.string.give_praise_success), ProfileSteps.toast());
    }

    @Test
    public void perHourServiceOnHisHomeReadsPerHour() throws Exception {
        String[] other = steps.otherUser("13900139040");
        steps.postAs(other[0], "publishService", "title", "Lesson", "service_type", "3", "price_type", "0", "per_price", "6000");
        ViewGroup services = (ViewGroup) home(other[1]).findViewById(R.id.home_list);
        assertEquals(ProfileSteps.string(R.string.unit_hour), ((TextView) services.getChildAt(0).findViewById(R.id.unit)).getText().toString());
    }

    @Test
    public void myFollowsSearchWithNoMatchShowsNoRows() throws Exception {
        String[] other = steps.otherUser("13900139041");
        steps.postAs(other[0], "modifyMyInfo", "nickName", Base64.encode("Wang"));
        steps.ask("focusCancelFocus", "hisUserId", other[1], "type", "1");
        Activity follows = HostSteps.start(new Intent(steps.app, InterestActivity.class));
        ProfileSteps.settle();
        ListView list = (ListView) follows.findViewById(R.id.pullToRefreshListView);
        assertEquals(1, list.getAdapter().getCount());
        WalletSteps.type(follows, R.id.keyword, "Zhang");
        ((EditText) follows.findViewById(R.id.keyword)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProfileSteps.settle();
        assertTrue(WalletSteps.shown(follows, R.id.empty_view));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void profileIsSavedWithANewAvatarOnceTheNickIsFilled() throws Exception {
        String me = Login.getInstance(steps.app).getUserId();
        Activity mine = home(me);
        mine.findViewById(R.id.edit_info).performClick();
        Intent open = ProfileSteps.next(mine);
        assertEquals(ModifyInformationActivity.class.getName(), open.getComponent().getClassName());
        Activity form = HostSteps.start(open);
        ProfileSteps.settle();

        // the ids below are the screen's own literal ids: nick, profession, signature, save, avatar row
        WalletSteps.type(form, 2131558896, "");
        WalletSteps.type(form, 2131558921, "Teacher");
        WalletSteps.type(form, 2131558932, "Happy to help you :)");
        assertEquals("a description keeps its 20 characters", "Happy to help you :)", WalletSteps.text(form, 2131558932));
        ProfileSteps.click(form, 2131558660);
        assertFalse(form.isFinishing());
        String before = steps.ask("myInfo").getString("nickname");

        WalletSteps.type(form, 2131558896, "Lily");
        form.findViewById(2131558890).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album_layout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)));
        ProfileSteps.click(form, 2131558660);
        assertTrue(form.isFinishing());
        JSONObject info = steps.ask("myInfo");
        assertEquals("Lily", info.getString("nickname"));
        assertTrue(!before.equals(info.getString("nickname")));
        assertTrue(info.getString("imgUrl").length() > 0);
    }

    @Test
    public void retryOnAnEmptyHisFollowsListStopsTheSpinner() throws Exception {
        String[] other = steps.otherUser("13900139042");
        Activity follows = list(home(other[1]), R.id.lbFollows);
        assertTrue(WalletSteps.shown(follows, R.id.empty_view));
        ProfileSteps.click(follows, R.id.empty_content);
        assertFalse(WalletSteps.shown(follows, R.id.loading_progress));
        assertTrue(WalletSteps.shown(follows, R.id.empty_content));
    }
}
