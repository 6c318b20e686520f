/*
 * Posted to the UI thread after a group block toggle succeeds, to hide the loading indicator.
 */
package app.cy.fufu.activity.message;

class ToggleGroupBlockUiTask implements Runnable {
    final ToggleGroupBlockTask parent;

    ToggleGroupBlockUiTask(ToggleGroupBlockTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.parent.activity.dismissLoading();
    }
}
