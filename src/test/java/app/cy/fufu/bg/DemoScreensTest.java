package app.cy.fufu.bg;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.DevelopingActivity;
import app.cy.fufu.activity.detail.view.ScrollTestActivity;
import app.cy.fufu.backend.BackendServer;
import app.cy.fufu.pay.alipay.AliPayTestActivity;
import app.cy.fufu.pay.tenpay.TenPayDemoActivity;
import app.cy.fufu.share.TestShareActivity;

import com.alipay.sdk.app.PayTask;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.StandInWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J48: the developer screens open and do what their code does; the pay demos' order scripts answer from the server setting. */
@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BgSteps.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        PayTask.setPaidForTest(false);
        BgSteps.stopServer(server);
    }

    @Test
    public void payDemosFetchTheirOrderFromTheServerAndPay() throws Exception {
        // Alipay demo: its 192.168.1.102 order script is asked on the configured server, the order is paid
        PayTask.setPaidForTest(true);
        Activity ali = HostSteps.start(new Intent(app, AliPayTestActivity.class));
        ali.findViewById(R.id.abs_layout).performClick();
        HostSteps.settle();
        assertEquals("one test trade opened", 1, trades().size());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        // WeChat pay demo: the 192.168.1.105 prepay order goes to WeChat as a PayReq
        Activity wx = HostSteps.start(new Intent(app, TenPayDemoActivity.class));
        wx.findViewById(R.id.abs_layout).performClick();
        HostSteps.settle();
        assertEquals(2, trades().size());
        PayReq req = (PayReq) StandInWXAPI.getLastRequest();
        assertTrue(req.prepayId, trades().containsKey(req.prepayId));
        assertEquals("Sign=WXPay", req.packageValue);
    }

    @Test
    public void shareScrollAndDevelopingScreensWork() {
        // the share test sends a web page to Weibo; the user cancels
        Activity share = HostSteps.start(new Intent(app, TestShareActivity.class));
        share.findViewById(R.id.rightTV).performClick();
        SendMultiMessageToWeiboRequest sent = (SendMultiMessageToWeiboRequest) WeiboShareSDK.getLastRequest();
        assertEquals("http://www.baidu.com", ((WebpageObject) sent.multiMessage.mediaObject).actionUrl);
        WeiboShareSDK.getLastListener().onCancel();
        assertEquals("用户取消了分享", ShadowToast.getTextOfLatestToast());

        // the sliding menu test flips to the second page and back
        Activity scroll = HostSteps.start(new Intent(app, ScrollTestActivity.class));
        ViewGroup menu = scroll.findViewById(R.id.scroll);
        ViewGroup pages = (ViewGroup) menu.getChildAt(0);
        ((ViewGroup) pages.getChildAt(0)).getChildAt(0).performClick();
        frames(menu);
        assertTrue("second page shown", menu.getScrollY() > 0);
        ((ViewGroup) pages.getChildAt(1)).getChildAt(0).performClick();
        frames(menu);
        assertEquals(0, menu.getScrollY());

        // the in-development page shows its title and goes back
        Activity developing = HostSteps.start(new Intent(app, DevelopingActivity.class));
        assertEquals(app.getString(R.string.head_developing), ((TextView) developing.findViewById(R.id.head_title)).getText().toString());
        developing.findViewById(R.id.head_back).performClick();
        assertTrue(developing.isFinishing());
    }

    /** Runs the frames of a scroll animation (Robolectric draws none by itself). */
    private static void frames(ViewGroup view) {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            view.computeScroll();
        }
    }

    /** The stand-in's trades, by out_trade_no. */
    private Map<?, ?> trades() throws Exception {
        Field store = BackendServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object st = store.get(server);
        Field trades = st.getClass().getDeclaredField("trades");
        trades.setAccessible(true);
        return (Map<?, ?>) trades.get(st);
    }
}
