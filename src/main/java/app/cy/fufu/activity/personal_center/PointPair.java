/*
 * Holds a start and an end Point2F; both are null until assigned.
 */
package app.cy.fufu.activity.personal_center;

public class PointPair {
    Point2F start;
    Point2F end;
}
