/*
 * Mutable pair of float coordinates with public x and y, both starting at 0.
 */
package app.cy.fufu.activity.personal_center;

public class Point2F {
    public float x;
    public float y;
}
