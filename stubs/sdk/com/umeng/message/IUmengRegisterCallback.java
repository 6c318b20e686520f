// Stand-in for the Umeng push SDK (com.umeng.message): only the calls the app makes.
package com.umeng.message;

/** Told the device token once registration has finished. */
public interface IUmengRegisterCallback {
	void onRegistered(String deviceToken);
}
