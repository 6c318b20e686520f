/*
 * Callback for the praise requests sent by ServiceListAdapter. Success and error pass straight to
 * the ActionCallback base; owner is kept but not read here.
 */
package app.cy.fufu.adapter.city;

import app.dravonia.utils.ActionCallback;

class CountCallback extends ActionCallback {
    final ServiceListAdapter owner;

    CountCallback(ServiceListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
    }

    @Override
    public void onError(Integer errType) {
        super.onError(errType);
    }
}
