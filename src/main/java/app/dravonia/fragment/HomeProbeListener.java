/*
 * Receives the home data request made in HomeFragment.onResume. On success it fills and shows the
 * banner, then passes the service list to bindServiceItems. Start, end and failure only defer to
 * the base listener.
 */
package app.dravonia.fragment;

import app.cy.fufu.data.probe.Probe;

class HomeProbeListener extends Probe.HomeListener {

    final HomeFragment homeFragment;

    HomeProbeListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void end() {
        super.end();
    }

    @Override
    public void failed(Integer e) {
        super.failed(e);
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void success(Probe probe) {
        super.success(probe);
        homeFragment.banner.setBanners(probe.getBanner());
        homeFragment.banner.setVisibility(android.view.View.VISIBLE);
        homeFragment.bindServiceItems(probe.getServiceList());
    }
}
