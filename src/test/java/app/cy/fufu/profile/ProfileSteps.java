package app.cy.fufu.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.http.HttpClient2;
import app.dravonia.utils.PropertyStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/** What the profile tests do as a user beyond WalletSteps: follow started screens, pick photos, read dialogs and toasts. */
final class ProfileSteps {
    private static int photos;

    private ProfileSteps() {
    }

    /**
     * As HostSteps.settle, but returns as soon as the app's HTTP threads are idle and the main looper has nothing left
     * (the replies of one action can start further requests, so it waits for a few quiet rounds in a row).
     */
    static void settle() {
        ThreadPoolExecutor http;
        try {
            Field f = HttpClient2.class.getDeclaredField("EXECUTOR");
            f.setAccessible(true);
            http = (ThreadPoolExecutor) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        int quiet = 0;
        for (int i = 0; i < 300 && quiet < 5; i++) {
            ShadowLooper.idleMainLooper();
            quiet = http.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Taps a view and lets what it started finish. */
    static void click(View v) {
        v.performClick();
        settle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The next screen the activity (or the app, for screens started from its context) asked for. */
    static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Where the location service found the phone. */
    static void locate() {
        Postion here = Postion.getDefault(true);
        here.setCity("Beijing");
        PropertyStore.getInstance(RuntimeEnvironment.getApplication()).putObject("geo", here);
    }

    /** Taps a photo slot, picks "album" in the picker dialog and hands back a small PNG, as the gallery would. */
    static void pickPhoto(Activity a, View slot) {
        slot.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.cancel).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        Uri uri = Uri.parse("content://media/external/images/media/" + (++photos));
        Bitmap b = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Whether the latest dialog shows the string. */
    static boolean dialogShows(int res) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && holds(d.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(res));
    }

    private static boolean holds(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (holds(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String string(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }
}
