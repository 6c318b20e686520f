package app.cy.fufu.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.cy.fufu.activity.MainActivity;
import app.cy.fufu.activity.personal_center.BalanceActivity;
import app.cy.fufu.activity.personal_center.BillInfo;
import app.cy.fufu.activity.personal_center.LastMonthBillListActivity;
import app.cy.fufu.activity.personal_center.EmbodyActivity;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.dravonia.fragment.PersonalCenterFragment;
import app.dravonia.utils.Md5Util;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.StandInWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30: the balance comes from the stand-in's ledger; a withdrawal (refused above the balance) lowers it. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {
    private WalletSteps steps;

    @Before
    public void setUp() throws Exception {
        steps = new WalletSteps();
        steps.logInAs("13800138001");
        steps.topUp(5000);
        steps.post("bindAccount", true, "username", "Li", "accType", "1", "account", "li@alipay.example");
        steps.post("setAccountPwd", true, "pwd", Md5Util.md5("135790"));
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    @Test
    public void withdrawLowersTheBalanceShown() throws Exception {
        MainActivity main = (MainActivity) HostSteps.start(new Intent(steps.app, MainActivity.class));
        main.findViewById(R.id.ll_main_tab_my).performClick();
        HostSteps.settle();
        PersonalCenterFragment personal = null;
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalCenterFragment) personal = (PersonalCenterFragment) f;
        }
        shadowOf(steps.app).clearNextStartedActivities();
        personal.getView().findViewById(R.id.btn_balance).performClick();
        Intent toBalance = shadowOf(steps.app).getNextStartedActivity();
        if (toBalance == null) toBalance = shadowOf(main).getNextStartedActivity();
        assertEquals(BalanceActivity.class.getName(), toBalance.getComponent().getClassName());
        ActivityController<BalanceActivity> balance = Robolectric.buildActivity(BalanceActivity.class, toBalance).setup();
        HostSteps.settle();
        assertEquals("50.00", WalletSteps.text(balance.get(), R.id.totalRevenue));

        WalletSteps.click(balance.get(), R.id.lockBalance);
        Intent open = shadowOf(balance.get()).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(EmbodyActivity.class.getName(), open.getComponent().getClassName());
        Activity embody = HostSteps.start(open);
        HostSteps.settle();
        GridView types = (GridView) embody.findViewById(R.id.payment_list);
        types.performItemClick(null, 0, 0);

        WalletSteps.type(embody, R.id.edit_embody_money, "80");
        assertEquals(steps.string(R.string.insufficient_amount_in_account), WalletSteps.text(embody, R.id.label_money_not_enough));

        WalletSteps.click(embody, R.id.verify_code_btn);
        WalletSteps.type(embody, R.id.edit_change_password_code, app.cy.fufu.backend.BackendServer.lastVerifyCode("13800138001"));
        HostSteps.settle();
        WalletSteps.type(embody, R.id.edit_embody_money, "12.34");
        WalletSteps.click(embody, R.id.employer_bottom_button);
        Activity keypadHost = embody;
        for (char d : "135790".toCharArray()) {
            ((NetworkActivity) keypadHost).getLoadingDialog(0).findViewById(digitKey(d)).performClick();
        }
        HostSteps.settle();
        assertEquals(steps.string(R.string.withdraw_success), ShadowToast.getTextOfLatestToast());

        balance.pause().resume();
        HostSteps.settle();
        assertEquals("37.66", WalletSteps.text(balance.get(), R.id.totalRevenue));
        assertEquals(3766, steps.ask("myWallet").getInt("balance"));
    }

    @Test
    public void rechargeIsLeftUnpaidByTheBillingStandIns() throws Exception {
        Activity balance = HostSteps.start(new Intent(steps.app, BalanceActivity.class));
        WalletSteps.click(balance, R.id.unlockBalance);
        Intent open = shadowOf(balance).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("type", 0));
        Activity recharge = HostSteps.start(open);
        HostSteps.settle();
        GridView types = (GridView) recharge.findViewById(R.id.payment_list);
        types.performItemClick(null, 0, 0);
        WalletSteps.type(recharge, R.id.edit_embody_money, "0");
        assertEquals(steps.string(R.string.pay_pocket_amount_error), WalletSteps.text(recharge, R.id.label_money_not_enough));
        WalletSteps.type(recharge, R.id.edit_embody_money, "20");
        WalletSteps.click(recharge, R.id.employer_bottom_button);
        assertEquals(steps.string(R.string.pay_error), ShadowToast.getTextOfLatestToast());

        types.performItemClick(null, 1, 1);
        WalletSteps.click(recharge, R.id.employer_bottom_button);
        assertTrue(StandInWXAPI.getLastRequest() instanceof PayReq);
        assertTrue(((PayReq) StandInWXAPI.getLastRequest()).prepayId.length() > 0);
        assertEquals(5000, steps.ask("myWallet").getInt("balance"));
    }

    @Test
    public void rechargeAsksForTheAmountTypedToTheFen() throws Exception {
        Activity balance = HostSteps.start(new Intent(steps.app, BalanceActivity.class));
        WalletSteps.click(balance, R.id.unlockBalance);
        Activity recharge = HostSteps.start(shadowOf(balance).getNextStartedActivity());
        HostSteps.settle();
        ((GridView) recharge.findViewById(R.id.payment_list)).performItemClick(null, 1, 1);
        WalletSteps.type(recharge, R.id.edit_embody_money, "66.60");
        WalletSteps.click(recharge, R.id.employer_bottom_button);
        assertTrue(steps.server.payTrade(((PayReq) StandInWXAPI.getLastRequest()).prepayId));
        assertEquals(5000 + 6660, steps.ask("myWallet").getInt("balance"));
    }

    @Test
    public void billListShowsTheLedgerNewestFirst() throws Exception {
        steps.post("getVerifyCode", false, "mobile", "13800138001");
        steps.post("withdrawCash", true, "amount", "1500", "codeUsername", "13800138001", "type", "1",
                "code", app.cy.fufu.backend.BackendServer.lastVerifyCode("13800138001"), "pwd", Md5Util.md5("135790"));
        Activity balance = HostSteps.start(new Intent(steps.app, BalanceActivity.class));
        WalletSteps.click(balance, R.id.billDif);
        Activity bills = HostSteps.start(shadowOf(balance).getNextStartedActivity());
        HostSteps.settle();
        ListView list = (ListView) bills.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        BillInfo first = (BillInfo) list.getAdapter().getItem(0);
        BillInfo second = (BillInfo) list.getAdapter().getItem(1);
        assertTrue(first.timeStamp >= second.timeStamp);
        BillInfo recharge = first.money > 0 ? first : second;
        BillInfo withdraw = first.money > 0 ? second : first;
        assertEquals(steps.string(R.string.bill_title_type_recharge), recharge.orderType);
        assertEquals(5000, recharge.money);
        assertEquals(steps.string(R.string.bill_title_type_withdraw), withdraw.orderType);
        assertEquals(-1500, withdraw.money);
    }

    @Test
    public void monthIncomeGraphAndRanking() throws Exception {
        String[] buyer = steps.otherUser("13900139001");
        String[] rival = steps.otherUser("13900139002");
        steps.sell(null, buyer[0], 3000);
        steps.sell(rival[0], buyer[0], 5000);
        steps.post("focusCancelFocus", false, "hisUserId", buyer[1], "type", "1");
        steps.post("focusCancelFocus", false, "hisUserId", rival[1], "type", "1");

        Activity month = HostSteps.start(new Intent(steps.app, LastMonthBillListActivity.class));
        HostSteps.settle();
        assertEquals("30.00", WalletSteps.text(month, R.id.bill_total_money));
        assertEquals("2", WalletSteps.text(month, R.id.bill_total_rank));
        assertEquals(1, ((ListView) month.findViewById(R.id.bill_list_view)).getAdapter().getCount());
        View rank = month.findViewById(R.id.bill_list_pager);
        assertEquals("50.00", ((TextView) rank.findViewById(R.id.bill_rank_0).findViewById(R.id.bill_rank_height)).getText().toString());
        TextView mine = (TextView) rank.findViewById(R.id.bill_rank_1).findViewById(R.id.bill_rank_height);
        assertEquals("30.00", mine.getText().toString());
        assertTrue(mine.isSelected());
        assertEquals(View.INVISIBLE, rank.findViewById(R.id.bill_rank_3).getVisibility());
    }

    @Test
    public void lastMonthWithoutIncomeShowsNoRows() throws Exception {
        steps.sell(null, steps.otherUser("13900139001")[0], 3000);
        Activity month = HostSteps.start(new Intent(steps.app, LastMonthBillListActivity.class));
        HostSteps.settle();
        WalletSteps.click(month, R.id.bill_current_bill_date);
        assertEquals(0, ((ListView) month.findViewById(R.id.bill_list_view)).getAdapter().getCount());
    }

    @Test
    public void rankingWithMeInTheMiddleMarksMyOwnBar() throws Exception {
        String[] buyer = steps.otherUser("13900139001");
        steps.sell(null, buyer[0], 3000);
        // five followed users earn more than me and four earn nothing: I am sixth of ten
        for (int i = 0; i < 9; i++) {
            String[] friend = steps.otherUser("1390013910" + i);
            if (i < 5) steps.sell(friend[0], buyer[0], 4000 + 1000 * i);
            steps.post("focusCancelFocus", false, "hisUserId", friend[1], "type", "1");
        }
        Activity month = HostSteps.start(new Intent(steps.app, LastMonthBillListActivity.class));
        HostSteps.settle();
        assertEquals("6", WalletSteps.text(month, R.id.bill_total_rank));
        TextView mine = (TextView) month.findViewById(R.id.bill_list_pager).findViewById(R.id.bill_rank_4).findViewById(R.id.bill_rank_height);
        assertEquals("30.00", mine.getText().toString());
        assertTrue(mine.isSelected());
    }

    static int digitKey(char d) {
        int[] keys = {R.id.keyboard_number_0, R.id.keyboard_number_1, R.id.keyboard_number_2, R.id.keyboard_number_3,
                R.id.keyboard_number_4, R.id.keyboard_number_5, R.id.keyboard_number_6, R.id.keyboard_number_7,
                R.id.keyboard_number_8, R.id.keyboard_number_9};
        return keys[d - '0'];
    }
}
