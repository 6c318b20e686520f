/*
 * Read-only view of one bill bucket: a display label and a summed amount.
 */
package app.cy.fufu.activity.personal_center;

public interface BillSummary {

	String getLabel();

	double getTotal();

}
