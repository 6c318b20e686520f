package app.cy.fufu.bg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.backend.BackendServer;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.pay.tenpay.GetFromWXActivity;
import app.cy.fufu.pay.tenpay.ShowFromWXActivity;
import app.cy.fufu.wxapi.WXEntryActivity;
import app.cy.fufu.wxapi.WXPayEntryActivity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.StandInWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J46: what WeChat sends the app (refresh broadcast, show / get message requests, pay result) reaches the app's handlers. */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbacksTest {

    @Test
    public void weChatIntentsReachRegisterEntryAndPayEntry() {
        Application app = RuntimeEnvironment.getApplication();

        // WeChat's refresh broadcast: the manifest's AppRegister registers the app id again
        WXAPIFactory.createWXAPI(app, null).unregisterApp();
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        HostSteps.settle();
        assertEquals("YOUR_WECHAT_APP_ID", StandInWXAPI.getRegisteredAppId());

        // a message to show: WXEntryActivity opens ShowFromWXActivity, which shows its title
        WXAppExtendObject ext = new WXAppExtendObject();
        ext.extInfo = "ext-42";
        WXMediaMessage msg = new WXMediaMessage(ext);
        msg.title = "From WeChat";
        msg.description = "hello";
        ShowMessageFromWX.Req show = new ShowMessageFromWX.Req();
        show.message = msg;
        Activity entry = HostSteps.start(fromWeChat(app, show));
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(ShowFromWXActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(entry.isFinishing());
        HostSteps.start(next);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("From WeChat", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("ext-42"));

        // WeChat asks for content: GetFromWXActivity answers with a web page under WeChat's transaction
        GetMessageFromWX.Req get = new GetMessageFromWX.Req();
        get.transaction = "tx-7";
        entry = HostSteps.start(fromWeChat(app, get));
        next = shadowOf(entry).getNextStartedActivity();
        assertEquals(GetFromWXActivity.class.getName(), next.getComponent().getClassName());
        Activity getFrom = HostSteps.start(next);
        getFrom.findViewById(R.id.get_webpage).performClick();
        GetMessageFromWX.Resp answer = (GetMessageFromWX.Resp) StandInWXAPI.getLastResponse();
        assertEquals("tx-7", answer.transaction);
        assertEquals("WebPage Title", answer.message.title);
        assertTrue(getFrom.isFinishing());

        // a pay result: WXPayEntryActivity broadcasts it inside the app (cancelled: 4) and closes
        final List<Integer> results = new ArrayList<Integer>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent.getIntExtra("result", -1));
            }
        }, new IntentFilter("app.cy.fufu.pay.tenpay.callback"));
        Activity payEntry = HostSteps.start(StandInWXAPI.answerIntent(app, WXPayEntryActivity.class, new PayResp()));
        HostSteps.settle();
        assertEquals("[4]", results.toString());
        assertTrue(payEntry.isFinishing());
    }

    @Test
    public void authAnswerTheAppDidNotAskForBindsNothing() throws Exception {
        BackendServer server = BgSteps.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            BgSteps.registerAndLogIn(app, "13800138046", "secret123");

            // no WeChat log-in was started, yet an answer with a code arrives at the entry activity
            SendAuth.Resp forged = new SendAuth.Resp();
            forged.code = "wx-auth-9";
            forged.state = "fufu";
            forged.url = "wxappid://oauth?code=wx-auth-9&state=fufu";
            Activity entry = HostSteps.start(StandInWXAPI.answerIntent(app, WXEntryActivity.class, forged));
            HostSteps.settle();
            assertEquals(app.getString(R.string.third_authError), ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
            JSONObject account = new JSONObject(BgSteps.postAs(Login.getInstance(app).getSessionId(), "myAccount")).getJSONObject("records");
            assertEquals("", account.optString("tenpay"));
        } finally {
            BgSteps.stopServer(server);
        }
    }

    /** The intent WeChat sends the app's entry activity for one of its requests. */
    private static Intent fromWeChat(Context context, BaseReq req) {
        Bundle b = new Bundle();
        req.toBundle(b);
        return new Intent(context, WXEntryActivity.class).putExtras(b);
    }
}
