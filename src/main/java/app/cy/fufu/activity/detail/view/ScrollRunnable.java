/*
 * Runnable that forwards each run to its layout's animateStep, advancing one animation frame.
 */
package app.cy.fufu.activity.detail.view;

class ScrollRunnable implements Runnable {
    ScrollRunnable(ScrollRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.animateStep();
    }

    final ScrollRelativeLayout layout;
}
