/*
 * Base listener with empty methods; GroupDetailsCallback calls the one that matches each request
 * outcome.
 */
package app.cy.fufu.data.message;

import java.util.List;

public class GroupCallback {

	public void onStart() {
	}

	public void onMembersLoaded(List list) {
	}

	public void onSignOutSuccess() {

	}

	public void onDissolutionSuccess() {
	}

	public void onError(Integer integer) {
	}
}
