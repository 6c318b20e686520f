/*
 * Empty marker interface declaring no methods.
 */
package app.cy.fufu.view;

public interface ViewMarker {
}
