/*
 * Opens the detail screen of a tapped service item. The item's "view"+id tag is stripped back to
 * the id, for example "view42" to "42". That id fills both orderId and id of a new ServiceInfo.
 */
package app.dravonia.fragment;

import android.content.Context;
import android.view.View;

import app.cy.fufu.data.zxs.ServiceInfo;
import app.dravonia.utils.ActivityNavigator;

class ServiceOrderClickListener implements View.OnClickListener {

    final HomeFragment parentFragment;

    ServiceOrderClickListener(HomeFragment homeFragment) {
        parentFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        String id = view.getTag().toString().replace("view", "");

        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.orderId = id;
        serviceInfo.id = id;

        ActivityNavigator.getInstance((Context) parentFragment.activity).openServiceDetailHere(serviceInfo);
    }
}
