package app.cy.fufu.im;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.MainActivity;
import app.cy.fufu.im.chatuidemo.activity.ChatActivity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38: a text typed and sent on the chat screen reaches the peer's conversation as one unread message, counted on the main screen's messages tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, at a phone's width
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@RunWith(RobolectricTestRunner.class)
public class ChatFlowTest {

    @Test
    public void textSentFromChatScreenArrivesUnreadForPeer() throws Exception {
        login("chat_b", "pwb");   // B exists and is logged out when A writes
        EMChatManager.getInstance().logout();
        login("chat_a", "pwa");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("imname", "chat_b").putExtra("userId", "2").putExtra("userName", "B");
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = controller.get();
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("hello B");
        chat.findViewById(R.id.btn_send).performClick();

        EMConversation sent = EMChatManager.getInstance().getConversation("chat_b");
        assertEquals(1, sent.getMsgCount());
        EMMessage mine = sent.getLastMessage();
        for (int i = 0; i < 100 && mine.status != EMMessage.Status.SUCCESS; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(EMMessage.Status.SUCCESS, mine.status);
        assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());
        controller.pause().stop().destroy();
        EMChatManager.getInstance().logout();

        login("chat_b", "pwb");
        EMConversation received = EMChatManager.getInstance().getConversation("chat_a");
        assertEquals(1, received.getMsgCount());
        assertEquals(1, received.getUnreadMsgCount());
        EMMessage message = received.getLastMessage();
        assertEquals(EMMessage.Direct.RECEIVE, message.direct);
        assertEquals("chat_a", message.getFrom());
        assertEquals("hello B", ((TextMessageBody) message.getBody()).getMessage());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView badge = (TextView) main.findViewById(R.id.unread_address_number);
        assertEquals("1", badge.getText().toString());
        assertTrue("the unread badge shows", badge.isShown() && badge.getWidth() > 0);
    }

    private static void login(String user, String password) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final boolean[] ok = new boolean[1];
        EMChatManager.getInstance().login(user, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                ok[0] = true;
                done.countDown();
            }

            @Override
            public void onError(int code, String error) {
                done.countDown();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue("logged in as " + user, ok[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
