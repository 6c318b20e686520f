package app.cy.fufu.adapter.list;

import android.view.View;

import app.cy.fufu.data.personal_center.ShoppingCart;

/**
 * The callback gets the entry's service id, which it deletes from the cart, before the entry is
 * removed from the list.
 */
class ShoppingCartRemoveListener implements View.OnClickListener {
    final ShoppingCartAdapter owner;
    final int position;

    ShoppingCartRemoveListener(ShoppingCartAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.callback.onResult(((ShoppingCart) owner.carts.get(position)).getServiceId());
        owner.carts.remove(position);
        // Refreshing rebuilds rows, so the positions captured by listeners match the shortened
        // list.
        owner.notifyDataSetChanged();
    }
}
