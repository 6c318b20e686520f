package app.cy.fufu.share.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class WeiboTokenStore {
	/**
	 * 将Token解析结果保存至SharePreferences
	 *
	 * @param context   应用程序上下文环境
	 * @param token     Token信息
	 */
	public static void saveToken(Context context,Oauth2AccessToken token) {
		if(context == null || token == null) {
			return;
		}

		SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("uid", token.getUid());
		editor.putString("access_token", token.getToken());
		editor.putString("refresh_token", token.getRefreshToken());
		editor.putLong("expires_in", token.getExpiresTime());
		editor.commit();
	}


	/**
	 * 从SharePreferences读取Token信息
	 *
	 * @param context   应用程序上下文环境
	 *
	 * @return 返回Token对象
	 */
	public static Oauth2AccessToken loadToken(Context context) {
		Oauth2AccessToken token = null;
		if(context == null) {
			return token;
		}

		token = new Oauth2AccessToken();
		SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		token.setUid(pref.getString("uid", ""));
		token.setToken(pref.getString("access_token", ""));
		token.setRefreshToken(pref.getString("refresh_token", ""));
		token.setExpiresTime(pref.getLong("expires_in", 0));
		return token;
	}
}
