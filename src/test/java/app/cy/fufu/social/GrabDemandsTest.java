package app.cy.fufu.social;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.account.AccountSteps;
import app.cy.fufu.activity.message.GrabDemandsActivity;
import app.cy.fufu.activity.message.GrabSettingActivity;
import app.cy.fufu.activity.personal_center.SwitchView;
import app.cy.fufu.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J41: the grab feed lists others' demands; a price range saved in the grab settings narrows it. */
@RunWith(RobolectricTestRunner.class)
public class GrabDemandsTest {
    private static final int LIST = 2131558778;
    private static final int SETTINGS_BUTTON = 2131558986;
    private BackendServer server;
    private SocialSteps.User poster, grabber;

    @Before
    public void setUp() throws Exception {
        server = AccountSteps.startServer();
        poster = SocialSteps.account(server, "13900000061");
        grabber = SocialSteps.account(server, "13900000062");
        SocialSteps.publishDemand(server, poster, "mow the lawn", 3000);
        SocialSteps.publishDemand(server, poster, "piano lessons", 90000);
    }

    @After
    public void tearDown() {
        AccountSteps.stopServer(server);
    }

    @Test
    public void priceRangeFromSettingsNarrowsTheFeed() {
        SocialSteps.logIn(grabber);
        GrabDemandsActivity feed = SocialSteps.open(GrabDemandsActivity.class, null);
        ListView list = (ListView) feed.findViewById(LIST);
        assertEquals(2, SocialSteps.rows(list).getCount());

        feed.findViewById(SETTINGS_BUTTON).performClick();
        Intent open = SocialSteps.nextStarted(feed);
        assertEquals(GrabSettingActivity.class.getName(), open.getComponent().getClassName());
        GrabSettingActivity settings = SocialSteps.open(GrabSettingActivity.class, open);
        ((EditText) settings.findViewById(R.id.highprice_btn_value)).setText("10");
        ((EditText) settings.findViewById(R.id.allupper_btn)).setText("50");
        settings.findViewById(R.id.grab_save_button).performClick();
        SocialSteps.settle();
        assertEquals(settings.getString(R.string.request_done), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());

        feed = SocialSteps.open(GrabDemandsActivity.class, null);
        list = (ListView) feed.findViewById(LIST);
        assertEquals(1, SocialSteps.rows(list).getCount());
        String row = SocialSteps.texts(SocialSteps.row(list, 0));
        assertTrue(row, row.contains("mow the lawn"));
    }

    @Test
    public void searchReloadsTheFeed() throws Exception {
        SocialSteps.logIn(grabber);
        GrabDemandsActivity feed = SocialSteps.open(GrabDemandsActivity.class, null);
        ListView list = (ListView) feed.findViewById(LIST);
        assertEquals(2, SocialSteps.rows(list).getCount());
        SocialSteps.publishDemand(server, poster, "walk the dog", 2000);
        feed.findViewById(R.id.demands_ll_search_btn).performClick();
        assertEquals(View.VISIBLE, feed.findViewById(R.id.demands_ll_search).getVisibility());
        feed.findViewById(R.id.img_demands_search).performClick();
        SocialSteps.settle();
        assertEquals(3, SocialSteps.rows(list).getCount());
    }

    @Test
    public void savedSettingsAreShownWhenOpenedAgain() {
        SocialSteps.logIn(grabber);
        GrabSettingActivity settings = SocialSteps.open(GrabSettingActivity.class, null);
        ((EditText) settings.findViewById(R.id.highprice_btn_value)).setText("10");
        ((EditText) settings.findViewById(R.id.allupper_btn)).setText("50");
        settings.findViewById(R.id.grab_save_button).performClick();
        SocialSteps.settle();

        settings = SocialSteps.open(GrabSettingActivity.class, null);
        assertEquals("10", settings.<EditText>findViewById(R.id.highprice_btn_value).getText().toString().replaceAll("\\.0+$", ""));
        assertEquals("50", settings.<EditText>findViewById(R.id.allupper_btn).getText().toString().replaceAll("\\.0+$", ""));
    }

    @Test
    public void switchTurnedOffIsSavedAndTheOthersKeepTheirState() {
        SocialSteps.logIn(grabber);
        GrabSettingActivity settings = SocialSteps.open(GrabSettingActivity.class, null);
        SwitchView instant = (SwitchView) settings.findViewById(R.id.audit_status_switch);
        assertTrue(instant.getSwitchStatus());
        // slide the instant switch to its off (left) side
        long t = SystemClock.uptimeMillis();
        instant.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, instant.getWidth() - 1, 1, 0));
        instant.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        settings.findViewById(R.id.grab_save_button).performClick();
        SocialSteps.settle();

        settings = SocialSteps.open(GrabSettingActivity.class, null);
        assertFalse(((SwitchView) settings.findViewById(R.id.audit_status_switch)).getSwitchStatus());
        assertTrue(((SwitchView) settings.findViewById(R.id.last_all_switch)).getSwitchStatus());
    }

    @Test
    public void saveAndResetAfterTheSettingsFailedToLoad() {
        SocialSteps.logIn(grabber);
        server.stop();
        GrabSettingActivity settings = SocialSteps.open(GrabSettingActivity.class, null);
        assertEquals(settings.getString(R.string.request_error), ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.grab_save_button).performClick();
        SocialSteps.settle();
        assertFalse(settings.isFinishing());

        settings.findViewById(R.id.titlebar_btn_action).performClick();
        assertTrue(((SwitchView) settings.findViewById(R.id.audit_status_switch)).getSwitchStatus());
        assertEquals("09:00-18:00", settings.<TextView>findViewById(R.id.timerange_btn_value).getText().toString());
    }
}
