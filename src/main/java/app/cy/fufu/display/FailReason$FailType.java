/*
 * The failure categories that a FailReason records alongside its throwable.
 */
package app.cy.fufu.display;

public enum FailReason$FailType {
		IO_ERROR, DECODING_ERROR, NETWORK_DENIED, OUT_OF_MEMORY, UNKNOWN
	}
