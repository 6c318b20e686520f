package app.cy.fufu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.RegisterActivity;
import app.cy.fufu.activity.personal_center.RegisterDataBindingActivity;
import app.cy.fufu.backend.BackendServer;
import app.cy.fufu.data.personal_center.Login;

import com.easemob.chat.EMChatManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J5: account, code and password, then the profile form; the account is created and logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /** The views RegisterActivity looks up by these ids: get-code button, code field, next button. */
    static final int GET_CODE = 2131559119, CODE = 2131559118, NEXT = 2131559120;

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
    public void registersWithProfileAndLogsIn() throws Exception {
        String phone = "13912345678";
        RegisterActivity first = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.ed_username)).setText(phone);
        first.findViewById(GET_CODE).performClick(); // the account is free (isExist)
        HostSteps.settle();
        first.findViewById(GET_CODE).performClick(); // now the code is sent
        HostSteps.settle();
        String code = BackendServer.lastVerifyCode(phone);
        assertNotNull(code);
        ((EditText) first.findViewById(CODE)).setText(code);
        ((EditText) first.findViewById(R.id.ed_login_psd)).setText("secret7");

        // the agreement is not ticked yet: the screen says so and stays
        first.findViewById(NEXT).performClick();
        HostSteps.settle();
        assertEquals(first.getString(2131167321), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(first).getNextStartedActivity());

        first.findViewById(R.id.checked_layout).performClick();
        first.findViewById(NEXT).performClick();
        HostSteps.settle();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(RegisterDataBindingActivity.class.getName(), next.getComponent().getClassName());

        RegisterDataBindingActivity form = Robolectric.buildActivity(RegisterDataBindingActivity.class, next).setup().get();
        // avatar: camera, then the crop answer with the picture
        form.findViewById(R.id.img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Intent capture = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
        ((EditText) form.findViewById(R.id.nickname)).setText("Ada_1");
        form.findViewById(R.id.birthday_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        ((EditText) form.findViewById(R.id.skill)).setText("Piano lessons");
        ((EditText) form.findViewById(R.id.description)).setText("I teach piano at home.");
        form.findViewById(R.id.submit_button).performClick();
        HostSteps.settle();
        HostSteps.settle();

        assertTrue(form.isFinishing());
        JSONObject login = new JSONObject(AccountSteps.loginAnswer(server, phone, "secret7")).getJSONObject("records");
        assertEquals(0, login.getInt("succflag"));
        assertEquals(login.getString("userId"), Login.getInstance(form).getUserId());
        assertTrue(login.getString("userHeadPicture").length() > 0);
        assertEquals(login.getString("imname"), EMChatManager.getInstance().getCurrentUser());
    }

    @Test
    public void accountStaysEditableWhenItsCheckFails() throws Exception {
        RegisterActivity first = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText account = (EditText) first.findViewById(R.id.ed_username);
        account.setText("13912345679");
        server.stop(); // the network is gone: the account check (isExist) fails
        first.findViewById(GET_CODE).performClick();
        HostSteps.settle();
        assertTrue("the account can be corrected", account.isEnabled());
    }
}
