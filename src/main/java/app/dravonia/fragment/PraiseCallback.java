/*
 * Callback for praise requests sent by PraiseClickListener. Both outcomes only defer to the base
 * ActionCallback and leave the fragment unchanged.
 */
package app.dravonia.fragment;

import app.dravonia.utils.ActionCallback;

class PraiseCallback extends ActionCallback {

    final HomeFragment homeFragment;

    PraiseCallback(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
    }

    @Override
    public void onError(Integer error) {
        super.onError(error);
    }
}
