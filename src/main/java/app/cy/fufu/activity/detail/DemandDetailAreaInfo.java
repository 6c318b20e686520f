/*
 * Serializable holder for a location: latitude, longitude, label, area and city.
 */
package app.cy.fufu.activity.detail;

import java.io.Serializable;

public class DemandDetailAreaInfo implements Serializable {
    public double lat,lng;
    public String label,area;
    public String city;
}
