package app.cy.fufu.browse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.MainActivity;
import app.cy.fufu.activity.WebViewActivity;
import app.cy.fufu.activity.personal_center.LogInActivity;
import app.cy.fufu.activity.probe.SelectedCityListActivity;
import app.cy.fufu.activity.probe.ServiceListActivity;
import app.cy.fufu.data.personal_center.Config;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.personal_center.LoginListener;
import app.cy.fufu.data.probe.CityList;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.http.RequestParams;
import app.cy.fufu.view.BannerView;
import app.dravonia.fragment.HomeFragment;
import app.dravonia.utils.PropertyStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12: the home tab shows homePage's banners and services, praises a service and leads to the lists and the city chooser. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private BrowseFixture fx;
    private String firstId;

    @Before
    public void setUp() throws Exception {
        fx = new BrowseFixture();
        BrowseFixture.Session seller = fx.account("13900000041", "sex=1&age=40");
        firstId = fx.publish(seller, 1, "Guitar lessons", 12000);
        fx.publish(seller, 1, "Car wash", 5000);
        fx.publish(seller, 1, "House cleaning", 8000);
        fx.account("13900000042", null);
    }

    @After
    public void tearDown() {
        fx.stop();
    }

    @Test
    public void showsServicesBannersAndPraisesOnceLoggedIn() throws Exception {
        MainActivity main = openMain();
        ViewGroup services = (ViewGroup) main.findViewById(R.id.probe_service_list_container);
        assertEquals(3, services.getChildCount());
        assertTrue("the service rows have room", services.getChildAt(0).getHeight() > 0);

        // a web banner opens the web page screen
        BannerView banner = (BannerView) main.findViewById(R.id.bannerView);
        banner.getCurrentImage().performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(WebViewActivity.class.getName(), BrowseSteps.nextStartedName(main));

        // the entries below the dial open the lists
        main.findViewById(R.id.btn_service).performClick();
        assertEquals(ServiceListActivity.class.getName(), BrowseSteps.nextStartedName(main));

        // praising asks for a log-in first
        View praise = services.findViewWithTag("view" + firstId).findViewById(R.id.Probe_map_service_list_item_praise_icon);
        praise.performClick();
        assertEquals(LogInActivity.class.getName(), BrowseSteps.nextStartedName(main));
        assertEquals(0, praises());

        fx.logInApp("13900000042");
        main = openMain();
        services = (ViewGroup) main.findViewById(R.id.probe_service_list_container);
        View row = services.findViewWithTag("view" + firstId);
        row.findViewById(R.id.Probe_map_service_list_item_praise_icon).performClick();
        HostSteps.settle();
        assertEquals(1, praises());
        assertEquals("1", ((TextView) row.findViewWithTag("textView" + firstId)).getText().toString());
    }

    @Test
    public void afterTheListReordersEachCardPraisesItsOwnService() throws Exception {
        fx.logInApp("13900000042");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(fx.app, MainActivity.class)).setup();
        HostSteps.settle();
        ViewGroup services = (ViewGroup) main.get().findViewById(R.id.probe_service_list_container);
        // praising the last card brings it to the top of the next home list
        services.getChildAt(2).findViewById(R.id.Probe_map_service_list_item_praise_icon).performClick();
        HostSteps.settle();
        main.pause().resume();
        HostSteps.settle();
        // each card's praise now goes to the service it shows and opens (its "view" tag)
        for (int i = 0; i < services.getChildCount(); i++) {
            services.getChildAt(i).findViewById(R.id.Probe_map_service_list_item_praise_icon).performClick();
        }
        HostSteps.settle();
        for (int i = 0; i < services.getChildCount(); i++) {
            String id = services.getChildAt(i).getTag().toString().replace("view", "");
            assertEquals(1, fx.call("getOneServiceDetail", "id=" + id, null).getIntValue("praiseNum"));
        }
    }

    @Test
    public void cityChooserListsTheCachedConfigAndReturnsTheChosenCity() {
        cacheConfig();
        MainActivity main = openMain();
        main.findViewById(R.id.btn_select_city).performClick();
        Intent chooser = BrowseSteps.nextStarted(main);
        assertEquals(SelectedCityListActivity.class.getName(), chooser.getComponent().getClassName());

        Activity cities = HostSteps.start(chooser);
        ListView list = (ListView) cities.findViewById(R.id.city_list);
        assertNotNull(list.getAdapter());
        list.performItemClick(null, 3, 3);
        assertEquals(1000, shadowOf(cities).getResultCode());
        Intent result = shadowOf(cities).getResultIntent();
        String city = result.getStringExtra("cityName");
        assertNotNull(city);

        home(main).onActivityResult(1000, 1000, result);
        assertEquals(city, ((TextView) main.findViewById(R.id.txt_city)).getText().toString());
    }

    @Test
    public void firstCityOfTheListCanBeChosen() {
        cacheConfig();
        Activity cities = HostSteps.start(new Intent(fx.app, SelectedCityListActivity.class));
        ((ListView) cities.findViewById(R.id.city_list)).performItemClick(null, 2, 2);
        assertEquals(((CityList) Config.getCityList().get(0)).getCityname(), shadowOf(cities).getResultIntent().getStringExtra("cityName"));
    }

    @Test
    public void currentCityEntryIsTheStoredPosition() {
        cacheConfig();
        Postion here = Postion.getDefault(true);
        here.setCity("杭州");
        PropertyStore.getInstance(fx.app).putObject("geo", here);
        Activity cities = HostSteps.start(new Intent(fx.app, SelectedCityListActivity.class));
        ListView list = (ListView) cities.findViewById(R.id.city_list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.currentCity).performClick();
        assertEquals("杭州", shadowOf(cities).getResultIntent().getStringExtra("cityName"));
    }

    @Test
    public void lastCityOfTheListCanBeTapped() {
        cacheConfig();
        Activity cities = HostSteps.start(new Intent(fx.app, SelectedCityListActivity.class));
        ListView list = (ListView) cities.findViewById(R.id.city_list);
        // a tap asks the adapter for the row's id, as the list does on a touch
        shadowOf(list).performItemClick(list.getCount() - 1);
        List all = Config.getCityList();
        assertEquals(((CityList) all.get(all.size() - 1)).getCityname(), shadowOf(cities).getResultIntent().getStringExtra("cityName"));
    }

    /** The configuration the app caches at start (the city list among it). */
    private void cacheConfig() {
        Config.getInstance(fx.app);
        Login.inquiryConfig(fx.app, new RequestParams(fx.app), new LoginListener() {
            @Override
            public void onResult(String result) {
                Config.saveConfigDate(result);
            }
        }, Login.LOGIN_STATE_INQUIRY_CONFIG);
        HostSteps.settle();
    }

    private MainActivity openMain() {
        MainActivity main = (MainActivity) HostSteps.start(new Intent(fx.app, MainActivity.class));
        HostSteps.settle();
        return main;
    }

    private static HomeFragment home(MainActivity main) {
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home fragment");
    }

    private int praises() throws Exception {
        return fx.call("getOneServiceDetail", "id=" + firstId, null).getIntValue("praiseNum");
    }
}
