package app.cy.fufu.social;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import app.cy.fufu.R;
import app.cy.fufu.account.AccountSteps;
import app.cy.fufu.activity.message.AddFriendActivity;
import app.cy.fufu.activity.message.FriendsListActivity;
import app.cy.fufu.backend.BackendServer;
import app.cy.fufu.data.message.NearbyFriends;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.utils.contacts.ContactReader;
import app.cy.fufu.view.TopNavView;
import app.dravonia.utils.PropertyStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J39: phone contacts matched to users and followed or invited by SMS; people found by nickname; people near me. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    private static final int PAGER = 2131558475, RESULTS = 2131558476, SEARCH_OPEN = 2131558986, SEARCH_TEXT = 2131558848,
            SEARCH_GO = 2131558849, ACTION = R.id.item_add_friend_action;
    private BackendServer server;
    private SocialSteps.User me, ann;

    /** The phone's address book (the contacts provider): Ann uses the app, Bob does not. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"Ann", "139 0000 0072"});
            c.addRow(new Object[]{"Bob", "138-0000-0099"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = AccountSteps.startServer();
        me = SocialSteps.account(server, "13900000071");
        ann = SocialSteps.account(server, "13900000072");
        SocialSteps.call(server, ann, "modifyMyInfo", "nickName", "TmlnaHRpbmdhbGU="); // "Nightingale", Base64 as the app sends it
        SocialSteps.call(server, ann, "updateMyCity", "cityname", "Shenzhen", "lat", "22.5953", "lng", "113.9525");
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
    }

    @After
    public void tearDown() {
        AccountSteps.stopServer(server);
    }

    private String follows() throws Exception {
        return SocialSteps.call(server, null, "getFans", "godId", ann.id).toJSONString();
    }

    @Test
    public void contactsAreMatchedFollowedOrInvited() throws Exception {
        SocialSteps.logIn(me);
        ContactReader.getInstance(RuntimeEnvironment.getApplication()).syncContacts();
        FriendsListActivity screen = SocialSteps.open(FriendsListActivity.class, null);
        ListView contacts = (ListView) screen.findViewById(R.id.social_list);
        assertEquals(2, SocialSteps.rows(contacts).getCount());
        // Ann, found on the server, comes first with a follow button; Bob gets an invitation
        SocialSteps.row(contacts, 0).findViewById(ACTION).performClick();
        SocialSteps.settle();
        assertTrue(follows(), follows().contains("\"id\":\"" + me.id + "\""));
        SocialSteps.row(contacts, 1).findViewById(ACTION).performClick();
        Intent sms = SocialSteps.nextStarted(screen);
        assertEquals("smsto:13800000099", sms.getData().toString());
    }

    @Test
    public void searchByNicknameThenFollow() throws Exception {
        SocialSteps.logIn(me);
        FriendsListActivity screen = SocialSteps.open(FriendsListActivity.class, null);
        screen.findViewById(SEARCH_OPEN).performClick();
        ((EditText) screen.findViewById(SEARCH_TEXT)).setText("Nightin");
        screen.findViewById(SEARCH_GO).performClick();
        SocialSteps.settle();
        ListView results = (ListView) screen.findViewById(RESULTS);
        assertEquals(1, SocialSteps.rows(results).getCount());
        SocialSteps.row(results, 0).findViewById(ACTION).performClick();
        SocialSteps.settle();
        assertTrue(follows(), follows().contains("\"id\":\"" + me.id + "\""));
    }

    @Test
    public void addFriendSearchThenFollow() throws Exception {
        SocialSteps.logIn(me);
        AddFriendActivity screen = SocialSteps.open(AddFriendActivity.class, null);
        ((TopNavView) screen.findViewById(R.id.topnav_add_friends)).getRightView().performClick();
        ((EditText) screen.findViewById(R.id.friend_name_id)).setText("Nightin");
        screen.findViewById(R.id.friends_search_button).performClick();
        SocialSteps.settle();
        SocialSteps.row((ListView) screen.findViewById(R.id.listview), 0).findViewById(ACTION).performClick();
        SocialSteps.settle();
        assertTrue(follows(), follows().contains("\"id\":\"" + me.id + "\""));
        assertEquals(screen.getString(R.string.add_friend_succ), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nearbyListsPeopleAroundShenzhen() throws Exception {
        SocialSteps.logIn(me);
        FriendsListActivity screen = SocialSteps.open(FriendsListActivity.class, null);
        screen.findViewById(2131558774).performClick();
        SocialSteps.settle();
        assertEquals(1, ((ViewPager) screen.findViewById(PAGER)).getCurrentItem());
        ListView nearby = (ListView) screen.findViewById(R.id.social_nearby_list);
        assertEquals(1, SocialSteps.rows(nearby).getCount());
    }

    @Test
    public void nearbyListsPeopleAroundTheStoredPosition() throws Exception {
        SocialSteps.User bea = SocialSteps.account(server, "13900000073");
        SocialSteps.call(server, bea, "updateMyCity", "cityname", "Beijing", "lat", "39.9087", "lng", "116.3975");
        SocialSteps.logIn(me);
        Postion here = Postion.getDefault(true);
        here.setLat(39.9042);
        here.setLng(116.4074);
        PropertyStore.getInstance(RuntimeEnvironment.getApplication()).putObject("geo", here);
        FriendsListActivity screen = SocialSteps.open(FriendsListActivity.class, null);
        screen.findViewById(2131558774).performClick();
        SocialSteps.settle();
        ListView nearby = (ListView) screen.findViewById(R.id.social_nearby_list);
        assertEquals(1, SocialSteps.rows(nearby).getCount());
        assertEquals(bea.id, ((NearbyFriends) SocialSteps.rows(nearby).getItem(0)).getId());
    }
}
