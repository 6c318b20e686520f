/*
 * Serializable address record holding text, city, a current-location flag and coordinates.
 */
package app.cy.fufu.activity.publish;

import java.io.Serializable;

public class AddressInfo implements Serializable {
    public String address = "";
    public String city = "";
    public boolean location = false;
    public double lat;
    public double lng;
}
