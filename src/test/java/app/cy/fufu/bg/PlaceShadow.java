package app.cy.fufu.bg;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The device's geocoder in the location test: every point lies in the city the test names. */
@Implements(Geocoder.class)
public class PlaceShadow {
    static volatile String city;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) {
        List<Address> out = new ArrayList<Address>();
        Address a = new Address(Locale.CHINA);
        a.setLocality(city);
        a.setLatitude(lat);
        a.setLongitude(lng);
        a.setAddressLine(0, city + " street");
        out.add(a);
        return out;
    }
}
