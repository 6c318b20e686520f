/*
 * Callback carrying a share's request code, share type, caller type, status code and data.
 */
package app.cy.fufu.share;

import java.io.Serializable;

public interface ShareListener {

	public void onShareResult(int requestCode, int shareType, int type, int status, Serializable data);

}
