package app.cy.fufu.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.DefriendActivity;
import app.cy.fufu.wallet.WalletSteps;
import app.dravonia.utils.Base64;

import com.easemob.chat.EMContactManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J37: the blacklist shows the users I blocked in chat; removing one takes them off the IM blacklist for good. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistJobTest {
    private WalletSteps steps;

    @Before
    public void setUp() throws Exception {
        steps = new WalletSteps();
        steps.logInAs("13800138037");
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    @Test
    public void blockedUserIsListedAndRemoved() throws Exception {
        String[] other = steps.otherUser("13900139037");
        steps.postAs(other[0], "modifyMyInfo", "nickName", Base64.encode("Zhao"));
        String imname = steps.ask("getUserInfoFromUserId", "hisUserId", other[1]).getString("imusername");
        // blocked from a chat (BlacklistAddTask): on the IM server only
        EMContactManager.getInstance().addUserToBlackList(imname, false);

        Activity screen = HostSteps.start(new Intent(steps.app, DefriendActivity.class));
        ProfileSteps.settle();
        ListView list = (ListView) screen.findViewById(R.id.friend_listview);
        assertEquals(View.GONE, screen.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(shows(row, "Zhao"));

        // the row's right-hand panel removes the user
        ProfileSteps.click(((ViewGroup) row).getChildAt(1));
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(EMContactManager.getInstance().getBlackListUsernamesFromServer().contains(imname));
        screen = HostSteps.start(new Intent(steps.app, DefriendActivity.class));
        ProfileSteps.settle();
        assertEquals(0, ((ListView) screen.findViewById(R.id.friend_listview)).getAdapter().getCount());
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
