package app.cy.fufu.publish;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Test shadow of the platform geocoder: answers name lookups from the places a test adds. */
@Implements(Geocoder.class)
public class KnownPlacesGeocoder {
    static final List<Address> places = new ArrayList<Address>();

    static void add(String line, double lat, double lng) {
        Address a = new Address(Locale.getDefault());
        a.setAddressLine(0, line);
        a.setLatitude(lat);
        a.setLongitude(lng);
        places.add(a);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected void getFromLocationName(String name, int maxResults, double lowerLeftLatitude, double lowerLeftLongitude,
            double upperRightLatitude, double upperRightLongitude, Geocoder.GeocodeListener listener) {
        List<Address> found = new ArrayList<Address>();
        for (Address a : places) {
            if (found.size() < maxResults && name.contains(a.getAddressLine(0))) {
                found.add(a);
            }
        }
        listener.onGeocode(found);
    }
}
