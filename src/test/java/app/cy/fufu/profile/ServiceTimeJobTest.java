package app.cy.fufu.profile;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.MainActivity;
import app.cy.fufu.activity.personal_center.ServiceTimeSettingActivity;
import app.cy.fufu.dialog.TimeRangeDialog;
import app.cy.fufu.wallet.WalletSteps;
import app.dravonia.fragment.PersonalCenterFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J36: working hours whose start is after their end are refused; a proper range and the chosen days are stored. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTimeJobTest {
    private WalletSteps steps;

    @Before
    public void setUp() throws Exception {
        steps = new WalletSteps();
        steps.logInAs("13800138036");
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    @Test
    public void startAfterEndIsRefusedThenAProperRangeIsStored() throws Exception {
        JSONObject before = steps.ask("myServiceTime");
        Activity screen = HostSteps.start(new Intent(steps.app, ServiceTimeSettingActivity.class));

        pickHours(screen, 44, 16); // 22:00 to 08:00
        assertEquals("22:00-08:00", WalletSteps.text(screen, 0x7f0d02c3)); // the range label the picker writes to
        ProfileSteps.click(screen, R.id.button_submit);
        assertEquals(ProfileSteps.string(R.string.service_time_set_fail), ProfileSteps.toast());
        assertFalse(screen.isFinishing());
        assertEquals(before.getInt("workStart"), steps.ask("myServiceTime").getInt("workStart"));

        pickHours(screen, 16, 36); // 08:00 to 18:00
        screen.findViewById(R.id.layout_checkbox_sunday).performClick();
        ProfileSteps.click(screen, R.id.button_submit);
        assertEquals(ProfileSteps.string(R.string.service_time_set_success), ProfileSteps.toast());
        assertTrue(screen.isFinishing());
        JSONObject stored = steps.ask("myServiceTime");
        assertEquals(480, stored.getInt("workStart"));
        assertEquals(1080, stored.getInt("workEnd"));
        assertEquals(1, stored.getInt("monday"));
        assertEquals(0, stored.getInt("sunday"));
    }

    @Test
    public void personalCentreOpensTheWorkingHours() throws Exception {
        MainActivity main = (MainActivity) HostSteps.start(new Intent(steps.app, MainActivity.class));
        main.findViewById(R.id.ll_main_tab_my).performClick();
        ProfileSteps.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalCenterFragment) f.getView().findViewById(R.id.v_my_setting_service_time_setting).performClick();
        }
        assertEquals(ServiceTimeSettingActivity.class.getName(), ProfileSteps.next(main).getComponent().getClassName());
    }

    /** Opens the hours dialog, turns its two wheels to the given half-hour slots and confirms. */
    private static void pickHours(Activity screen, int start, int end) {
        screen.findViewById(R.id.form_service_time_setting).performClick();
        TimeRangeDialog dialog = (TimeRangeDialog) ShadowDialog.getLatestDialog();
        dialog.setSelection(start, end);
        dialog.findViewById(R.id.tv_ok).performClick();
    }
}
