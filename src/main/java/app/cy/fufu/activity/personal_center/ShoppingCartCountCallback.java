/*
 * Callback for each cart update started from ShoppingCartActivity. Each success redraws the cart
 * list and advances the activity's pendingCount. It then shows the empty header or the list,
 * depending on whether the adapter still has rows. Errors only reach the base callback and do not
 * advance the count.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;

import app.dravonia.utils.ActionCallback;

class ShoppingCartCountCallback extends ActionCallback
{
    final ShoppingCartActivity activity;

    ShoppingCartCountCallback(ShoppingCartActivity shoppingcartactivity1)
    {
        activity = shoppingcartactivity1;
    }

    @Override
    public void onSuccess()
    {
        super.onSuccess();
        activity.cartAdapter.notifyDataSetChanged();
        // Counts finished updates; once the count equals selectedCarts.size(), the loading dialog
        // is shown and dismissed at once, and the checked-out selection and the count start again.
        activity.pendingCount = 1 + activity.pendingCount;
        // selectedCarts is static and shared. Example: with three selected carts, the third
        // success makes pendingCount 3, which equals the size and triggers the reset.
        if(activity.pendingCount == ShoppingCartActivity.selectedCarts.size())
        {
            ShoppingCartActivity.selectedCarts.clear();
            activity.pendingCount = 0;
            activity.showLoadingDialog();
            activity.dismissLoading();
        }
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

    @Override
    public void onError(Integer integer)
    {
        super.onError(integer);
    }
}
