/*
 * Subtype of ActivityProvider that adds no methods of its own.
 */
package app.cy.fufu.activity;

public interface ExtendedActivityProvider extends ActivityProvider{
	

}
