package app.cy.fufu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/** J9: an empty text is refused on the spot; a text that passes the word check is sent as feedback. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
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
    public void sendsFeedback() throws Exception {
        AccountSteps.register(server, "13700000003", "secret7");
        AccountSteps.logIn(RuntimeEnvironment.getApplication(), "13700000003", "secret7");
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        screen.findViewById(R.id.send).performClick();
        assertEquals(screen.getString(R.string.please_input_feedback), ShadowToast.getTextOfLatestToast());
        HostSteps.settle();
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.feedback_content)).setText("The map could show more helpers.");
        screen.findViewById(R.id.send).performClick();
        HostSteps.settle();

        assertEquals(screen.getString(R.string.network_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
