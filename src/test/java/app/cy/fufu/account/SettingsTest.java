package app.cy.fufu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.WebViewActivity;
import app.cy.fufu.activity.personal_center.NewsNoticeActivity;
import app.cy.fufu.activity.personal_center.SettingsActivity;
import app.cy.fufu.backend.BackendServer;
import app.cy.fufu.data.personal_center.Login;
import app.dravonia.utils.StoragePaths;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J7: the settings hub opens its pages, clears the image cache and logs out (server, prefs, IM). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AccountSteps.startServer();
    }

    @After
    public void tearDown() {
        AccountSteps.stopServer(server);
    }

    @Test
    public void opensPagesClearsCacheAndLogsOut() throws Exception {
        AccountSteps.register(server, "13700000001", "secret7");
        AccountSteps.logIn(RuntimeEnvironment.getApplication(), "13700000001", "secret7");
        Login login = Login.getInstance(RuntimeEnvironment.getApplication());
        EMChatManager.getInstance().login(login.getImname(), login.getImpwd(), new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String message) { }
            public void onProgress(int progress, String status) { }
        });
        HostSteps.settle();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View logout = settings.findViewById(R.id.button_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());

        settings.findViewById(R.id.about_us).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("http://service.example/about.html", about.getStringExtra("url"));
        settings.findViewById(R.id.button_notice).performClick();
        assertEquals(NewsNoticeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.button_rate).performClick();
        assertEquals("market://details?id=" + settings.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());

        File cached = new File(StoragePaths.rootDir, "cache/picture.jpg");
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();
        settings.findViewById(R.id.button_cache).performClick();
        HostSteps.settle();
        HostSteps.settle();
        assertFalse(cached.exists());
        assertTrue(((TextView) settings.findViewById(R.id.app_version)).getText().length() > 0);

        logout.performClick();
        HostSteps.settle();
        assertEquals("", Login.getInstance(settings).getUserId());
        assertNull(EMChatManager.getInstance().getCurrentUser());
        assertEquals(View.GONE, logout.getVisibility());
        assertEquals(7, new org.json.JSONObject(AccountSteps.post(server, "myAccount")).getJSONObject("records").getInt("succflag"));
    }
}
