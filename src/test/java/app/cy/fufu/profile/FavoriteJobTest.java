package app.cy.fufu.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.FavoriteActivity;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.wallet.WalletSteps;
import app.dravonia.utils.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J34: my favourites are listed and searched (a keyword that matches nothing shows the empty tile), praised and removed. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteJobTest {
    private WalletSteps steps;

    @Before
    public void setUp() throws Exception {
        steps = new WalletSteps();
        steps.logInAs("13800138034");
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    @Test
    public void favouriteIsSearchedPraisedAndRemoved() throws Exception {
        collectGuitarLessonOf("13900139034");
        ProfileSteps.locate();

        Activity favorites = HostSteps.start(new Intent(steps.app, FavoriteActivity.class));
        ProfileSteps.settle();
        ListView list = (ListView) favorites.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());

        search(favorites, "piano");
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.empty_tile).getVisibility());
        search(favorites, "guitar");
        assertEquals(View.GONE, favorites.findViewById(R.id.empty_tile).getVisibility());

        View row = list.getAdapter().getView(0, null, list);
        ProfileSteps.click(row.findViewById(R.id.video_checkable_icon));
        assertEquals(ProfileSteps.string(R.string.praise_success), ProfileSteps.toast());
        assertEquals(1, steps.ask("myCollection", "keyword", "").getJSONArray("serviceList").getJSONObject(0).getInt("isPraiseByMe"));

        row = list.getAdapter().getView(0, null, list);
        ProfileSteps.click(row.findViewById(R.id.immediate_chat_icon));
        assertEquals(ProfileSteps.string(R.string.favorite_delete_success), ProfileSteps.toast());
        assertTrue(steps.ask("myCollection", "keyword", "").getJSONArray("serviceList").length() == 0);
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.empty_tile).getVisibility());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void favouritesLoadWhenTheLocationArrivesAfterOpening() throws Exception {
        collectGuitarLessonOf("13900139035");

        Activity favorites = HostSteps.start(new Intent(steps.app, FavoriteActivity.class));
        ProfileSteps.settle();
        ListView list = (ListView) favorites.findViewById(R.id.list_view);
        assertEquals(0, list.getAdapter().getCount());

        // the location service's part: the fix is stored, then broadcast
        ProfileSteps.locate();
        steps.app.sendBroadcast(new Intent("app.cy.fufu.tasks.location.changed")
                .putExtra("geo", Postion.fromShared(steps.app, null)));
        ProfileSteps.settle();
        assertEquals(1, list.getAdapter().getCount());
    }

    /** A seller publishes a guitar lesson and this user adds it to the favourites. */
    private void collectGuitarLessonOf(String sellerPhone) throws Exception {
        String[] seller = steps.otherUser(sellerPhone);
        int item = WalletSteps.records(steps.postAs(seller[0], "publishService", "title", Base64.encode("Guitar lesson"),
                "price_type", "1", "buyout", "8000")).getInt("serviceId");
        steps.post("collectionDelCollection", false, "serviceId", "" + item, "type", "1");
    }

    private static void search(Activity a, String keyword) {
        EditText box = (EditText) a.findViewById(R.id.edit_keywords);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProfileSteps.settle();
    }
}
