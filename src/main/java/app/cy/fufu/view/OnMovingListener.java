/*
 * Callback pair bracketing a drag, called when it begins and when it stops.
 */
package app.cy.fufu.view;

public interface OnMovingListener {
    void onMoveStart();
    void onMoveEnd();
}
