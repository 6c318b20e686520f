package app.cy.fufu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.MainActivity;
import app.cy.fufu.activity.WebViewActivity;
import app.cy.fufu.backend.BackendServer;
import app.dravonia.fragment.PersonalCenterFragment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J47: a web page opens with its title, from the configured server, and back closes it. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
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
    public void opensTheHelpPageFromTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://service.example/help.html").putExtra("title", "Help");
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("Help", ((TextView) screen.findViewById(R.id.head_title)).getText().toString());
        String loaded = shadowOf((WebView) screen.findViewById(R.id.android_webview)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + server.port() + "/help.html", loaded);
        HttpURLConnection page = (HttpURLConnection) new URL(loaded).openConnection();
        assertEquals(200, page.getResponseCode());
        InputStream in = page.getInputStream();
        assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<html>"));

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPageStillLoadingAfterTheTimeoutDoesNotCrashTheApp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://service.example/help.html").putExtra("title", "Help");
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView page = (WebView) screen.findViewById(R.id.android_webview);
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
            Thread.sleep(6000);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertNull(crash.get());
    }

    @Test
    public void personalCentreHelpOpensTheHelpPage() throws Exception {
        AccountSteps.register(server, "13700000047", "secret47");
        AccountSteps.logIn(RuntimeEnvironment.getApplication(), "13700000047", "secret47");
        MainActivity main = (MainActivity) HostSteps.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.ll_main_tab_my).performClick();
        HostSteps.settle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalCenterFragment) f.getView().findViewById(R.id.btn_help).performClick();
        }
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("http://service.example/help.html", help.getStringExtra("url"));
    }
}
