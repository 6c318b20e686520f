/*
 * Context-based helpers: the telephony device identifier and a string resource with a fallback.
 */
package app.dravonia.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtils {

	public static String getDeviceId2(Context context){
		TelephonyManager telephonyManager = (TelephonyManager) context
		        .getSystemService(Context.TELEPHONY_SERVICE);
		
		return telephonyManager.getDeviceId();
	}
	
	/**
	 * 通过资源id获取字符串
	 */
	public static String getStringResourceOr(Context context,int id,String defaultValue){
		// Falls back to defaultValue when the context is null or the resource string is empty.
		String value = "";
		
		if(context!=null){
			value = context.getResources().getString(id);
		}
		
		if(ValueUtils.isEmpty(value))
			value = defaultValue;
		
		return value;
	}
}
