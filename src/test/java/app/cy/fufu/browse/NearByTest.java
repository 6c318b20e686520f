package app.cy.fufu.browse;

import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.MainActivity;
import app.cy.fufu.activity.detail.ServiceDetailActivity;
import app.cy.fufu.fragment.detail.NearByGDFragment;
import app.cy.fufu.tasks.LocationTracker;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J17: the near-by tab marks the services (or demands) around the map centre; a marker's card opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class NearByTest {
    private BrowseFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new BrowseFixture();
        BrowseFixture.Session seller = fx.account("13900000061", "sex=1&age=33");
        fx.publish(seller, 1, "Guitar lessons", 12000);
        fx.publish(seller, 1, "Car wash", 5000);
        fx.publishAt(seller, 1, "Far away", 5000, 31.2304, 121.4737);
        fx.publish(seller, 2, "Move a sofa", 9000);
    }

    @After
    public void tearDown() {
        fx.stop();
    }

    @Test
    public void marksWhatIsNearAndOpensItsDetail() throws Exception {
        // a location fix arrives
        Location fix = new Location("network");
        fix.setLatitude(BrowseFixture.LAT);
        fix.setLongitude(BrowseFixture.LNG);
        new LocationTracker(fx.app).onLocationChanged(fix);

        MainActivity main = (MainActivity) HostSteps.start(new Intent(fx.app, MainActivity.class));
        HostSteps.settle();
        main.findViewById(R.id.ll_main_tab_nearby).performClick();
        HostSteps.settle();
        NearByGDFragment nearBy = null;
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NearByGDFragment) {
                nearBy = (NearByGDFragment) f;
            }
        }
        assertNotNull(nearBy);
        View root = nearBy.getView();
        MapView map = find(root, MapView.class);
        assertEquals("the two near services", 2, map.getMap().getMapScreenMarkers().size());

        EditText keyword = (EditText) root.findViewById(R.id.edit_search_text);
        keyword.setText("nothing like this");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HostSteps.settle();
        assertEquals(0, map.getMap().getMapScreenMarkers().size());
        keyword.setText("Guitar");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HostSteps.settle();
        List<Marker> markers = map.getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());

        nearBy.onMarkerClick(markers.get(0));
        View card = root.findViewById(R.id.nearby_info);
        assertEquals(View.VISIBLE, card.getVisibility());
        slide();
        nearBy.onMarkerClick(markers.get(0));
        slide();
        assertTrue("the card slides open at a second tap", card.getPaddingTop() < card.getHeight() / 2);
        card.performClick();
        assertEquals(ServiceDetailActivity.class.getName(), BrowseSteps.nextStartedName(main));

        keyword.setText("");
        root.findViewById(R.id.demand_mode).performClick();
        HostSteps.settle();
        assertEquals("the near demand", 1, map.getMap().getMapScreenMarkers().size());
    }

    /** Lets the card's 500 ms slide run frame by frame (it reads the wall clock). */
    private static void slide() throws InterruptedException {
        for (int i = 0; i < 12; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
