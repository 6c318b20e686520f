/*
 * Serializable intent payload carrying the order id for the bid screen.
 */
package app.cy.fufu.activity.detail.dobid;

import java.io.Serializable;

public class BidActivity$Params implements Serializable {
    public String orderId;
}
