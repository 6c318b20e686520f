/*
 * No-op callbacks for the appeal list; subclasses override only what they need.
 */
package app.cy.fufu.data.personal_center;

import java.util.List;

public class AppealListener {

	public void onSuccess(List<ComplaintMe> appealList) {
	}

	public void onError(Integer iconRes) {
	}

}
