/*
 * Applies a loaded cart list to ShoppingCartActivity. onSuccess stores the list in cartItems and
 * hands it to cartAdapter. onDone redraws the adapter, clears the static allSelected flag and
 * resets the select-all icon. Both methods then run the same empty check: with no rows the header
 * is shown and the list hidden, otherwise the reverse.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;

import java.util.List;

import app.cy.fufu.data.personal_center.ShoppingCartListener;

class ShoppingCartLoadCallback extends ShoppingCartListener
{
    final ShoppingCartActivity activity;

    ShoppingCartLoadCallback(ShoppingCartActivity shoppingcartactivity1)
    {
        activity = shoppingcartactivity1;
    }

    @Override
    public void onDone()
    {
        super.onDone();
        activity.cartAdapter.notifyDataSetChanged();
        // Reloading drops any select-all state, and the icon is reset in the same step so the flag
        // and the picture stay in agreement.
        ShoppingCartActivity.allSelected = false;
        activity.selectAllIcon.setImageResource(0x7f03015c);
        if(activity.cartAdapter.getCount() == 0)
        {
            activity.headerView.setVisibility(View.VISIBLE);
            activity.cartList.setVisibility(View.GONE);
        } else
        {
            activity.headerView.setVisibility(View.GONE);
            activity.cartList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Integer integer)
    {
        super.onError(integer);
    }

    @Override
    public void onSuccess(List list)
    {
        super.onSuccess(list);
        activity.cartItems = list;
        activity.cartAdapter.setCarts(activity.cartItems);
        if(activity.cartAdapter.getCount() == 0)
        {
            activity.headerView.setVisibility(View.VISIBLE);
            activity.cartList.setVisibility(View.GONE);
            return;
        } else
        {
            activity.headerView.setVisibility(View.GONE);
            activity.cartList.setVisibility(View.VISIBLE);
            return;
        }
    }
}
