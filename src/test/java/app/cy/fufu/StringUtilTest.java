package app.cy.fufu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

import app.dravonia.utils.StringUtil;

/** Money in fen and the session-expiry check that every request result goes through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilTest {

    private static final String LOG_IN = "app.cy.fufu.activity.personal_center.LogInActivity";

    @Test
    public void pricesRoundTripInFen() {
        StringUtil util = StringUtil.getInstance();
        assertEquals("12.50", util.formatPrice(1250));
        assertEquals("-0.05", util.formatPrice(-5));
        assertEquals(1250, util.toCents("12.5"));
        for (int fen : new int[] {0, 1, 99, 100, 1250, 123456, -150}) {
            assertEquals(fen, util.toCents(util.formatPrice(fen)));
        }
    }

    @Test
    public void sessionExpiredOpensLogIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        assertTrue(StringUtil.getInstance().checkLogin(activity, 0, null));
        assertNull(shadow.getNextStartedActivity());

        assertFalse(StringUtil.getInstance().checkLogin(activity, 7, null));
        Intent intent = shadow.getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(LOG_IN, intent.getComponent().getClassName());

        // With -1 the flag comes from the response envelope.
        assertFalse(StringUtil.getInstance().checkLogin(activity, -1,
                JSON.parseObject("{\"_meta\":{\"status\":\"ERROR\"},\"records\":{\"succflag\":7}}")));
        assertEquals(LOG_IN, shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
