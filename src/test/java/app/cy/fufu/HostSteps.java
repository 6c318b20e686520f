package app.cy.fufu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.cy.fufu.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** The host's part in tests and the start: runs the app's looper and starts the activities it asks for. */
public final class HostSteps {
    private HostSteps() {
    }

    /** Lets background work (HTTP calls to the stand-in) finish and the main looper run what it posted. */
    public static void settle() {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Starts the given intent's activity, then each one the app starts next; returns the last one. */
    public static Activity run(Intent intent, int maxSteps) {
        Activity current = start(intent);
        for (int i = 0; i < maxSteps; i++) {
            settle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                Intent fromActivity = shadowOf(current).getNextStartedActivity();
                next = fromActivity;
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            current = start(next);
        }
        return current;
    }

    /** The first run: the guide's enter button fetches the app's config (the service types) and opens the home tab. */
    public static Activity firstRunToHome() {
        Context app = RuntimeEnvironment.getApplication();
        Activity guide = run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), 5);
        guide.findViewById(R.id.viewpager_dot_first).performClick();
        settle();
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** POSTs a form to the backend stand-in on this port (with a session when given); returns any answer's body. */
    public static String post(int port, String endpoint, String form, String session) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + BackendServer.PREFIX + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (session != null) {
            c.setRequestProperty(BackendServer.SESSION_HEADER, session);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
