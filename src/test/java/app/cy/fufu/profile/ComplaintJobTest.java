package app.cy.fufu.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.MaintenanceRightsActivity;
import app.cy.fufu.activity.personal_center.rights.MyComplaintDetailActivity;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.fragment.personal_center.ComplainActivity;
import app.cy.fufu.fragment.personal_center.ComplainActivity$ComplainInfo;
import app.cy.fufu.wallet.WalletSteps;
import app.dravonia.utils.ActivityNavigator;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J33: a complaint (refused until a reason is chosen) shows under rights maintenance and can be withdrawn; a refund above the paid sum is refused. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintJobTest {
    private WalletSteps steps;
    private String order;

    @Before
    public void setUp() throws Exception {
        steps = new WalletSteps();
        steps.logInAs("13800138033");
        String[] seller = steps.otherUser("13900139033");
        order = steps.sell(seller[0], Login.getInstance(steps.app).getSessionId(), 5000);
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    private Activity complain(int action) {
        ComplainActivity$ComplainInfo info = new ComplainActivity$ComplainInfo();
        info.action = action;
        info.type = 1;
        info.orderId = order;
        info.title = "Lesson";
        Activity orders = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.getInstance(orders).openComplain(orders, info);
        Intent open = ProfileSteps.next(orders);
        assertEquals(ComplainActivity.class.getName(), open.getComponent().getClassName());
        return HostSteps.start(open);
    }

    /** Opens the reasons drawer and picks one. */
    private static void chooseReason(Activity form, int index) {
        form.findViewById(R.id.btn_menu).performClick();
        ListView reasons = (ListView) form.findViewById(R.id.list_tousu_items);
        reasons.performItemClick(null, index, index);
    }

    @Test
    public void complaintIsListedAndWithdrawn() throws Exception {
        Activity form = complain(1);
        WalletSteps.type(form, R.id.let_expectation, "Redo the lesson");
        WalletSteps.type(form, R.id.downpay_reason, "The teacher came an hour late");
        assertEquals(form.getString(R.string.tousu_input_count, 29, "500"), WalletSteps.text(form, R.id.tv_pay_reason));
        form.findViewById(R.id.btn_submit_complain).performClick();
        assertEquals(ProfileSteps.string(R.string.tousu_choose_reason), ProfileSteps.toast());

        chooseReason(form, 2);
        ProfileSteps.click(form, R.id.btn_submit_complain);
        assertEquals(ProfileSteps.string(R.string.report_complain_succ), ProfileSteps.toast());
        assertEquals(1, steps.ask("myComplaints", "type", "1").getJSONArray("complaintList").length());

        Activity rights = HostSteps.start(new Intent(steps.app, MaintenanceRightsActivity.class));
        ProfileSteps.settle();
        ListView list = (ListView) rights.findViewById(R.id.listView);
        ViewGroup row = (ViewGroup) list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.performClick();
        Intent detailIntent = ProfileSteps.next(rights);
        assertEquals(MyComplaintDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = HostSteps.start(detailIntent);
        assertEquals("The teacher came an hour late", WalletSteps.text(detail, R.id.complain_value_03));
        detail.findViewById(R.id.btnOption).performClick();
        ShadowLooper.idleMainLooper();
        // the confirm popup sits in its own panel window; the screen keeps it in deleteDialog
        java.lang.reflect.Field popup = MyComplaintDetailActivity.class.getDeclaredField("deleteDialog");
        popup.setAccessible(true);
        ((android.view.View) popup.get(detail)).findViewById(R.id.comm_btn_confirm).performClick();
        ProfileSteps.settle();
        assertEquals(ProfileSteps.string(R.string.cancel_success), ProfileSteps.toast());
        assertEquals(0, steps.ask("myComplaints", "type", "1").getJSONArray("complaintList").length());
    }

    @Test
    public void refundAbovePaidSumIsRefused() throws Exception {
        Activity form = complain(2);
        chooseReason(form, 0);
        WalletSteps.type(form, R.id.let_expectation, "80");
        WalletSteps.type(form, R.id.downpay_reason, "Lesson cancelled");
        ProfileSteps.click(form, R.id.btn_submit_complain);
        assertEquals(ProfileSteps.string(R.string.refund_challenging), ProfileSteps.toast());
        JSONObject none = steps.ask("myComplaints", "type", "1");
        assertEquals(0, none.getJSONArray("refundList").length());

        WalletSteps.type(form, R.id.let_expectation, "30");
        ProfileSteps.click(form, R.id.btn_submit_complain);
        assertEquals(ProfileSteps.string(R.string.report_refund_succ), ProfileSteps.toast());
        assertTrue(form.isFinishing());
        assertEquals(3000, steps.ask("myComplaints", "type", "1").getJSONArray("refundList").getJSONObject(0).getInt("refundAmount"));
    }
}
