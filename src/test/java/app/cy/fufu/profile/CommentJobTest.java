package app.cy.fufu.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.detail.PictureViewerActivity;
import app.cy.fufu.activity.detail.ServiceDetailActivity;
import app.cy.fufu.activity.personal_center.space.MineHomeActivity;
import app.cy.fufu.activity.personal_center.GradeCommentActivity;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.zxs.ServiceInfo;
import app.cy.fufu.fragment.personal_center.CommentActivity;
import app.cy.fufu.wallet.WalletSteps;
import app.dravonia.utils.ActivityNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J32: the buyer rates a finished order (an empty text is refused first); the seller's ratings page shows the scores and takes a praise; the service's detail opens the commenter's page. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobTest {
    private WalletSteps steps;

    @Before
    public void setUp() throws Exception {
        steps = new WalletSteps();
        HostSteps.firstRunToHome();
        steps.logInAs("13800138032");
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    @Test
    public void ratingShowsOnTheSellersGradePage() throws Exception {
        String[] seller = steps.otherUser("13900139032");
        String order = steps.sell(seller[0], Login.getInstance(steps.app).getSessionId(), 5000);

        Activity orders = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.getInstance(orders).openCommentForResult(orders, 1, 1, order);
        Intent open = ProfileSteps.next(orders);
        assertEquals(CommentActivity.class.getName(), open.getComponent().getClassName());
        Activity comment = HostSteps.start(open);
        comment.findViewById(R.id.submit).performClick();
        assertEquals(ProfileSteps.string(R.string.empty_content_tip), ProfileSteps.toast());

        WalletSteps.type(comment, R.id.edittext, "Patient and on time");
        assertEquals(comment.getString(R.string.max_edit_length_tips, 19, 200), WalletSteps.text(comment, R.id.txt_tips));
        score(comment, R.id.seekMatch, 45);
        score(comment, R.id.seekFriendly, 50);
        score(comment, R.id.seekSpeed, 40);
        ProfileSteps.click(comment, R.id.submit);
        assertEquals(ProfileSteps.string(R.string.comment_success), ProfileSteps.toast());
        assertTrue(comment.isFinishing());

        ActivityNavigator.openUserHome(comment, seller[1]);
        Activity home = HostSteps.start(ProfileSteps.next(comment));
        ProfileSteps.settle();
        // an average score of 4.5 is level 5
        assertEquals(R.drawable.grade_lv5, shadowOf(((ImageView) home.findViewById(R.id.userLevel)).getDrawable()).getCreatedFromResId());
        home.findViewById(R.id.daily_tip).performClick();
        Intent grade = ProfileSteps.next(home);
        assertEquals(GradeCommentActivity.class.getName(), grade.getComponent().getClassName());
        Activity page = HostSteps.start(grade);
        ProfileSteps.settle();
        assertEquals("4.5", WalletSteps.text(page, R.id.attitude_score_text));
        assertEquals("5.0", WalletSteps.text(page, R.id.honesty_score_text));
        assertEquals("4.0", WalletSteps.text(page, R.id.professional_score_text));

        ViewGroup rows = (ViewGroup) page.findViewById(R.id.comment_list_view);
        assertEquals(1, rows.getChildCount());
        assertEquals("|   Tutoring", ((TextView) rows.getChildAt(0).findViewById(R.id.comment_ser_type)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.service_comment_praise).performClick();
        ProfileSteps.settle();
        assertEquals(ProfileSteps.string(R.string.detail_comment_praise_ok), ProfileSteps.toast());
        assertEquals(1, steps.ask("commentsGetTotal", "hisUserId", seller[1]).getJSONArray("serviceCommentList")
                .getJSONObject(0).getInt("praiseNum"));
        rows.getChildAt(0).findViewById(R.id.user_icon).performClick();
        assertEquals(MineHomeActivity.class.getName(), ProfileSteps.next(page).getComponent().getClassName());

        ServiceInfo item = new ServiceInfo();
        item.id = WalletSteps.records(steps.postAs(seller[0], "myPublishedServices")).getJSONArray("publishedServiceList")
                .getJSONObject(0).getString("orderId");
        Activity detail = HostSteps.start(new Intent(steps.app, ServiceDetailActivity.class).putExtra("data", item));
        ProfileSteps.settle();
        ((ViewGroup) detail.findViewById(R.id.listServiceDetailComment)).getChildAt(0).findViewById(R.id.user_icon).performClick();
        assertEquals(Login.getInstance(steps.app).getUserId(), ProfileSteps.next(detail).getStringExtra("VIEWING_TARGET_USER_ID"));
    }

    @Test
    public void commentPictureOnTheGradePageOpensTheViewer() throws Exception {
        String[] buyer = steps.otherUser("13900139132");
        String order = steps.sell(null, buyer[0], 5000);
        steps.postAs(buyer[0], "serviceComment", "orderId", order, "credit", "5", "attitude", "5", "speed", "5",
                "content", "Tidy", "pics", "AAAA|AAAA");
        GradeCommentActivity.Params mine = new GradeCommentActivity.Params();
        mine.userId = Login.getInstance(steps.app).getUserId();
        Activity page = HostSteps.start(new Intent(steps.app, GradeCommentActivity.class).putExtra("data", mine));
        ProfileSteps.settle();
        ViewGroup row = (ViewGroup) ((ViewGroup) page.findViewById(R.id.comment_list_view)).getChildAt(0);
        ((ViewGroup) row.findViewById(R.id.comment_pic_row1)).getChildAt(1).findViewById(R.id.pic).performClick();
        Intent viewer = ProfileSteps.next(page);
        assertEquals(PictureViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("KEY_BANNER_LIST_SELECTED", -1));
    }

    @Test
    public void serviceDetailCommentRowShowsTheCategoryName() throws Exception {
        String[] buyer = steps.otherUser("13900139232");
        steps.postAs(buyer[0], "serviceComment", "orderId", steps.sell(null, buyer[0], 5000), "credit", "5", "attitude", "5", "speed", "5", "content", "Tidy");
        ServiceInfo item = new ServiceInfo();
        item.id = steps.ask("myPublishedServices").getJSONArray("publishedServiceList").getJSONObject(0).getString("orderId");
        Activity detail = HostSteps.start(new Intent(steps.app, ServiceDetailActivity.class).putExtra("data", item));
        ProfileSteps.settle();
        // the sold service is a Tutoring one (type 3)
        ViewGroup row = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.listServiceDetailComment)).getChildAt(0);
        assertEquals("|   家教辅导", ((TextView) row.findViewById(R.id.comment_ser_type)).getText().toString());
    }

    /** Moves a score bar as a finger would. */
    private static void score(Activity a, int bar, int progress) {
        SeekBar s = (SeekBar) a.findViewById(bar);
        s.setProgress(progress);
        shadowOf(s).getOnSeekBarChangeListener().onProgressChanged(s, progress, true);
    }
}
