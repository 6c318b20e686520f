/*
 * Runnable that calls startTick on its ProbeDialView each time it runs.
 */
package app.cy.fufu.view;

class ProbeDialUpdateTask implements Runnable {

    final ProbeDialView dialView;

    ProbeDialUpdateTask(ProbeDialView dialView) {
        this.dialView = dialView;
    }

    @Override
    public void run() {
        dialView.startTick();
    }
}
