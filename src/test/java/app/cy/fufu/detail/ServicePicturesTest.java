package app.cy.fufu.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.detail.PictureViewerActivity;
import app.cy.fufu.activity.detail.ServiceDetailActivity;
import app.cy.fufu.view.BannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18 rule: a service's pictures show in its banner, and a tap opens them in the picture viewer. */
@RunWith(RobolectricTestRunner.class)
public class ServicePicturesTest {
    private DetailSteps steps;

    @Before
    public void setUp() {
        steps = new DetailSteps();
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    @Test
    public void bannerOpensPictureViewer() throws Exception {
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpg);
        String pic = Base64.getEncoder().encodeToString(jpg.toByteArray());
        String seller = steps.register("13900000101");
        String id = DetailSteps.records(steps.post(seller, "publishService", "title", "Photo shoot", "desc", "d",
                "per_price", "100", "pics", pic + "|" + pic)).getString("orderId");

        ServiceDetailActivity detail = ServiceDetailTest.open(steps, id);
        BannerView banner = (BannerView) detail.findViewById(R.id.bannerServiceImages);
        assertEquals(View.VISIBLE, banner.getVisibility());

        detail.onClick((app.cy.fufu.data.Banner) null);
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(PictureViewerActivity.class.getName(), viewer.getComponent().getClassName());
        ArrayList<?> pictures = (ArrayList<?>) viewer.getSerializableExtra("KEY_BANNER_LIST");
        assertEquals(2, pictures.size());
        PictureViewerActivity shown = (PictureViewerActivity) HostSteps.start(viewer);
        assertTrue(shown.findViewById(R.id.picture_viewer_banner) != null);
    }
}
