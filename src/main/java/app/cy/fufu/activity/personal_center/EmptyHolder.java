/*
 * Declares an empty package-private class with no members.
 */
package app.cy.fufu.activity.personal_center;

class EmptyHolder{
}
