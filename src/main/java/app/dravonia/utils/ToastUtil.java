/*
 * Lazily created singleton for showing toasts. getInstance is synchronized so concurrent callers
 * get the same instance.
 */
package app.dravonia.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	private static ToastUtil mToastUtil = null;

	private ToastUtil() {
	}

	public static synchronized ToastUtil getInstance() {
		if (null == mToastUtil) {
			mToastUtil = new ToastUtil();
		}

		return mToastUtil;
	}

	public void showToast(Context context, int resid) {
		
		String msg = context.getString(resid);
		
		showToast(context,msg);
	}
	
	public void showToast(Context context, String msg) {
		 
		// Both the resource-id and string overloads end here with Toast.LENGTH_SHORT as the
		// default duration.
		showToast(context,msg,Toast.LENGTH_SHORT);
	}
	
	public void showToast(Context context, String msg,int len) {
		Toast.makeText(context, msg,len).show();
	}

}
