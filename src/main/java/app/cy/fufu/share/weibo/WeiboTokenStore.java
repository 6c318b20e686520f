package app.cy.fufu.share.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.a.b;

public class WeiboTokenStore {
	/**
	 * 将Token解析结果保存至SharePreferences
	 *
	 * @param context   应用程序上下文环境
	 * @param token     Token信息
	 */
	public static void saveToken(Context context,b token) {
		if(context == null || token == null) {
			return;
		}

		SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("uid", token.a());
		editor.putString("access_token", token.b());
		editor.putString("refresh_token", token.c());
		editor.putLong("expires_in", token.d());
		editor.commit();
	}


	/**
	 * 从SharePreferences读取Token信息
	 *
	 * @param context   应用程序上下文环境
	 *
	 * @return 返回Token对象
	 */
	public static b loadToken(Context context) {
		b token = null;
		if(context == null) {
			return token;
		}

		token = new b();
		SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		token.a(pref.getString("uid", ""));
		token.b(pref.getString("access_token", ""));
		token.c(pref.getString("refresh_token", ""));
		token.a(pref.getLong("expires_in", 0));
		return token;
	}
}
