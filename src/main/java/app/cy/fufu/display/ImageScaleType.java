/*
 * Lists five image scaling modes; only the constants are defined here.
 */
package app.cy.fufu.display;

public enum ImageScaleType {

	NONE,
	IN_SAMPLE_POWER_OF_2,
	IN_SAMPLE_INT,
	EXACTLY,
	EXACTLY_STRETCHED
}
