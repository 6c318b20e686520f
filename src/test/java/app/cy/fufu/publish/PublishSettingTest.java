package app.cy.fufu.publish;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.publish.DemandsPublishActivity;
import app.cy.fufu.activity.publish.PublishFilter;
import app.cy.fufu.activity.publish.PublishSettingActivity;
import app.dravonia.utils.PropertyStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The demand form's settings: buyer filters and guarantees are saved on the server and kept for the next time. */
@RunWith(RobolectricTestRunner.class)
public class PublishSettingTest {

    private PublishSteps steps;

    @Before
    public void setUp() throws Exception {
        steps = new PublishSteps();
        steps.logInAs("13800138400");
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    @Test
    public void guaranteeAndSexChoiceAreSavedAndShownAgain() throws Exception {
        Activity form = HostSteps.start(new Intent(steps.app, DemandsPublishActivity.class));
        form.findViewById(R.id.btn_setting).performClick();
        Intent open = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(PublishSettingActivity.class.getName(), open.getComponent().getClassName());
        Activity settings = HostSteps.start(open);
        HostSteps.settle();
        ViewGroup guarantees = (ViewGroup) settings.findViewById(R.id.serviceSelection);
        guarantees.getChildAt(0).findViewById(R.id.serviceSelected1).performClick();
        settings.findViewById(R.id.toggle_female).performClick();
        settings.findViewById(R.id.submitOK).performClick();
        HostSteps.settle();
        assertEquals(steps.app.getString(R.string.tips_setOK), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());

        PublishFilter saved = PropertyStore.getInstance(steps.app).getObject("publishsetting#2", PublishFilter.class);
        assertTrue(saved.tradeOff);
        assertEquals(0, saved.sex);
        Activity again = HostSteps.start(open);
        HostSteps.settle();
        ViewGroup row = (ViewGroup) ((ViewGroup) again.findViewById(R.id.serviceSelection)).getChildAt(0);
        assertTrue(row.findViewById(R.id.serviceSelected1).isSelected());
        assertTrue(again.findViewById(R.id.toggle_female).isSelected());
    }
}
