package app.cy.fufu.publish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.MainActivity;
import app.cy.fufu.activity.detail.DemandDetailActivity;
import app.cy.fufu.activity.detail.ServiceDetailActivity;
import app.cy.fufu.activity.personal_center.mypublish.MyPublishActivity;
import app.cy.fufu.activity.publish.DemandsPublishActivity;
import app.cy.fufu.activity.publish.ServicePublishActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23 publish and edit a service and a demand, J24 my publications, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    private PublishSteps steps;

    @Before
    public void setUp() throws Exception {
        steps = new PublishSteps();
        steps.logInAs("13800138100");
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    /** J23: the publish tab opens the service form; publish, then edit, and the browse list follows. */
    @Test
    public void publishAndEditServiceFromPublishTab() throws Exception {
        MainActivity main = (MainActivity) HostSteps.start(new Intent(steps.app, MainActivity.class));
        HostSteps.settle();
        shadowOf(steps.app).clearNextStartedActivities();
        main.findViewById(R.id.ll_main_tab_publish).performClick();
        main.findViewById(R.id.btn_main_publish_service).performClick();
        Intent open = shadowOf(steps.app).getNextStartedActivity();
        assertEquals(ServicePublishActivity.class.getName(), open.getComponent().getClassName());

        Activity form = HostSteps.start(open);
        steps.pickType(form);
        PublishSteps.fill(form, "Piano lessons", "80", "2", "One hour at your home");
        steps.addPhoto(form);
        PublishSteps.submit(form);
        assertEquals(steps.app.getString(R.string.publish_service_success), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        String list = steps.api("orderSearchService", "keyword", "Piano");
        assertTrue(list, list.contains("Piano lessons"));

        // edit it: the form loads the service, the new title replaces the old one, the photo stays
        JSONObject mine = JSON.parseObject(steps.api("myPublishedServices")).getJSONObject("records")
                .getJSONArray("publishedServiceList").getJSONObject(0);
        String orderId = mine.getString("orderId");
        DemandsPublishActivity.PublishParam param = new DemandsPublishActivity.PublishParam();
        param.orderId = orderId;
        Activity edit = HostSteps.start(new Intent(steps.app, ServicePublishActivity.class).putExtra("data", param));
        HostSteps.settle();
        assertEquals("Piano lessons", PublishSteps.text(edit, R.id.et_title));
        PublishSteps.fill(edit, "Guitar lessons", null, null, null);
        PublishSteps.submit(edit);
        assertEquals(steps.app.getString(R.string.edit_service_success), ShadowToast.getTextOfLatestToast());
        list = steps.api("orderSearchService");
        assertTrue(list, list.contains("Guitar lessons"));
        assertFalse(list, list.contains("Piano lessons"));
        assertEquals(mine.getString("imgUrl"), JSON.parseObject(steps.api("myPublishedServices")).getJSONObject("records")
                .getJSONArray("publishedServiceList").getJSONObject(0).getString("imgUrl"));
    }

    /** J23: a demand is published from the demand form and shows in the demand list; an edit copies it. */
    @Test
    public void publishAndEditDemand() throws Exception {
        Activity form = HostSteps.start(new Intent(steps.app, DemandsPublishActivity.class));
        steps.pickType(form);
        PublishSteps.fill(form, "Need a plumber", "150", "3", "Kitchen sink leaks");
        steps.addPhoto(form);
        PublishSteps.submit(form);
        assertEquals(steps.app.getString(R.string.publish_demand_success), ShadowToast.getTextOfLatestToast());
        String list = steps.api("orderSearchConsume");
        assertTrue(list, list.contains("Need a plumber"));

        String orderId = JSON.parseObject(steps.api("myPublishedConsumes"))
                .getJSONObject("records").getJSONArray("publishedConsumeList").getJSONObject(0).getString("orderId");
        DemandsPublishActivity.PublishParam param = new DemandsPublishActivity.PublishParam();
        param.orderId = orderId;
        Activity edit = HostSteps.start(new Intent(steps.app, DemandsPublishActivity.class).putExtra("data", param));
        HostSteps.settle();
        assertEquals("Need a plumber", PublishSteps.text(edit, R.id.et_title));
        PublishSteps.fill(edit, "Need a plumber today", null, null, null);
        PublishSteps.submit(edit);
        list = steps.api("orderSearchConsume");
        assertTrue(list, list.contains("Need a plumber today"));
    }

    /** J24: my publications list the services and demands I published; a row opens its detail. */
    @Test
    public void myPublicationsListWhatIPublished() throws Exception {
        steps.publish(ServicePublishActivity.class, "Dog walking", "30");
        steps.publish(DemandsPublishActivity.class, "Need a babysitter", "60");

        MainActivity main = (MainActivity) HostSteps.start(new Intent(steps.app, MainActivity.class));
        main.findViewById(R.id.ll_main_tab_my).performClick();
        HostSteps.settle();
        ListView services = myPublications(main, R.id.btn_withdraw);
        assertEquals(1, rows(services));
        View row = services.getAdapter().getView(services.getHeaderViewsCount(), null, services);
        assertEquals("Dog walking", PublishSteps.text(row, R.id.tv_service_title));
        row.performClick();
        assertEquals(ServiceDetailActivity.class.getName(), shadowOf(steps.app).getNextStartedActivity().getComponent().getClassName());

        ListView demands = myPublications(main, R.id.btn_recharge);
        assertEquals(1, rows(demands));
        row = demands.getAdapter().getView(demands.getHeaderViewsCount(), null, demands);
        assertEquals("Need a babysitter", PublishSteps.text(row, R.id.tv_service_title));
        row.performClick();
        assertEquals(DemandDetailActivity.class.getName(), shadowOf(steps.app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The personal tab's button opens my publications (services or demands). */
    private ListView myPublications(MainActivity main, int button) {
        shadowOf(steps.app).clearNextStartedActivities();
        main.findViewById(button).performClick();
        Intent open = shadowOf(steps.app).getNextStartedActivity();
        assertEquals(MyPublishActivity.class.getName(), open.getComponent().getClassName());
        Activity mine = HostSteps.start(open);
        HostSteps.settle();
        return (ListView) mine.findViewById(R.id.listview);
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
