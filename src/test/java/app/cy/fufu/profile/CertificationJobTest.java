package app.cy.fufu.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.MainActivity;
import app.cy.fufu.activity.personal_center.CertificationActivity;
import app.cy.fufu.activity.personal_center.EmployerActivity;
import app.cy.fufu.activity.personal_center.IdentityActivity;
import app.cy.fufu.activity.personal_center.PayListActivity;
import app.cy.fufu.wallet.WalletSteps;
import app.dravonia.fragment.PersonalCenterFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J31: identity certification is sent with its three photos; the bail goes to the payment list; the trade guarantee needs the bail. */
@RunWith(RobolectricTestRunner.class)
public class CertificationJobTest {
    private WalletSteps steps;

    @Before
    public void setUp() throws Exception {
        steps = new WalletSteps();
        steps.logInAs("13800138031");
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    @Test
    public void identityIsSentAfterAWrongIdNumberIsMended() throws Exception {
        Activity cert = HostSteps.start(new Intent(steps.app, CertificationActivity.class));
        ProfileSteps.settle();
        ProfileSteps.click(cert, R.id.certification_front_layout);
        Intent open = ProfileSteps.next(cert);
        assertEquals(IdentityActivity.class.getName(), open.getComponent().getClassName());
        Activity id = HostSteps.start(open);
        WalletSteps.type(id, R.id.et_name, "Li Lei");
        WalletSteps.type(id, R.id.et_id_number, "11010119900101");
        WalletSteps.type(id, R.id.et_phone, "13800138031");
        WalletSteps.type(id, R.id.et_address, "1 Chang'an Street");
        ((android.widget.TextView) id.findViewById(R.id.birthDayText)).setText("2036-5-1");
        ProfileSteps.pickPhoto(id, id.findViewById(R.id.pictureView));
        ProfileSteps.pickPhoto(id, id.findViewById(R.id.faceView));
        ProfileSteps.pickPhoto(id, id.findViewById(R.id.backView));

        ProfileSteps.click(id, R.id.btn_submit);
        assertTrue("ID number refused", ProfileSteps.dialogShows(R.string.hint_id_number));
        assertEquals(0, steps.ask("getVipBail").getInt("vipFlag"));

        WalletSteps.type(id, R.id.et_id_number, "110101199001011234");
        ProfileSteps.click(id, R.id.btn_submit);
        assertEquals(ProfileSteps.string(R.string.upload_succ), ProfileSteps.toast());
        assertTrue(id.isFinishing());
        assertEquals(2, steps.ask("getVipBail").getInt("vipFlag"));
    }

    @Test
    public void bailIsPaidThroughThePaymentList() throws Exception {
        MainActivity main = (MainActivity) HostSteps.start(new Intent(steps.app, MainActivity.class));
        main.findViewById(R.id.ll_main_tab_my).performClick();
        ProfileSteps.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalCenterFragment) f.getView().findViewById(R.id.btn_guarantee_bail).performClick();
        }
        Intent toCert = ProfileSteps.next(main);
        assertEquals(CertificationActivity.class.getName(), toCert.getComponent().getClassName());
        Activity cert = HostSteps.start(toCert);
        ProfileSteps.settle();
        ProfileSteps.click(cert, R.id.certification_back_layout);
        Intent open = ProfileSteps.next(cert);
        assertEquals(EmployerActivity.class.getName(), open.getComponent().getClassName());
        Activity employer = HostSteps.start(open);
        ProfileSteps.click(employer, R.id.top_next);
        assertEquals(ProfileSteps.string(R.string.bussiness_doc), WalletSteps.text(employer, R.id.top_title));
        ProfileSteps.click(employer, R.id.top_next);
        Intent pay = ProfileSteps.next(employer);
        assertEquals(PayListActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, pay.getIntExtra("pay_type", 0));
        assertEquals(30000, pay.getIntExtra("key_pay_money_double", 0)); // the stand-in's bail fee, in fen
    }

    @Test
    public void tradeGuaranteeIsRefusedWithoutBail() throws Exception {
        Activity cert = HostSteps.start(new Intent(steps.app, CertificationActivity.class));
        ProfileSteps.settle();
        View sw = cert.findViewById(R.id.certification_vip_front_switch);
        long t = SystemClock.uptimeMillis();
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100000, 1, 0));
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100000, 1, 0));
        ProfileSteps.settle();
        assertEquals(ProfileSteps.string(R.string.certification_security_on_failure), ProfileSteps.toast());
        assertEquals(0, steps.ask("getVipBail").getInt("tradeOffFlag"));
    }
}
