/*
 * Runnable built from a ProbeDialView, an index and an item; running it calls getSweep(index) on
 * the view. The offset starts at 0, and the item is only stored.
 */
package app.cy.fufu.view;

class ProbeDialSelectTask implements Runnable {
    final ProbeDialView dialView;
    float offset;
    int index;
    ProbeDialItem item;

    public ProbeDialSelectTask(ProbeDialView dialView, int index, ProbeDialItem item) {
        this.dialView = dialView;
        this.offset = 0;
        this.index = index;
        this.offset = 0;
        this.item = item;
    }

    @Override
    public void run() {
        dialView.getSweep(index);
    }
}
