package app.cy.fufu.detail;

import android.view.View;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.detail.ServiceDetailActivity;
import app.cy.fufu.data.personal_center.Login;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J18 rule: the owner gets the shelf and edit actions instead of buying; a service taken off the shelf can't be bought. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOwnerTest {
    private DetailSteps steps;

    @Before
    public void setUp() {
        steps = new DetailSteps();
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    @Test
    public void ownerTakesServiceOffShelf() throws Exception {
        steps.register("13900000071");
        steps.logInApp("13900000071");
        String id = steps.publish(Login.getInstance(steps.app).getSessionId(), "Service", "Tutoring");

        ServiceDetailActivity own = ServiceDetailTest.open(steps, id);
        assertEquals(View.VISIBLE, own.findViewById(R.id.layoutMyActions).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.layoutBuyActions).getVisibility());
        own.findViewById(R.id.txtPositive).performClick();
        HostSteps.settle();
        own.finish();

        steps.register("13900000072");
        steps.logInApp("13900000072");
        ServiceDetailActivity other = ServiceDetailTest.open(steps, id);
        assertEquals(View.GONE, other.findViewById(R.id.layoutMyActions).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.layoutOffShelf).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.layoutBuyActions).getVisibility());
    }
}
