/*
 * Base listener with no-op methods; BuddyListCallback reports its results through it.
 */
package app.cy.fufu.data.message;

import java.util.List;

public class MessageCallback {

	public void onStart() {
	}

	public void onSuccess(List list) {
	}

	public void onError(Integer integer) {
	}
}
