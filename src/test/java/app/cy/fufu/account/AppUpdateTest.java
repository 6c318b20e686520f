package app.cy.fufu.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.backend.BackendServer;
import app.dravonia.utils.MessageDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J3: a newer release set on the server is offered when the app starts; the dialog's update button downloads the package the version answer names and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private BackendServer server;

    @Before
    public void setUp() {
        System.setProperty("fufu.release", "2"); // the app's versionCode is 1
        System.setProperty("fufu.level", "3"); // optional update
        server = AccountSteps.startServer();
    }

    @After
    public void tearDown() {
        AccountSteps.stopServer(server);
        System.clearProperty("fufu.release");
        System.clearProperty("fufu.level");
    }

    @Test
    public void laterStartOffersTheUpdateAndDownloadsIt() throws Exception {
        Application app = laterStartTapsUpdate("2");

        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertTrue(apk.getName().endsWith(".apk"));
        String downUrl = new JSONObject(AccountSteps.post(server, "getVersion")).getJSONObject("records").getString("downUrl");
        InputStream served = new URL(downUrl).openStream();
        assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void failedDownloadSaysSoAndInstallsNothing() throws Exception {
        Application app = laterStartTapsUpdate("3"); // the version answer names a package the server does not hold

        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(app.getString(R.string.network_error), ((TextView) progress.findViewById(R.id.progress_text)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** First run (the guide) and log-in; the server then sets the release, and a later start's offer gets "update". */
    private Application laterStartTapsUpdate(String release) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HostSteps.start(launch); // first run: the guide
        AccountSteps.register(server, "13800138000", "secret123");
        AccountSteps.logIn(app, "13800138000", "secret123");
        while (shadowOf(app).getNextStartedActivity() != null) {
            // forget the guide
        }
        System.setProperty("fufu.release", release);

        HostSteps.start(launch);
        HostSteps.settle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof MessageDialog && offer.isShowing());
        ViewGroup buttons = offer.findViewById(2131559381);
        buttons.getChildAt(buttons.getChildCount() - 1).performClick(); // update
        HostSteps.settle();
        return app;
    }
}
