/*
 * No-op login callbacks; subclasses override the ones matching the mode they request.
 */
package app.cy.fufu.data.personal_center;

public class LoginListener {

	public void onLogin(Login login) {
	}

	public void onForceLogout() {
	}
	
	public void onError(Integer errFrom) {}
	public void onResult(String str){}

	/**
	 * 检查版本是否要更新
	 */
	public void onVersionChecked(Boolean needUpdate, String result) {
	}
	

}
