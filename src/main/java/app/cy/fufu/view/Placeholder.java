/*
 * Empty package-private class with no fields or methods.
 */
package app.cy.fufu.view;

class Placeholder {

}
