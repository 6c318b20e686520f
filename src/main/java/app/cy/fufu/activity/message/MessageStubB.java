/*
 * Declares an empty package-private class with no state or behavior.
 */
package app.cy.fufu.activity.message;

class MessageStubB {}
