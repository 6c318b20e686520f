/*
 * No-op cart callbacks; onDone carries no data and answers delete requests.
 */
package app.cy.fufu.data.personal_center;

import java.util.List;

public class ShoppingCartListener {

	public void onError(Integer iconRes) {
	}

	public void onSuccess(List<ShoppingCart> list) {
	}

	public void onDone(){}


}
