package app.cy.fufu.publish;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.LogInActivity;
import app.cy.fufu.activity.publish.PhotoPickerDialog;
import app.cy.fufu.activity.publish.PublishTypeSelectorActivity;
import app.cy.fufu.backend.BackendServer;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.zxs.Postion;
import app.dravonia.utils.AppState;
import app.dravonia.utils.Md5Util;
import app.dravonia.utils.PropertyStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the publish tests do as a user: register and log in, fill the publish form, and read the stand-in's answers. */
final class PublishSteps {
    final BackendServer server;
    final Application app;

    PublishSteps() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("fufu.server", "http://127.0.0.1:" + server.port());
        app = RuntimeEnvironment.getApplication();
        newProcess();
    }

    void stop() {
        server.stop();
    }

    /** Registers through the stand-in's HTTP API, logs in on the log-in screen and stores a known position. */
    void logInAs(String phone) throws Exception {
        post("getVerifyCode", "mobile=" + phone);
        String code = BackendServer.lastVerifyCode(phone);
        String body = post("register", "username=" + phone + "&password=" + Md5Util.md5("secret123") + "&verifycode=" + code);
        assertTrue(body, body.contains("\"SUCCESS\""));
        Activity login = HostSteps.start(new Intent(app, LogInActivity.class));
        ((EditText) login.findViewById(R.id.login_input_account)).setText(phone);
        ((EditText) login.findViewById(R.id.login_input_password)).setText("secret123");
        login.findViewById(R.id.login_button).performClick();
        HostSteps.settle();
        assertTrue("logged in", login.isFinishing());
        shadowOf(app).clearNextStartedActivities();
        Postion here = Postion.getDefault(true);
        here.setCity("Shenzhen");
        here.setAddress("1 Gaoxin Road");
        PropertyStore.getInstance(app).putObject("geo", here);
    }

    /** Picks the first category on the type selector the form opens, and hands the pick back to the form. */
    void pickType(Activity form) {
        shadowOf(app).clearNextStartedActivities();
        form.findViewById(R.id.tv_type_add).performClick();
        Intent open = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(PublishTypeSelectorActivity.class.getName(), open.getComponent().getClassName());
        Activity selector = HostSteps.start(open);
        HostSteps.settle();
        GridView grid = (GridView) selector.findViewById(R.id.goodsTypeList);
        assertTrue("categories listed", grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, 0, 0);
        selector.findViewById(R.id.right_text).performClick();
        assertTrue(selector.isFinishing());
        shadowOf(form).receiveResult(open, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /** Adds a photo the way a user does: the add cell, the album row of the picker, a picture from the gallery. */
    void addPhoto(Activity form) throws Exception {
        ((ViewGroup) form.findViewById(R.id.layout_image)).getChildAt(0).performClick();
        PhotoPickerDialog picker = (PhotoPickerDialog) ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        shadowOf(app).clearNextStartedActivities();
        picker.findViewById(R.id.album_layout).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(app.getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Types the form's fields; null leaves a field as it is. */
    static void fill(Activity form, String title, String price, String period, String desc) {
        set(form, R.id.et_title, title);
        set(form, R.id.et_price, price);
        set(form, R.id.et_time_expected, period);
        set(form, R.id.et_service_desc, desc);
    }

    private static void set(Activity form, int id, String text) {
        if (text != null) {
            ((EditText) form.findViewById(id)).setText(text);
        }
    }

    static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    static String text(android.view.View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    /** Opens the given publish form, fills it in full and publishes; returns the form. */
    Activity publish(Class<? extends Activity> formClass, String title, String price) throws Exception {
        Activity form = HostSteps.start(new Intent(app, formClass));
        pickType(form);
        fill(form, title, price, "2", "Details of " + title);
        addPhoto(form);
        submit(form);
        shadowOf(app).clearNextStartedActivities();
        return form;
    }

    /** The publish button, then the sensitive-word checks and the publish request. */
    static void submit(Activity form) {
        form.findViewById(R.id.button_share).performClick();
        HostSteps.settle();
    }

    /** POSTs to the stand-in as the logged-in app user (its session), returns the JSON text. */
    String api(String endpoint, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        return post(endpoint, form.toString());
    }

    private String post(String endpoint, String form) throws Exception {
        return HostSteps.post(server.port(), endpoint, form, AppState.sessionId);
    }

    /** The app keeps state in static fields; each test starts as a fresh run of the app. */
    private static void newProcess() throws Exception {
        clear(Login.class, "instance");
        clear(Login.class, "sharedPreferences");
        clear(app.dravonia.utils.ActivityNavigator.class, "instance");
        clear(app.dravonia.utils.TokenManager.class, "instance");
        clear(app.cy.fufu.data.Application.class, "instance");
        PropertyStore.instances.clear();
        AppState.sessionId = null;
    }

    private static void clear(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }
}
