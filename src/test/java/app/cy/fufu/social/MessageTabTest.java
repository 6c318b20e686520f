package app.cy.fufu.social;

import android.content.Intent;
import android.widget.PopupWindow;

import app.cy.fufu.R;
import app.cy.fufu.account.AccountSteps;
import app.cy.fufu.activity.MainActivity;
import app.cy.fufu.activity.message.AddGroupActivity;
import app.cy.fufu.activity.message.FriendsListActivity;
import app.cy.fufu.activity.message.GrabDemandsActivity;
import app.cy.fufu.activity.message.SystemMessageActivity;
import app.cy.fufu.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J39-J42 are reached from the main screen's messages tab: its "+" menu, the system messages and the grab feed. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountSteps.startServer();
    }

    @After
    public void tearDown() {
        AccountSteps.stopServer(server);
    }

    private static String started(MainActivity main) {
        Intent next = SocialSteps.nextStarted(main);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void messagesTabOpensGroupsFriendsSystemMessagesAndGrabFeed() throws Exception {
        SocialSteps.logIn(SocialSteps.account(server, "13900000081"));
        MainActivity main = SocialSteps.open(MainActivity.class, null);
        main.findViewById(R.id.ll_main_tab_msg).performClick();
        SocialSteps.settle();

        main.findViewById(R.id.msg_tab_add).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the + menu", menu);
        menu.getContentView().findViewById(R.id.msg_menu_group_chat).performClick();
        assertEquals(AddGroupActivity.class.getName(), started(main));
        main.findViewById(R.id.msg_tab_add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.msg_menu_invite_friend).performClick();
        assertEquals(FriendsListActivity.class.getName(), started(main));

        main.findViewById(R.id.msg_tab_system_messages).performClick();
        assertEquals(SystemMessageActivity.class.getName(), started(main));
        main.findViewById(R.id.msg_tab_grab_demands).performClick();
        assertEquals(GrabDemandsActivity.class.getName(), started(main));
    }
}
