package app.cy.fufu;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
