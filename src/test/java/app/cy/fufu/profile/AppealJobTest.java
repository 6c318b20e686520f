package app.cy.fufu.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.detail.PictureViewerActivity;
import app.cy.fufu.activity.personal_center.AppealActivity;
import app.cy.fufu.activity.personal_center.MaintenanceRightsActivity;
import app.cy.fufu.activity.personal_center.rights.MyComplaintDetailActivity;
import app.cy.fufu.wallet.WalletSteps;
import app.dravonia.utils.Base64;

import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33, the other side: a complaint against me shows on the second rights tab and I appeal it (an empty reason is refused first). */
@RunWith(RobolectricTestRunner.class)
public class AppealJobTest {
    private WalletSteps steps;

    @Before
    public void setUp() throws Exception {
        steps = new WalletSteps();
        steps.logInAs("13800138038");
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    @Test
    public void complaintAgainstMeIsAppealed() throws Exception {
        String[] buyer = steps.otherUser("13900139038");
        String order = steps.sell(null, buyer[0], 5000);
        steps.postAs(buyer[0], "serviceComplaint", "orderId", order, "reason", Base64.encode("Late"),
                "content", Base64.encode("An hour late"), "expectResult", Base64.encode("Half back"), "pics", "AAAA");

        FragmentActivity rights = (FragmentActivity) HostSteps.start(new Intent(steps.app, MaintenanceRightsActivity.class));
        rights.findViewById(R.id.btn_company_info_detail).performClick();
        ProfileSteps.settle();
        ListView list = null;
        for (Fragment f : rights.getSupportFragmentManager().getFragments()) {
            ListView l = (ListView) f.getView().findViewById(R.id.listView);
            if (l.getAdapter() != null && l.getAdapter().getCount() > l.getHeaderViewsCount() + l.getFooterViewsCount()) list = l;
        }
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        Intent open = shadowOf(rights).getNextStartedActivity();
        assertEquals(MyComplaintDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = HostSteps.start(open);
        ((ViewGroup) detail.findViewById(R.id.pics_container)).getChildAt(0).findViewById(R.id.pic).performClick();
        assertEquals(PictureViewerActivity.class.getName(), ProfileSteps.next(detail).getComponent().getClassName());
        detail.findViewById(R.id.btnOption).performClick();
        Intent appealIntent = ProfileSteps.next(detail);
        while (appealIntent != null && appealIntent.getComponent().getClassName().equals(open.getComponent().getClassName())) {
            appealIntent = ProfileSteps.next(detail); // skip further requests for the detail screen itself
        }
        assertEquals(AppealActivity.class.getName(), appealIntent.getComponent().getClassName());
        Activity appeal = HostSteps.start(appealIntent);

        appeal.findViewById(R.id.submit).performClick();
        assertEquals(ProfileSteps.string(R.string.edit_hint), ProfileSteps.toast());
        WalletSteps.type(appeal, R.id.reason_text, "The buyer moved the time twice");
        ProfileSteps.click(appeal, R.id.submit);
        assertEquals(ProfileSteps.string(R.string.appeal_success), ProfileSteps.toast());
        assertTrue(appeal.isFinishing());
        assertEquals(1, steps.ask("myAppeals").getJSONArray("appealList").length());
    }

    @Test
    public void cameraPhotoIsAddedAfterTheScreenWasRecreated() throws Exception {
        ActivityController<AppealActivity> c = Robolectric.buildActivity(AppealActivity.class,
                new Intent(steps.app, AppealActivity.class).putExtra("orderId", "1")).setup();
        ((ViewGroup) c.get().findViewById(R.id.pic_container)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_layout).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(c.get()).getNextStartedActivityForResult();
        // the camera writes its picture to the output it was given; meanwhile the system recreates the screen
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream f = new FileOutputStream(steps.app.getContentResolver().openFileDescriptor(out, "w").getFileDescriptor())) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        c.recreate();
        shadowOf(c.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        assertEquals(2, ((ViewGroup) c.get().findViewById(R.id.pic_container)).getChildCount());
    }
}
