/*
 * Receives a geocoding result along with the searched address and the caller's extra value.
 */
package app.dravonia.utils;

import java.io.Serializable;

public interface GeocodeCallback {
	void onGeocoded(boolean success, String address, double lat, double lng, Serializable extra);
}
