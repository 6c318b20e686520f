package app.cy.fufu.detail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.detail.DemandDetailActivity;
import app.cy.fufu.data.zxs.DemandsInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J21 rule: a description longer than three lines gets the fold control, which expands and folds it; a short one doesn't. */
@RunWith(RobolectricTestRunner.class)
public class DemandDescriptionTest {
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
    public void longDescriptionFolds() throws Exception {
        String owner = steps.register("13900000091");
        DemandDetailActivity longOne = steps.openDemand(steps.publish(owner, "Consume", "Move house", "Boxes\nSofa\nPiano\nBikes\nPlants"));
        TextView desc = (TextView) longOne.findViewById(R.id.desc_demandDetail);
        assertEquals(View.VISIBLE, longOne.findViewById(R.id.btn_detail_folder).getVisibility());
        assertEquals(3, desc.getMaxLines());
        longOne.findViewById(R.id.moreOpreation_demandDetail).performClick();
        assertEquals(100, desc.getMaxLines());
        longOne.findViewById(R.id.moreOpreationView_demandDetail).performClick();
        assertEquals(3, desc.getMaxLines());

        DemandDetailActivity shortOne = steps.openDemand(steps.publish(owner, "Consume", "Water plants", "Twice a week"));
        assertEquals(View.GONE, shortOne.findViewById(R.id.btn_detail_folder).getVisibility());
    }
}
