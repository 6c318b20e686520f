/*
 * Opens the service detail screen for a clicked cart entry. It builds a ServiceInfo whose orderId
 * and id both hold the entry's service id and whose title is the entry's title, then navigates
 * using the adapter's context.
 */
package app.cy.fufu.adapter.list;

import android.view.View;

import app.cy.fufu.data.personal_center.ShoppingCart;
import app.cy.fufu.data.zxs.ServiceInfo;
import app.dravonia.utils.ActivityNavigator;

class ShoppingCartItemClickListener implements View.OnClickListener{
    final ShoppingCartAdapter owner;
    final ShoppingCart cart;

    ShoppingCartItemClickListener(ShoppingCartAdapter owner, ShoppingCart cart) {
        this.owner = owner;
        this.cart = cart;
    }

    @Override
    public void onClick(View v) {
        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.orderId = cart.getServiceId();
        serviceInfo.id = serviceInfo.orderId;
        serviceInfo.title = cart.getTitle();
        ActivityNavigator.getInstance(owner.context).openServiceDetailHere(serviceInfo);
    }
}
