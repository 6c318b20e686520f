/*
 * Callback receiving a ScrollView together with the values l, t, oldl and oldt.
 */
package app.cy.fufu.view;

public interface OnScrollExtendedListener {
    void onScrollExtended(ScrollView view, int l, int t, int oldl, int oldt);
}
