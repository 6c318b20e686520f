package app.cy.fufu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.FeedbackActivity;
import app.cy.fufu.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Rule: text the server's sensitive-word check flags is named to the user and not sent on. */
@RunWith(RobolectricTestRunner.class)
public class SensitiveWordRuleTest {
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
    public void flaggedTextIsNotSent() throws Exception {
        AccountSteps.register(server, "13700000004", "secret7");
        AccountSteps.logIn(RuntimeEnvironment.getApplication(), "13700000004", "secret7");
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        ((EditText) screen.findViewById(R.id.feedback_content)).setText("where to gamble tonight");
        screen.findViewById(R.id.send).performClick();
        HostSteps.settle();

        assertEquals(screen.getString(R.string.feedback_text, ":gamble"), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
