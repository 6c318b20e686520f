package app.cy.fufu.detail;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.GridView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.detail.ServiceDetailActivity;
import app.dravonia.view.widget.SharePanel;

import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.StandInWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** J43: the share panel of a service sends the link from myShare to WeChat (friend, timeline), Weibo and the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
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
    public void sharesServiceLinkEverywhere() throws Exception {
        String seller = steps.register("13900000051");
        String id = steps.publish(seller, "Service", "Cake baking");
        String url = DetailSteps.records(steps.post(seller, "myShare", "id", id, "type", "2")).getString("url");
        steps.register("13900000052");
        steps.logInApp("13900000052");
        ServiceDetailActivity detail = ServiceDetailTest.open(steps, id);

        detail.findViewById(R.id.btnShare).performClick();
        HostSteps.settle();
        Field f = ServiceDetailActivity.class.getDeclaredField("shareDialog");
        f.setAccessible(true);
        GridView grid = (GridView) ((SharePanel) f.get(detail)).findViewById(R.id.view_share_list);
        assertEquals(4, grid.getAdapter().getCount());

        grid.performItemClick(null, 2, 2);
        SendMessageToWX.Req friend = (SendMessageToWX.Req) StandInWXAPI.getLastRequest();
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        assertEquals(url, ((WXWebpageObject) friend.message.mediaObject).webpageUrl);
        assertEquals("Cake baking", friend.message.title);

        grid.performItemClick(null, 1, 1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) StandInWXAPI.getLastRequest()).scene);

        grid.performItemClick(null, 0, 0);
        HostSteps.settle();
        SendMultiMessageToWeiboRequest weibo = (SendMultiMessageToWeiboRequest) WeiboShareSDK.getLastRequest();
        assertEquals(url, weibo.multiMessage.mediaObject.actionUrl);

        grid.performItemClick(null, 3, 3);
        ClipboardManager clip = (ClipboardManager) steps.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(steps.app.getString(2131167303), ShadowToast.getTextOfLatestToast()); // the link is copied
    }
}
