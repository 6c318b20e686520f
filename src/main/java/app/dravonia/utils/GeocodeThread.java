/*
 * Runs GeocodeSearcher.searchLocally off the calling thread, since the platform Geocoder lookup
 * blocks.
 */
package app.dravonia.utils;

class GeocodeThread extends Thread {
	final GeocodeSearcher owner;
	final String address;

	GeocodeThread(GeocodeSearcher owner, String address) {
		this.owner = owner;
		this.address = address;
	}
	
	@Override
	public void run() {
		this.owner.searchLocally(this.address);
	}
}
