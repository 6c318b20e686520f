// Stand-in for the Umeng push SDK (com.umeng.message): only the calls the app makes.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	/** The device token kept by {@link PushAgent}, "" before the device has registered. */
	public static String getRegistrationId(Context context) {
		return PushAgent.getInstance(context).getRegistrationId();
	}
}
