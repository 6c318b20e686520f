// Stand-in for the AMap (Gaode) location SDK 1.x (com.amap.api.location): only the members the app
// uses, working over Android's own android.location services.
package com.amap.api.location.core;

/** The outcome of a location fix: error code 0 with no message means success. */
public class AMapLocException extends Exception {

	public static final int ERROR_CODE_NONE = 0;
	public static final int ERROR_CODE_NO_PROVIDER = 1;
	public static final int ERROR_CODE_NO_PERMISSION = 2;
	public static final int ERROR_CODE_UNKNOWN = 3;

	private final int errorCode;
	private final String errorMessage;

	public AMapLocException() {
		this(ERROR_CODE_NONE, "success");
	}

	public AMapLocException(int errorCode, String errorMessage) {
		super(errorMessage);
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
