package app.cy.fufu.detail;

import android.view.View;
import android.widget.ListView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.detail.ServiceDetailActivity;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.view.widget.DoReportLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J44: a service (order type 2) or a user is reported with the picked reason and the backend keeps the report. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private DetailSteps steps;

    @Before
    public void setUp() {
        steps = new DetailSteps();
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    private static void pickFirstReason(DoReportLayout report) {
        ListView reasons = null;
        for (int i = 0; i < report.getChildCount(); i++) {
            View child = report.getChildAt(i);
            if (child instanceof ListView) reasons = (ListView) child;
        }
        reasons.performItemClick(null, 0, 0);
        HostSteps.settle();
    }

    @Test
    public void reportsServiceFromItsDetail() throws Exception {
        String id = steps.publish(steps.register("13900000061"), "Service", "Odd jobs");
        steps.register("13900000062");
        steps.logInApp("13900000062");
        ServiceDetailActivity detail = ServiceDetailTest.open(steps, id);

        detail.findViewById(R.id.rightButton).performClick();
        HostSteps.settle();
        Field f = ServiceDetailActivity.class.getDeclaredField("reportLayout");
        f.setAccessible(true);
        pickFirstReason((DoReportLayout) f.get(detail));

        assertEquals(steps.app.getString(R.string.toast_app_report_success), ShadowToast.getTextOfLatestToast());
        List<String> reports = steps.server.reports();
        assertEquals(1, reports.size());
        String reason = steps.app.getResources().getStringArray(R.array.report_reasons)[0];
        assertTrue(reports.get(0), reports.get(0).contains("\"orderId\":" + id) && reports.get(0).contains("\"orderType\":2")
                && reports.get(0).contains(reason));
    }

    @Test
    public void reportsUserWithUserId() throws Exception {
        steps.register("13900000063");
        String userId = DetailSteps.records(steps.post(steps.register("13900000064"), "myInfo")).getString("userId");
        steps.logInApp("13900000063");
        ServiceDetailActivity host = ServiceDetailTest.open(steps, steps.publish(
                app.cy.fufu.data.personal_center.Login.getInstance(steps.app).getSessionId(), "Service", "Host"));

        DoReportLayout report = ActivityNavigator.getInstance(host).showReportLayout(host, null, 0, userId);
        HostSteps.settle();
        pickFirstReason(report);
        List<String> reports = steps.server.reports();
        assertEquals(1, reports.size());
        assertTrue(reports.get(0), reports.get(0).contains("\"userId\":" + userId));
    }
}
