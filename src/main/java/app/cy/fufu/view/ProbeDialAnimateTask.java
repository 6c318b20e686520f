/*
 * Runnable that calls animateRotation(true) on its ProbeDialView whenever it is run.
 */
package app.cy.fufu.view;

class ProbeDialAnimateTask implements Runnable {

    final ProbeDialView dialView;

    ProbeDialAnimateTask(ProbeDialView dialView) {
        this.dialView = dialView;
    }

    @Override
    public void run() {
        dialView.animateRotation(true);
    }
}
