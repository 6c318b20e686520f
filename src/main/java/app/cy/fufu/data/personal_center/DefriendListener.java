/*
 * No-op callbacks for blacklist results; onDone carries no data and answers mode 1.
 */
package app.cy.fufu.data.personal_center;

import java.util.List;

public class DefriendListener {

	public void onSuccess(List<Defriend> defriendList) {
	}

	public void onError(Integer iconRes) {
	}

	public void onDone() {
	}

}
