/*
 * Immutable pair of a failure category and the throwable behind it; neither field has an accessor
 * here.
 */
package app.cy.fufu.display;

public class FailReason {

	private final FailReason$FailType failType;
	private final Throwable exception;

	public FailReason(FailReason$FailType failType, Throwable exception) {
		this.failType = failType;
		this.exception = exception;
	}

}
