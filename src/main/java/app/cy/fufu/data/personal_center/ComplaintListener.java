/*
 * No-op callbacks for the complaint list; subclasses override only what they need.
 */
package app.cy.fufu.data.personal_center;

import java.util.List;

public class ComplaintListener {

	public void onSuccess(List<Complaints> complaintList) {
	}

	public void onError(Integer iconRes) {
	}

}
