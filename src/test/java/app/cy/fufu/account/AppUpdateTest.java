package app.cy.fufu.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.backend.BackendServer;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.personal_center.LoginListener;
import app.cy.fufu.dialog.DownloadProgressDialog;
import app.cy.fufu.http.RequestParams;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J3: a newer release set on the server is offered; the update dialog downloads the package the version answer names and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private BackendServer server;

    @Before
    public void setUp() {
        System.setProperty("fufu.release", "2"); // the app's versionCode is 1
        server = AccountSteps.startServer();
    }

    @After
    public void tearDown() {
        AccountSteps.stopServer(server);
        System.clearProperty("fufu.release");
    }

    @Test
    public void downloadsAndOpensTheInstaller() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] version = new String[1];
        final boolean[] offered = new boolean[1];
        Login.getInstance(host);
        Login.inquiryVersion(host, new RequestParams(host), new LoginListener() {
            @Override
            public void onVersionChecked(Boolean needUpdate, String result) {
                version[0] = result;
                offered[0] = needUpdate;
            }
        }, 2);
        HostSteps.settle();
        assertNotNull(version[0]);
        assertTrue(offered[0]);
        String downUrl = new JSONObject(version[0]).getString("downUrl");

        // as WelcomeActivity's update dialog does on "update"
        DownloadProgressDialog dialog = new DownloadProgressDialog(host, R.style.base_dialog);
        dialog.startDownload(downUrl);
        dialog.show();
        HostSteps.settle();

        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertTrue(apk.getName().endsWith(".apk"));
        InputStream served = new URL(downUrl).openStream();
        assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
    }
}
