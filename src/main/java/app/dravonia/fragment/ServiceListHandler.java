/*
 * Opens ServiceListActivity for every message it receives, starting it from the HomeFragment with
 * that fragment's activity as context and message.what in the "channel" extra.
 */
package app.dravonia.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.cy.fufu.activity.probe.ServiceListActivity;

class ServiceListHandler extends Handler {
    final HomeFragment fragment;

    ServiceListHandler(HomeFragment homeFragment) {
        super();
        this.fragment = homeFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Intent intent = new Intent(this.fragment.activity, ServiceListActivity.class);
        // what is passed as a decimal string, so what 3 gives channel "3".
        intent.putExtra("channel", String.valueOf(message.what));
        this.fragment.startActivity(intent);
    }
}
