/*
 * Functional interface that maps one String to an int result.
 */
package app.cy.fufu.callback;

public interface StringToIntFunction {
	int apply(String text);
}
