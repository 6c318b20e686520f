/*
 * Caches the Umeng push registration id in the GetToken preferences and hands it out, fetching it
 * again whenever the cached value is empty.
 */
package app.dravonia.utils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.message.UmengRegistrar;

public class TokenManager {
	private static TokenManager instance;
	static Context appContext;
	String token;
	PrefsHelper tokenStore;

	/**
	 * 获取TokenManager单例，每次调用都会更新Context
	 */
	public static TokenManager getInstance(Context appContext) {
		// The static Context is replaced on each call, so every holder of the instance uses the
		// most recent one.
		TokenManager.appContext = appContext;
		if (instance == null) {
			instance = new TokenManager();
		}

		return instance;
	}

	/**
	 * 得到友盟推送Token，优先从缓存读取，缓存为空时从友盟获取并保存
	 */
	public String getToken() {
		tokenStore = PrefsHelper.create(TokenManager.appContext, "GetToken");
		token = tokenStore.getString("Token");
		if (!TextUtils.isEmpty(token)) {
			return token;
		}

		token = UmengRegistrar.getRegistrationId(TokenManager.appContext);
		AppLogger.logInfo("Content", "token:"+token);
		// An empty id is stored too, but the isEmpty check above means the next call asks Umeng
		// again.
		tokenStore.putString3("Token", token);

		return token;
	}

	public void clearToken() {
		tokenStore = PrefsHelper.create(TokenManager.appContext, "GetToken");
		tokenStore.clearAll();
	}
}
