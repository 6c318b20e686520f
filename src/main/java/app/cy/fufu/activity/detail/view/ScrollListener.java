/*
 * Callbacks around a ScrollRelativeLayout slide, each given the start payload.
 */
package app.cy.fufu.activity.detail.view;

import java.io.Serializable;

public interface ScrollListener {
    void onStart(Serializable payload);

    void onStop(Serializable payload);
}
