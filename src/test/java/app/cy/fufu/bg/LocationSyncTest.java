package app.cy.fufu.bg;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;

import app.cy.fufu.HostSteps;
import app.cy.fufu.activity.WelcomeActivity;
import app.cy.fufu.backend.BackendServer;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.service.LocationService;
import app.dravonia.utils.PropertyStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J45: the welcome screen starts the location service; a fix is stored, broadcast and sent to the backend as the user's city. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceShadow.class)
public class LocationSyncTest {
    private BackendServer server;
    private final List<ServiceController<LocationService>> services = new ArrayList<ServiceController<LocationService>>();

    @Before
    public void setUp() throws Exception {
        server = BgSteps.startServer();
        PropertyStore.instances.clear();
        PlaceShadow.city = "Shenzhen";
    }

    @After
    public void tearDown() throws Exception {
        for (ServiceController<LocationService> s : services) {
            s.destroy();
        }
        BgSteps.stopServer(server);
    }

    @Test
    public void fixFromWelcomeStartIsStoredBroadcastAndSyncedAsCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BgSteps.registerAndLogIn(app, "13800138045", "secret123");
        final List<Postion> heard = new ArrayList<Postion>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add((Postion) intent.getSerializableExtra("geo"));
            }
        }, new IntentFilter("app.cy.fufu.tasks.location.changed"));

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true); // the user's location setting is on
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        startFromWelcome(app);
        HostSteps.settle(); // the tracker thread asks for updates

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(114.06);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        HostSteps.settle();

        assertEquals("one fix broadcast", 1, heard.size());
        assertEquals("Shenzhen", heard.get(0).getCity());
        Postion stored = Postion.fromShared(app, null);
        assertNotNull(stored);
        assertEquals(22.54, stored.getLat(), 1e-6);
        assertEquals("Shenzhen", stored.getCity());

        // the city task retries every 2 s until the backend takes the city
        String session = Login.getInstance(app).getSessionId();
        String city = null;
        for (int i = 0; i < 60 && !"Shenzhen".equals(city); i++) {
            Thread.sleep(100);
            city = new JSONObject(BgSteps.postAs(session, "myInfo")).getJSONObject("records").optString("city");
        }
        assertEquals("Shenzhen", city); // kept decoded: the app shows it as it comes
    }

    @Test
    public void cityUpdateStopsWhenTheServiceIsDestroyed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BgSteps.registerAndLogIn(app, "13800138046", "secret123");
        startFromWelcome(app); // no fix yet: the city task waits for one
        for (ServiceController<LocationService> s : services) {
            s.destroy();
        }
        services.clear();

        Postion later = new Postion();
        later.city = "Shenzhen";
        later.setLat(22.54);
        later.setLng(114.06);
        PropertyStore.getInstance(app).putObject("geo", later);
        Thread.sleep(3000); // longer than the task's 2 s retry
        String session = Login.getInstance(app).getSessionId();
        assertEquals("", new JSONObject(BgSteps.postAs(session, "myInfo")).getJSONObject("records").optString("city"));
    }

    /** The welcome screen asks for the services; the host runs them (location tracker, then the city update task). */
    private void startFromWelcome(Application app) {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (LocationService.class.getName().equals(started.getComponent().getClassName())) {
                services.add(Robolectric.buildService(LocationService.class, started).create().startCommand(0, services.size() + 1));
            }
        }
        assertEquals("location and city update started", 2, services.size());
    }
}
