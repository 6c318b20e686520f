package app.cy.fufu.adapter.list;

import android.view.View;

/**
 * The callback gets the position as text, e.g. "2", before the entry is removed.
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
        owner.callback.onResult(String.valueOf(position));
        owner.carts.remove(position);
        // Refreshing rebuilds rows, so the positions captured by listeners match the shortened
        // list.
        owner.notifyDataSetChanged();
    }
}
