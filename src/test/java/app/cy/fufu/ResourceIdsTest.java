package app.cy.fufu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.dravonia.utils.SmsCodeTimer;

/** Literal resource ids in the code resolve to the resources their R tables name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void literalIdsKeepTheirResources() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("hint_validate_time_remain_small", app.getResources().getResourceEntryName(2131165879));
        assertEquals("selector_bg_item_btn_style_second_shape", app.getResources().getResourceEntryName(2130837715));
        assertEquals("push_left_in", app.getResources().getResourceEntryName(0x7f050004));
        assertEquals("register_protocol_txt1_title", app.getResources().getResourceEntryName(2131166392));
    }

    @Test
    public void formattedStringsShowTheirValues() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app.getString(R.string.person_center_amount, "12.00").contains("12.00"));
    }

    @Test
    public void verifyCodeButtonIsDisabledWhileCounting() {
        Application app = RuntimeEnvironment.getApplication();
        TextView button = new TextView(app);
        SmsCodeTimer timer = new SmsCodeTimer(new Handler(Looper.getMainLooper()), app, button, 0, v -> { });
        timer.start();
        assertFalse(button.isClickable());
        assertEquals(app.getString(2131165879, "60"), button.getText().toString());
        timer.stop();
    }
}
