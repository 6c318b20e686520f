/*
 * Copies the logged-in user's session id from Login.getInstance into AppState.sessionId.
 */
package app.dravonia.utils;

import android.content.Context;

import app.cy.fufu.data.personal_center.Login;

public class SessionHelper {

	public static void refreshSession(Context context){
		// 初始化登录用户
				Login login = Login.getInstance(context);
				
				AppState.sessionId = login.getSessionId();
	}
}
