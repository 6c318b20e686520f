// Stand-in for the Alipay mobile payment SDK (com.alipay.sdk.app.PayTask): only the members the
// app uses. Billing stand-in: no payment is ever made. pay() answers "user cancelled"
// (resultStatus 6001) in Alipay's result format; only a test's own call to setPaidForTest(true)
// makes it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static volatile boolean paidForTest = false;

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/** Test only: whether pay() answers paid. */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	/**
	 * Pays the signed order (blocking; the app calls it off the main thread) and returns
	 * "resultStatus={..};memo={..};result={..}".
	 */
	public String pay(String orderInfo) {
		if (paidForTest) {
			return "resultStatus={9000};memo={};result={" + (orderInfo == null ? "" : orderInfo) + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}

	public String getVersion() {
		return "15.0.0";
	}
}
