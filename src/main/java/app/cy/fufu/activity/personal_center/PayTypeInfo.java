/*
 * Serializable plain data: icon, money, account, bind flag (false by default), type and title.
 */
package app.cy.fufu.activity.personal_center;

import java.io.Serializable;

public class PayTypeInfo implements Serializable {

	public int icon;
	public int money;
	public String account;
	public boolean bind = false;
	public int type;
	public String title;
}
