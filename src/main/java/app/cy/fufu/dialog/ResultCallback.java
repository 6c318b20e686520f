/*
 * Receives the selected range, picker data and current selection when a TimeRangeDialog is
 * confirmed.
 */
package app.cy.fufu.dialog;

public interface ResultCallback {

    void onResult(int[] selectedRange, int[] data, Object[] selection);

}
